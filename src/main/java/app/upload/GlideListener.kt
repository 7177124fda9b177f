package app.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galmenix.android.sdk.R
import com.galmenix.android.sdk.log.LogConfig
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.ui.tasks.TaskRunnable as DispatchRunnable
import app.media.ImageSaver
import kotlin.jvm.internal.f_2
import app.log.Logger
import app.popup.PopupClickListener
import app.popup.PreviewPopup
import app.callback.JsonRequestWrapper
import app.callback.ViewHelper
import app.galmenix.callbacks.TaskRunnable
import app.rtc.VideoViewManager

/**
 * Glide 加载回调，按 type 处理不同目标的加载结果
 */
class GlideListener(val target: Any, val type: Int) : RequestListener<Any> {
    /**
     * type selects what target must be: 0 UploadController, 1 none used, 2 Context, 3 none used, 4
     * PreviewPopup, any other value ImageSaver; a mismatched target throws ClassCastException.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
        when(this.type) {
            0 -> {
                val controller = this.target as UploadController

                controller.imageView.animate().alpha(0f)
                return false
            }

            1 -> {
                return false
            }

            2 -> {
                try {
                    // A null exception makes e!! throw, which the catch absorbs, so nothing is
                    // sent.
                    val value = hashMapOf<String, String?>("matisse_glide_error" to e!!.message)

                    (this.target as Context).let {
                        ViewHelper.getImInstance(it).add(JsonRequestWrapper(LogConfig(value, null, 1), null, null))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                return false
            }

            3 -> {
                return false
            }

            4 -> {
                val controller = this.target as PreviewPopup

                with(controller) {
                    textView.setText(R.string.hh_rts_loading_failed)
                    loadingView.stop()
                    loadingView.setVisibility(View.GONE)
                    // After a failure, taps on the container go to PopupClickListener with type 0.
                    container.setOnClickListener(PopupClickListener(controller, 0))
                }

                return false
            }

            else -> {
                val controller = this.target as ImageSaver
                controller.dismissProgress()
                try {
                    Toast.makeText(controller.activity, "下载失败", Toast.LENGTH_LONG).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // Returning true marks the failure as handled, so Glide skips the target's own
                // failure handling; every other branch returns false to let it run.
                return true
            }
        }

    }

    override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        when(this.type) {
            0 -> {
                var controller = this.target as UploadController
                // Cancels any running fade before starting a new fade to 0.
                controller.imageView.animate().cancel()
                controller.imageView.animate().alpha(0f)

                // pending guards the call, so gestures are enabled once per load even if this fires
                // again.
                if (controller.pending) {
                    controller.board.getController().settings.enableGestures()
                    controller.pending = false
                }

                return false
            }

            1 -> {
                // View.post runs the task on the UI thread, where the drawable can be applied.
                val drawable = resource as Drawable?
                (this.target as VideoViewManager).mainContainer?.post(TaskRunnable(3, this, drawable))

                return false
            }

            2 -> {
                return false
            }

            3 -> {
                // Same as type 1: the drawable is handed over on the view's UI thread.
                val drawable = resource as Drawable?
                (this.target as ImageView).post(TaskRunnable(6, this, drawable))

                return false
            }

            4 -> {
                val controller = this.target as PreviewPopup
                with(controller) {
                    Logger.error("load image success")
                    loadingView.stop()
                    container.setVisibility(View.GONE)
                }

                return false
            }

            else -> {
                val bitmap = resource as Bitmap?
                val controller = this.target as ImageSaver
                controller.dismissProgress()
                // A null bitmap only dismisses the dialog; nothing is saved and no toast shows.
                if (bitmap != null) {
                    try {
                        // A failure to show progress is logged and must not stop the save.
                        try {
                            controller.callback.showProgress(controller.activity)
                        } catch (ex: Exception) {
                            Logger.error(ex.message)
                        }

                        // API 29+ saves through saveToGallery; older versions write
                        // <cache>/<millis>.jpeg and keep that path in filePath.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            controller.saveToGallery(bitmap)
                        } else {
                            controller.filePath = f_2.getCacheDirectory(controller.activity).absolutePath + "/" + System.currentTimeMillis() + ".jpeg"
                            ImageSaver.saveBitmap(bitmap, controller.filePath)
                        }
                        HhSdkUtils.getMainHandler(controller.activity).post(DispatchRunnable(controller, 24))
                    } catch (ex: Exception) {
                        Logger.error(ex.message)
                        // Any save failure closes the dialog again, without a toast.
                        controller.dismissProgress()
                    }
                }
                return false
            }
        }

    }
}
