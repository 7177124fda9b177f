/*
 * Handles the outcome of a change-doctor request for a BaseChatController, acting as its data,
 * response and error callback at once. A response marks the controller connected and hangs up the
 * current call by user. The result then either re-calls the session with the returned doctor or
 * resets it to the order with no doctor; a failed result shows the message and hangs up. Both
 * result paths end by clearing connected and ended, while a network error clears only ended.
 */
package app.call.controller

import android.content.Context
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.model.HHEmptyModel
import com.galmenix.android.sdk.base.net.volley.VolleyError
import app.common.CommonUtils
import app.internal.f_2
import app.log.Logger
import app.net.ErrorCallback
import app.net.ResponseHandler
import app.progress.UiHelper

class ChangeDoctorCallback(
    val controller: BaseChatController
) : DataCallback,
    ResponseHandler<HHEmptyModel>,
    ErrorCallback {

    override fun onResponse(data: HHEmptyModel?) {
        controller.connected = true
        controller.session.hangupByUser()
    }

    override fun onResult(success: Boolean, msg: String?) {
        controller.progressHelper.dismissProgress(controller.activity)
        val activity = controller.activity
        if (success) {
            // The timestamp is stored only when ended was already set; the change action in
            // ViewActionListener reads this same key and blocks another change until its cooldown
            // has passed.
            if (controller.ended && activity != null) {
                val preference = activity.getSharedPreferences("com.hh.change.doctor", Context.MODE_PRIVATE)
                if (preference != null) {
                    val timeStampKey = "com.hh.change.time" + CommonUtils.getUuid(activity)
                    preference.edit().putLong(
                        timeStampKey,
                        System.currentTimeMillis()
                    ).apply()
                }
            }

            val data = controller.callDc.mData
            // With data, the session re-calls the returned doctor under the returned order id.
            // Without it, the session keeps only the order id, drops the doctor and the
            // acceptance, and refreshes the video screen with the remote loading indicator off.
            if (controller.callDc.haveData()) {
                if (controller.session != null) {
                    data.doctor.serviceTypeStatus = "quanke"

                    Logger.info("更换医生 是否进候诊室 - ${data.isEnterWaitRoom}")

                    // update doctor
                    controller.session?.reCall(
                        data.doctor,
                        data.order.orderid,
                        data.isEnterWaitRoom
                    )
                }
            } else {
                controller.session?.let { session ->
                    data?.order?.let { order ->
                        session.orderId = order.orderid
                        session.doctorInfo = null
                        session.isAccepted = false
                        session.cancelCallViewModel()

                        session.videoAct?.apply {
                            updateRemoteLoading(
                                false
                            )
                            updateCallUI()
                        }
                    }
                }
            }
        } else {
            UiHelper.showToast(activity, msg)
            controller.session.hangup()
        }
        controller.connected = false
        controller.ended = false
    }

    /**
     * Unlike onResult, connected is left as it was; the toast embeds the error text built from the
     * Volley error.
     */
    override fun onError(e: VolleyError?) {
        controller.ended = false
        val activity = controller.activity
        controller.progressHelper.dismissProgress(activity)
        UiHelper.showToast(
            activity,
            activity.getString(StringResIds.hh_sdk_change_doctor_fail, f_2.getErrorMessage(activity, e))
        )
    }
}
