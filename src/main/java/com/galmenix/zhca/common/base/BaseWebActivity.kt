/*
 * Routes permission and activity results to the attached BaseWebViewModule. Permission results for
 * the module's request code grant or deny its pending web permission request, then clear it.
 * Activity results deliver picked or captured file URIs to mFileCallback, or null when nothing
 * usable came back. Location results go to onLocationPermissionCallback, both on success and on
 * cancel. A subclass must set viewModule before any result arrives, since every path is skipped
 * while it is null.
 */
package com.galmenix.zhca.common.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.galmenix.matisse.Matisse
import app.log.Logger
import java.io.File

open class BaseWebActivity : BaseActivity() {
    var viewModule: BaseWebViewModule? = null
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the module's own request code is handled, and only while a web permission request
        // is pending.
        if (viewModule != null && requestCode == viewModule!!.PERMISSION_REQUEST_CODE) {
            if (viewModule!!.pendingRequest != null) {
                // A single denied entry denies the whole request; an empty result denies it too.
                if (grantResults.isEmpty()) {
                    viewModule!!.pendingRequest?.deny()
                    viewModule!!.pendingRequest = null
                    return
                }
                // Any single non-granted entry denies everything. For example, [GRANTED, DENIED]
                // is denied on the second entry.
                for (i in grantResults) {
                    if (i == PackageManager.PERMISSION_GRANTED) continue
                    viewModule!!.pendingRequest?.deny()
                    // 拒绝了所需权限
                    viewModule!!.pendingRequest = null
                    return
                }
                // 拥有所需权限
                viewModule!!.pendingRequest?.grant(viewModule!!.pendingRequest?.resources)
                // Clearing the pending request keeps a later result from granting or denying it a
                // second time.
                viewModule!!.pendingRequest = null
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Codes 10007 and 10010 each yield one URI from the result intent. A missing
                // intent sends null.
                10007, 10010 -> try {//相册中选择图片后回调
                    if (data != null) {
                        val uri = data.data
                        val uris = arrayListOf<Uri>()
                        uris.add(uri)
                        viewModule?.mFileCallback?.onReceiveValue(uris.toTypedArray())
                    } else {
                        viewModule?.mFileCallback?.onReceiveValue(null)
                    }
                } catch (e: Exception) {
                    try {
                        // Errors are only logged, so mFileCallback may never be answered on this
                        // path.
                        Logger.error("onSelectPhoto error:" + e.message)
                    } catch (e: Exception) {
                    }
                }
                // A camera result carries no data intent. The file is read from mTakePath, and
                // null is sent when that path is empty.
                10006 -> try {//拍照后回调
                    if (viewModule?.mFileCallback != null) {
                        if (!TextUtils.isEmpty(viewModule?.mTakePath)) {
                            val uris = arrayListOf<Uri>()
                            // The camera wrote to mTakePath, so the file URI is built from that
                            // path.
                            uris.add(Uri.fromFile(File(viewModule?.mTakePath?:"")))
                            viewModule?.mFileCallback?.onReceiveValue(uris.toTypedArray())
                        } else {
                            viewModule?.mFileCallback?.onReceiveValue(null)
                        }
                    }
                } catch (e: Exception) {
                }
                10003 -> try {
                    // Reports back so the module can re-check location access.
                    viewModule?.onLocationPermissionCallback()
                } catch (e: Exception) {

                }
                // The picker may return several URIs. An empty selection sends null.
                10005 -> try {//相册中选择图片后回调
                    if (data != null) {
                        // The picker can return several URIs, and all of them are passed on
                        // together.
                        val uris = Matisse.obtainResult(data)
                        if (uris != null && uris.isNotEmpty()) {
                            viewModule?.mFileCallback?.onReceiveValue(uris.toTypedArray())
                        } else {
                            viewModule?.mFileCallback?.onReceiveValue(null)
                        }
                    } else {
                        viewModule?.mFileCallback?.onReceiveValue(null)
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            // Location is re-checked even after a cancel, so the module learns of the outcome
            // either way.
            if (requestCode == 10003) {
                viewModule?.onLocationPermissionCallback()
            } else {
                try {
                    // Every other cancel answers the file callback with null. A WebView file
                    // chooser that is never answered cannot be opened again.
                    viewModule?.mFileCallback?.onReceiveValue(null)
                } catch (e: Exception) {
                    Logger.error("onActivityResult else error:" + e.localizedMessage)
                }
            }
        }
        // super runs after this handling, so fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
