/*
 * Keeps one reusable progress dialog and offers static helpers for short, centred toasts.
 * showProgress builds a cancelable tip dialog on first use and shows it unless it is already
 * showing. dismissProgress dismisses the dialog and clears the reference, so the next showProgress
 * builds a new one. Every toast helper returns without showing anything when
 * e_2.isActivityDestroyed reports true for its context.
 */
package app.progress

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.log.Logger
import com.galmenix.android.sdk.module.video.VideoAct
import com.galmenix.android.sdk.uikit.widget.dialog.HHTipDialog
import app.internal.e_2
import app.text.ErrorText

class UiHelper {
    @JvmField
    var progressDialog: HHTipDialog? = null

    fun showProgress(context: Context?) {
        try {
            if (progressDialog == null) {
                progressDialog =
                    HHTipDialog.Builder(context).setIconType(1)
                        .create()
                progressDialog!!.setCancelable(true)
            }
            // Returning here keeps a second show() from being called on a dialog that is already
            // visible.
            if (progressDialog!!.isShowing) return
            progressDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(ErrorText.format(e, StringBuilder("showProgress error:")))
        }
    }

    fun dismissProgress(context: Context?) {
        try {
            // Returns early when e_2.isActivityDestroyed(context) is true, leaving the dialog and its reference
            // untouched.
            if (e_2.isActivityDestroyed(context)) return
            if (progressDialog != null) {
                progressDialog!!.dismiss()
                // Clearing the reference makes the next showProgress create a fresh dialog.
                progressDialog = null
            }
        } catch (e: Exception) {
            // Unlike showProgress, a failure here is only printed and not logged.
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun showToastResId(context: Context?, stringResId: Int) {
            if (e_2.isActivityDestroyed(context)) return
            // Each toast is LENGTH_SHORT and centred with zero x and y offsets.
            Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).apply {
                this.setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }

        @JvmStatic
        fun showToast(context: Context?, msg: String?) {
            if (e_2.isActivityDestroyed(context)) return
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply {
                this.setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }

        /**
         * showError and showSuccess both delegate to showToast, so they look the same.
         */
        @JvmStatic
        fun showError(context: Context?, msg: String?) = showToast(context, msg)

        @JvmStatic
        fun showSuccess(context: Context?, msg: String?) = showToast(context, msg)

        @JvmStatic
        fun showToastText(context: Context?, text: String?) {
            if (e_2.isActivityDestroyed(context)) return
            Toast.makeText(context, text, Toast.LENGTH_SHORT).apply {
                this.setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }

        @JvmStatic
        fun showVideoToast(act: VideoAct?, resId: Int) {
            if (e_2.isActivityDestroyed(act)) return
            Toast.makeText(act, resId, Toast.LENGTH_SHORT).apply {
                this.setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }
}
