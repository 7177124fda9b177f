package com.galmenix.zhca.common.base

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.galmenix.zhca.common.ActionCallback

class WebModuleAction(
    val owner: BaseWebViewModule,
    val kind: Int
) : ActionCallback {
    final override fun execute() {
        when (kind) {
            0 -> BaseWebViewModule.requestMediaPermissions(owner)
            else -> ActivityCompat.requestPermissions(owner.mContext as Activity, arrayOf<String>(), owner.PERMISSION_REQUEST_CODE)
        }
    }
}
