/*
 * Serves RealNameDialog as both a prompt callback and the success handler of the real-name submit
 * request. Cancel hands the no-change prompt and a RealNameRequestCallback to k_2.d. A successful
 * response shows a toast, sends a status-1 RealNameMessage for the call and closes the dialog.
 */
package realname.ui

import app.call.VideoViewModel
import com.google.gson.Gson
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.model.HHEmptyModel
import com.galmenix.android.sdk.module.realname.widget.RealNameDialog
import com.galmenix.android.sdk.module.video.data.entity.RealNameMessage
import app.net.ResponseHandler
import app.internal.f_2
import app.internal.k_2
import alert.PermissionDeniedCallback
import app.progress.UiHelper

class RealNameDialogCallback(private val dialog: RealNameDialog) : PermissionDeniedCallback,
    ResponseHandler<HHEmptyModel> {
    /**
     * Submit does nothing on purpose, so the dialog stays as it is.
     */
    override fun submit() {}
    override fun cancel() {
        // The RealNameRequestCallback passed here is the one whose submit sends the form.
        k_2.d(
            dialog.context,
            StringResIds.hh_real_name_no_change,
            StringResIds.hh_real_name_alert_tip_submit,
            StringResIds.hh_real_name_alert_tip_cancel,
            RealNameRequestCallback(
                dialog
            )
        )
    }

    override fun onResponse(o: HHEmptyModel) {
        val callController =
            dialog.presenter?.controller
        // Without a controller there is no toast and no message, and the dialog stays open.
        if (null != callController) {
            val activity = callController.activity
            UiHelper.showToast(activity, activity.getString(StringResIds.hh_submit_real_name_data_success))
            // Status 1 marks a completed submission. RealNameSubmitListener sends 2 when the user
            // skips.
            f_2.sendVideoMessage(
                activity, VideoViewModel.buildCallParams(callController), Gson().toJson(
                    RealNameMessage(
                        callController.callParams?.callId, 1, callController.orderId
                    )
                )
            )
            dialog.dismiss()
        }
    }

}
