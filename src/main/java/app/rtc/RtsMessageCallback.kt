/*
 * Routes an RTS message body for the current call, and as a response and error handler reports the
 * result of sending a call message. doRtsMessage first republishes cancel commands to the
 * session's message live data. It then ends the call, shows a busy toast, forwards the message to
 * ImMessageDispatcher, or passes conference begin and end to RtsManager. onResponse only logs
 * success, while onError logs the failure and then fails the call with -100002.
 */
package app.rtc

import android.text.TextUtils
import app.im.ImMessageDispatcher
import app.log.Logger
import app.net.ErrorCallback
import app.net.ResponseHandler
import app.progress.UiHelper
import app.session.MessageLiveData
import app.session.SessionHolder
import com.galmenix.android.sdk.base.model.HHEmptyModel
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.message.Body as MessageBody
import com.galmenix.android.sdk.module.messageViewModule.VideoMessageData
import com.galmenix.android.sdk.module.rts.RtsManager
import com.galmenix.android.sdk.tim.Body
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.internal.f_2
import app.text.ErrorText
import resources.StringIds

/**
 * RTS 消息回调处理，处理 doRTSMessage 响应
 */
class RtsMessageCallback(
    @JvmField val callManager: CallRoomListener
) : ResponseHandler<Any?>, ErrorCallback {

    /**
     * Leaving the cancelled block early reaches the final cancelCall(false), and leaving the
     * rejected block early shows the busy toast. For example, "cancel_invite" for the chat's own
     * orderId ends the call without a toast.
     */
    fun doRtsMessage(body: Body, s: String?) {
        val messageBody = MessageBody()
        messageBody.command = body.command
        val cancelCommand = messageBody.command
        messageBody.orderId = body.orderId

        if (TextUtils.equals(cancelCommand, "cancel")) {
            val msg = VideoMessageData(body.orderId, null)
            msg.uuid = body.uuid
            msg.command = body.command
            // When messageData is null, the cancel notice is skipped and the rest of the handling
            // still runs.
            val liveData = SessionHolder.instance.messageData as MessageLiveData?
            liveData?.h(msg)
        }

        val command = body.command
        val orderId = body.orderId
        // 当前订单被取消时跳出，直接结束呼叫
        run cancelled@{
            try {
                // With no chat, the !! throws. The catch logs it and handling continues to
                // isCancelCallback.
                if (TextUtils.equals(orderId, callManager.chat!!.orderId)) {
                    if (TextUtils.equals("cancel", command) || TextUtils.equals("cancel_invite", command)) {
                        return@cancelled
                    }
                } else if (TextUtils.equals(orderId, callManager.chat!!.orderId) && TextUtils.equals("cancel", command)) {
                    return@cancelled
                }
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("isCancelCallback error:")))
            }

            // A true result cancels the call, shows the busy toast and returns without reaching
            // the rest.
            val busy = callManager.isCancelCallback(body.command, body.orderId)
            val activity = callManager.activity
            if (busy) {
                if (!TextUtils.isEmpty("")) {
                    callManager.hangupReason = ""
                }
                callManager.cancelCall(false)
                UiHelper.showToastResId(activity, StringIds.hh_av_calling_busy)
                return
            }
            // 对方拒绝邀请时跳出，提示忙线
            run rejected@{
                // isCancelCallback is asked again with the same arguments. If it returns true
                // here, the block is skipped and only the busy toast at the end of the block is
                // shown.
                if (!callManager.isCancelCallback(body.command, body.orderId)) {
                    val rejectCommand = body.command
                    val rejectOrderId = body.orderId
                    try {
                        // "reject_invite" for the current order shows the busy toast without
                        // cancelling the call.
                        if (TextUtils.equals(rejectOrderId, callManager.chat!!.orderId) && TextUtils.equals("reject_invite", rejectCommand)) {
                            return@rejected
                        }
                    } catch (e: Exception) {
                        Logger.error(ErrorText.format(e, StringBuilder("isCancelCallback error:")))
                    }
                    if (!TextUtils.isEmpty(body.command)) {
                        val rtsCommand = body.command
                        // Any non-empty command other than conference_begin or conference_end is
                        // handed, with the raw string s, to ImMessageDispatcher.
                        if (rtsCommand != "conference_end" && rtsCommand != "conference_begin") {
                            ImMessageDispatcher.getInstance().dispatchMessage(messageBody, s)
                            return
                        }
                    }
                    // Reached for an empty command or a conference command. A null s throws here.
                    Logger.info("rts doRTsMessage - " + s!!)
                    val videoViews = callManager.videoViews
                    // RtsManager receives the message only when both the video views and the chat
                    // exist. On conference_end, the remote view is then reset to the doctor's
                    // uuid.
                    if (videoViews != null && callManager.chat != null) {
                        Logger.info("rts doRTsMessage - listener no mull")
                        val doctorInfo = callManager.chat!!.doctorInfo
                        RtsManager.dispatchMessage(s)
                        val endCommand = body.command
                        if (endCommand != null && endCommand == "conference_end" && doctorInfo != null) {
                            val loginInfo = doctorInfo.login
                            if (loginInfo != null) {
                                videoViews.initRemote(loginInfo.uuid.toString())
                            }
                            return
                        }
                    }
                    return
                }
            }
            UiHelper.showToastResId(activity, StringIds.hh_av_calling_busy)
            return
        }
        if (!TextUtils.isEmpty("")) {
            callManager.hangupReason = ""
        }
        // Reached only by leaving the cancelled block early, so the call ends without a busy
        // toast.
        callManager.cancelCall(false)
    }

    override fun onResponse(result: Any?) {
        result as HHEmptyModel?
        callManager.sendOrderLog(HhSdkUtils.createMap1("send call message success", "action"))
    }

    /**
     * The failure is logged with its message before failCall, so the order log records why the
     * send failed.
     */
    override fun onError(ex: VolleyError?) {
        callManager.sendOrderLog(
            HhSdkUtils.createMap2(
                "action", "send call message fail",
                "message", f_2.getErrorMessage(callManager.activity, ex)
            )
        )
        callManager.failCall(-100002)
    }
}
