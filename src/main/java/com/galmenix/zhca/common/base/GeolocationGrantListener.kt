package com.galmenix.zhca.common.base

import action.ResultListener
import android.webkit.GeolocationPermissions

class GeolocationGrantListener(
    val callback: GeolocationPermissions.Callback,
    val origin: String,
    val kind: Int
) : ResultListener {
    final override fun onResult(permissions: List<*>) {
        when (kind) {
            0 -> callback.invoke(origin, true, false)
            else -> callback.invoke(origin, false, false)
        }
    }
}
