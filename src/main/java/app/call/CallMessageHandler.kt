/*
 * Routes one call's network callbacks and pushed call messages into the VideoViewModel it wraps.
 * The `type` value fixed at construction chooses what happens next. A response either closes the
 * call after a hangup, or shows the real-name dialog. An error either just reports the failure or
 * hangs up. dataReceive handles push messages only when they carry a command and match the
 * controller's current orderId. It then dispatches on the command string, and a doctor assignment
 * rewrites the orderId that later messages are checked against.
 */
package app.call

import android.text.TextUtils
import app.net.ErrorCallback
import app.net.ResponseHandler
import app.call.waiting.LineupUpdateTask
import app.call.waiting.WaitingRoomCall
import config.AppConfig
import app.log.Logger
import app.progress.UiHelper
import app.rtc.CallRoomListener
import com.google.gson.Gson
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.message.Body
import com.galmenix.android.sdk.module.realname.widget.RealNameDialog
import com.galmenix.android.sdk.module.video.data.entity.CallResult
import com.galmenix.android.sdk.module.video.data.entity.LineupDoctor
import com.galmenix.android.sdk.module.video.data.entity.LineupWait
import com.galmenix.android.sdk.module.video.data.entity.TransferData
import app.internal.f_2
import app.text.ErrorText

/**
 * One instance serves several callback interfaces at once. Callers must build it with the `type`
 * that matches the request it is handed to, because onResponse and onError both switch on that
 * value.
 */
class CallMessageHandler : DataCallback,ErrorCallback,ResponseHandler<Any?> {
    @JvmField val controller: VideoViewModel
    /**
     * onResponse treats 4 as a hangup result and every other value as a real-name result. onError
     * treats 0 as report-only and every other value as fatal.
     */
    val type : Int

    constructor(controller: VideoViewModel,type: Int):super(){
        this.controller = controller
        this.type = type
    }


    override fun onResponse(body: Any?) {
        when(type){
            4->{
                // For type 4 the body is expected to be a CallResult or null. The cast happens
                // before hangupNet's try block.
                hangupNet(body as CallResult?)
            }
            else->{
                reqRealNameResult(body as HHUserPro?)
            }
        }
    }

    override fun onError(error: VolleyError?) {
        // Type 0 keeps the call open and only shows the error text. Any other type dismisses the
        // progress and hangs up.
        when(type){
            0->{
                controller.uiHelper.dismissProgress(controller.activity)
                UiHelper.showError(controller.activity, f_2.getErrorMessage(controller.activity,error))
            }
            else->{
                controller.uiHelper.dismissProgress(controller.activity)
                controller.hangup()
            }
        }
    }

    /**
     * net Hangup
     */
    private fun hangupNet(data: CallResult?) {
        try {
            controller.uiHelper.dismissProgress(controller.activity)
            // The online count comes from casting rtcController to CallRoomListener. If that cast
            // fails, the catch below logs it and no hangup happens.
            var onCount = (controller.rtcController as CallRoomListener).onlineCount
            // Decision order: with more than one participant online the call simply hangs up.
            // Otherwise the finish dialog gets the first chance. Example: onlineCount 1, the
            // dialog is not shown, and data.question is null, so the evaluation check fails and
            // hangup runs.
            if (onCount > 1) {
                controller.hangup()
            } else if (!controller.getChatView().tryShowFinishDialog()) {
                if (data != null && !AppConfig.skipEvaluation() &&
                        AppConfig.isOpenEvaluation && null != data.question) {
                    controller.openEvaluation(data)
                } else {
                    controller.hangup()
                }
            } else {
                // When tryShowFinishDialog returns true, nothing is hung up here; waitingFlag is
                // set instead.
                controller.waitingFlag = true
            }
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("Hangup Net error:")))
        }
    }

    /**
     * do RealName result
     */
    private fun reqRealNameResult(result: HHUserPro?) {
        controller.uiHelper.dismissProgress(controller.activity)
        // Any earlier dialog is closed first, so controller.realNameDialog only ever refers to the
        // newest one.
        controller.closeRealNameDialog()
        // The dialog's presenter is a ControllerHolder over this controller. DialogClickListener's
        // default branch casts its source to the same type.
        val l = ControllerHolder(controller)

        try {
            var realNameDialog = RealNameDialog(controller.activity).apply {
                setContentView(LayoutRes.hh_sdk_real_name_new_dialog_layout)
                setUserInfo(result)
                presenter = l
                show()
            }
            controller.realNameDialog = realNameDialog
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("RealNameDialog error:")))
            // If building or showing the dialog throws, the reference is cleared so no half-built
            // dialog is kept.
            controller.realNameDialog = null
        }

    }

    /**
     * Upload callback: failure shows msg as given, and success marks the pending images as
     * uploaded through addUploadedList.
     */
    override fun onResult(success: Boolean, msg: String?) {
        var activity = controller.activity
        if (!success) {
            UiHelper.showError(activity, msg)
        } else {
            UiHelper.showSuccess(activity, activity.getString(StringResIds.hh_photo_upload_success))
            controller.getSendImages().addUploadedList()
        }


    }

    fun dataReceive(message: Body?, json: String?) {
        // TextUtils.equals treats two nulls as equal, so a message with no orderId passes when the
        // controller's orderId is also null.
        if (null == message || TextUtils.isEmpty(message.command) ||
                !TextUtils.equals(message.orderId, controller.orderId)) return
        Logger.error("start message deal")
        // Commands not listed below are ignored without logging.
        when(message.command){
            "transfer","agent_transfer"->{
                try {
                    controller.chatView
                    try {
                        var any: TransferData? = Gson().fromJson(json, TransferData::class.java)
                    }catch (e:Exception){
                        Logger.error("receiverTransfer error:"+e.message)
                    }
                }catch (e:Exception){
                    Logger.error(ErrorText.format(e, StringBuilder("doTransferMessage error:")))
                }
            }
            "call", "dispatchDoctorByONS" -> {
                try {
                    // A null doctor stops handling before any controller state changes. A parse
                    // failure is caught and logged the same way.
                    var doctorData: LineupDoctor = Gson().fromJson<LineupDoctor>(json, LineupDoctor::class.java)
                    var doctor = doctorData.doctor
                    if(doctor == null){
                        Logger.error("get line up doctor is null")
                        return
                    }
                    // The order matters. Doctor and orderId are set first, then the queue views
                    // are cancelled and the UI refreshed, and the call starts last. The new
                    // orderId becomes the filter for every later message.
                    controller.doctorInfo = doctor
                    controller.doctorInfo?.serviceTypeStatus = "quanke"
                    controller.orderId = doctorData.orderId
                    controller.cancelCallViewModel() // 取消排队相关页面
                    controller.videoAct?.updateCallUI()
                    controller.getChatView().refreshStatus()
                    // 开始拨打
                    controller.startCall()
                }catch (e:Exception){
                    Logger.error(ErrorText.format(e, StringBuilder("lineupDoctor error:")))
                }
            }
            "waitUserInfo" -> {
                Logger.error("lineUp command - " + json)
                try{
                    // The wait text is always shown. The counts are applied only when the current
                    // call view model is a WaitingRoomCall.
                    var userInfo = Gson().fromJson(json,LineupWait::class.java)
                    Logger.error("wait msg info---->" + userInfo.msg)
                    controller.getCallViewModel().showMessage(userInfo.msg)
                    // 更新等待数量
                    if (controller.callViewModel is WaitingRoomCall) {
                        var waitingRoomCall = controller.callViewModel as WaitingRoomCall
                        val count = userInfo.count
                        val time = userInfo.time
                        val view = waitingRoomCall.waitingRoomView
                        // With a view present, the update is queued on that view's thread through
                        // post. Without one, the values are stored as pending, with time converted
                        // by toInt().
                        if (view != null) {
                            view.post(LineupUpdateTask(waitingRoomCall, count, time.toInt()))
                        } else {
                            waitingRoomCall.pendingCurrent = count
                            waitingRoomCall.pendingTotal = time.toInt()
                        }
                    }
                }catch (e:Exception){
                    Logger.error(ErrorText.format(e, StringBuilder("updateLineUpMessage error:")))
                }
            }

        }
    }

}
