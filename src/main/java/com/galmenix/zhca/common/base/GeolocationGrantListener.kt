/*
 * Answers a WebView geolocation prompt for origin once a permission request completes: kind 0
 * grants access, any other kind denies it, and neither choice is retained.
 */
package com.galmenix.zhca.common.base

import com.yanzhenjie.permission.Action
import android.webkit.GeolocationPermissions

class GeolocationGrantListener(
    val callback: GeolocationPermissions.Callback,
    val origin: String,
    val kind: Int
) : Action {
    final override fun onAction(permissions: List<String>?) {
        when (kind) {
            0 -> callback.invoke(origin, true, false)
            else -> callback.invoke(origin, false, false)
        }
    }
}
