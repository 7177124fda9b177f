/*
 * Shows the update prompt with the release tips and wires its cancel and confirm buttons to
 * UpdateClickListener. The listener reads binding, downloadManager and updateInfo from here and
 * writes downloadId back. The receiver then handles the completion broadcast for that id and
 * starts the package installer from the Activity the dialog was built with. The dialog cannot be
 * cancelled from outside, so the buttons are the only way to close it.
 */
package com.galmenix.zhca.common.version

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.UpgradeDialogBindingBase
import com.galmenix.zhca.common.version.dc.Info
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import config.AppConfig
import util.DensityUtil
import app.res.LayoutRes

class VersionUpdateDialog(context: Context, val updateInfo: Info?) : QMUIDialog(context) {
    var binding: UpgradeDialogBindingBase? = null
    private val baseContext = context
    lateinit var downloadManager: DownloadManager
    /**
     * Stays -1 until a download is enqueued; the receiver drops broadcasts that lack this id.
     */
    var downloadId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lateinit, so reading it before onCreate throws.
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.hh_version_update_layout, null, false)

        binding?.dialogParent?.setRadiusAndShadow(DensityUtil.dpToPx(context, 30), 0, 0f)

        binding?.betaCancelButton?.setOnClickListener(
            UpdateClickListener(
                this,
                CANCEL_BUTTON_ID
            )
        )
        binding?.betaConfirmButton?.setOnClickListener(
            UpdateClickListener(
                this,
                DOWNLOAD_BUTTON_ID
            )
        )

        // The cast requires dialogParent to sit in a FrameLayout.
        val params = binding?.dialogParent?.layoutParams as FrameLayout.LayoutParams
        if (AppConfig.uiStyle == 0) {
            params.marginStart = DensityUtil.dpToPx(context, 200)
            params.marginEnd = DensityUtil.dpToPx(context, 200)
        }

        binding?.betaUpgradeInfo?.text = updateInfo?.updateTips
        setContentView(binding!!.root)
        val window = window
        if (window != null) {
            val lp = window.attributes
            // On a 1080 px wide screen this gives 700 px; on a 720 px one, 466 px.
            lp.width = 700 * context.resources.displayMetrics.widthPixels / 1080
            lp.gravity = Gravity.CENTER
            window.attributes = lp
            setCancelable(false)
        }
    }

    companion object {
        const val DOWNLOAD_BUTTON_ID = 0
        const val CANCEL_BUTTON_ID = 1
    }

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Broadcasts for other downloads return early and leave the receiver registered.
                if (referenceId == -1L || referenceId != downloadId) {
                    return
                }
                //本地文件地址查询
                val query = DownloadManager.Query()
                query.setFilterById(referenceId)
                val cursor: Cursor = downloadManager.query(query)
                val completed = try {
                    val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    // Counts as completed only when the row exists, the status column is found and
                    // the status is successful; a failed download skips the install but still
                    // unregisters below.
                    cursor.moveToFirst() && statusColumn >= 0 &&
                        cursor.getInt(statusColumn) == DownloadManager.STATUS_SUCCESSFUL
                } finally {
                    cursor.close()
                }
                if (completed) {
                    val mUri = downloadManager.getUriForDownloadedFile(referenceId)
                    // This cast throws unless the dialog was constructed with an Activity context.
                    val activity = baseContext as Activity
                    val intents = Intent().apply {
                        action = Intent.ACTION_INSTALL_PACKAGE
                        setData(mUri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra(Intent.EXTRA_RETURN_RESULT, true)
                        putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                        putExtra(Intent.EXTRA_ALLOW_REPLACE, true)
                    }
                    try {
                        activity.startActivityForResult(intents, 0x3E9)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Runs for the first broadcast carrying this download's id, success or not, so the
                // receiver handles only one matching broadcast.
                this@VersionUpdateDialog.context.unregisterReceiver(this)
            }
        }
    }
}
