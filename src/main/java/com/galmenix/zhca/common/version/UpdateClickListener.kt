/*
 * Handles the version dialog's two buttons: the download action enqueues the update package with
 * the system DownloadManager and shows progress, and any other action closes the dialog. The
 * enqueued id is written into the dialog so that its receiver, registered here for the completion
 * broadcast, can match it. A flow on the main thread then ticks every 200 ms while the dialog is
 * showing. Each tick queries the download's row and updates the progress bar, until the shared
 * fraction reaches 1.
 */
package com.galmenix.zhca.common.version

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import app.res.StringRes

class UpdateClickListener(private val dialog: VersionUpdateDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            VersionUpdateDialog.DOWNLOAD_BUTTON_ID -> {
                // Disabled first so that a second tap cannot enqueue a second download and
                // register the receiver again.
                dialog.binding?.betaConfirmButton?.isEnabled = false
                // The timestamp keeps each downloaded file name distinct.
                val file = "hhtv${System.currentTimeMillis()}.apk"
                val uri = Uri.parse(dialog.updateInfo?.downloadUrl)
                val mRequest = DownloadManager.Request(uri)
                // 设置允许使用的网络类型
                mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                // 设置是否允许漫游
                mRequest.setAllowedOverRoaming(true)
                //设置文件类型
                mRequest.setMimeType("application/vnd.android.package-archive")
                // 在通知栏中显示
                mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                mRequest.setTitle(file)
                mRequest.setDescription("更新包正在下载")
                mRequest.setVisibleInDownloadsUi(true)
                mRequest.allowScanningByMediaScanner()

                //设置下载的路径
                mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file)

                // The dialog must hold this id before the completion broadcast arrives, since its
                // receiver ignores any other id.
                val mDownloadId = dialog.downloadManager.enqueue(mRequest)
                dialog.downloadId = mDownloadId
                Toast.makeText(dialog.context, StringRes.hh_version_update_ing, Toast.LENGTH_SHORT).show()

                val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                dialog.context.registerReceiver(dialog.receiver, filter, Context.RECEIVER_EXPORTED)
                //更新进度
                dialog.binding?.hhTvVersionProgress?.visibility = View.VISIBLE
                dialog.binding?.dialogHintMsg?.text = dialog.context.getString(StringRes.hh_version_update_ing)
                // Fraction done, shared by the polling loop and the per-tick query; the loop stops
                // once it reaches 1 or more, or once the dialog is no longer showing.
                var process = 0.0
                val flow = flow {
                    while (process < 1 && dialog.isShowing) {
                        emit(1)
                        delay(200)
                    }
                }.flowOn(Dispatchers.Main)
                flow.onEach {
                    val q = DownloadManager.Query()
                    q.setFilterById(mDownloadId)
                    val cursor = dialog.downloadManager.query(q)
                    try {
                        if (cursor.moveToFirst()) {
                            val totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            val currentColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                            val total = cursor.getDouble(totalColumn)
                            val current = cursor.getDouble(currentColumn)
                            // For example, 5,242,880 of 20,971,520 bytes gives 0.25 and a progress
                            // of 25.
                            process = current / total
                            dialog.binding?.hhTvVersionProgress?.progress = (process * 100).toInt()
                            val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                            if (cursor.getInt(statusColumn) == DownloadManager.STATUS_FAILED) {
                                // Forcing 1.0 on failure ends the polling loop at its next check.
                                process = 1.0
                            }
                        } else {
                            // No row means the download is gone, so polling stops here as well.
                            process = 1.0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        cursor.close()
                    }
                }.onCompletion {
                    dialog.binding?.dialogHintMsg?.text = dialog.context.getString(StringRes.hh_version_update_end)
                }.launchIn(CoroutineScope(Dispatchers.Main))
            }
            else -> {
                // Any action other than download, including cancel, only closes the dialog.
                dialog.dismiss()
            }
        }
    }
}
