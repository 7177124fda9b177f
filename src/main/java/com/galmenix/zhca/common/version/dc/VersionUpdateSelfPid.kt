/*
 * Requests version-update data through the base HHDataController and acts as its callback. Each
 * result is passed on to the listener given to checkVersionUpdate.
 */
package com.galmenix.zhca.common.version.dc

import android.content.Context
import app.version.VersionUpdateRequest
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.controller.HHDataController

class VersionUpdateSelfPid(context: Context) : HHDataController<HHVersionModel>(context), DataCallback {
    private var requestListener: DataCallback? = null
    fun checkVersionUpdate(listener: DataCallback) {
        // Each call replaces the stored listener, so only the latest caller receives a result, and
        // a result with no listener is dropped.
        requestListener = listener
        request(VersionUpdateRequest(null, null), this)
    }

    override fun onResult(result: Boolean, errMsg: String?) {
        if (requestListener != null) {
            requestListener!!.onResult(result, errMsg)
        }
    }
}
