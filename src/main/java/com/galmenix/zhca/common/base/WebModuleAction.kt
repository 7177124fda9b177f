/*
 * Runs a deferred permission step for a BaseWebViewModule. Kind 0 delegates to
 * requestMediaPermissions, and any other kind requests camera and microphone directly with the
 * owner's PERMISSION_REQUEST_CODE, which needs mContext to be an Activity.
 */
package com.galmenix.zhca.common.base

import android.app.Activity
import androidx.core.app.ActivityCompat
import android.Manifest
import app.dialog.ActionCallback

class WebModuleAction(
    val owner: BaseWebViewModule,
    val kind: Int
) : ActionCallback {
    final override fun perform() {
        when (kind) {
            0 -> BaseWebViewModule.requestMediaPermissions(owner)
            else -> ActivityCompat.requestPermissions(owner.mContext as Activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), owner.PERMISSION_REQUEST_CODE)
        }
    }
}
