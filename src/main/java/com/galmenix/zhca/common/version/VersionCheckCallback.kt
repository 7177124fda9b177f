/*
 * Receives the result of a version check. On success it reads the model from the request object.
 * When the model carries both update tips and a download URL, it runs the optional callback and
 * opens the update dialog; otherwise it can toast that the app is current.
 */
package com.galmenix.zhca.common.version

import android.text.TextUtils
import android.widget.Toast
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.zhca.common.version.dc.HHVersionModel
import com.galmenix.zhca.common.version.dc.VersionUpdateSelfPid
import image.engine.GlideImageEngine

class VersionCheckCallback(
    private val versionUpdateSelfPid: VersionUpdateSelfPid,
    private val onUpdateAvailable: (() -> Unit)?,
    private val contextHolder: GlideImageEngine,
    private val showToastIfLatest: Boolean
) : DataCallback {

    override fun onResult(b: Boolean, msg: String?) {
        // A failed request shows nothing, even when showToastIfLatest is true.
        if (!b) return
        val model = versionUpdateSelfPid.mData as HHVersionModel?
        val context = contextHolder.context

        if (model?.versionUpdate == null) {
            if (showToastIfLatest) {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
            }
            return
        }

        val tips = model.versionUpdate?.updateTips
        val downloadUrl = model.versionUpdate?.downloadUrl

        // Both fields must be non-empty, or the dialog would have nothing to show or download.
        if (!TextUtils.isEmpty(tips) && !TextUtils.isEmpty(downloadUrl)) {
            onUpdateAvailable?.invoke()
            VersionUpdateDialog(context, model.versionUpdate).show()
        } else if (showToastIfLatest) {
            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
        }
    }
}
