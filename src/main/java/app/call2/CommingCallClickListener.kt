/*
 * Handles a click in an incoming call-back dialog, where type 0 declines and any other type
 * accepts. Both branches read the dialog's callHandler, cast its holder to VideoViewModel and its
 * payload to VideoMessageData, stop ringing and report the outcome through e_2. The dialog is
 * dismissed afterwards even when the handler is null. Declining sends a signaling message through
 * the RTC controller and queues a finish request with a video time of 0. Accepting stores the
 * payload on the view model and either starts the accepted call or cancels the current one.
 */
package app.call2

import android.text.TextUtils
import android.view.View
import app.callback.JsonRequestWrapper
import app.callback.ViewHelper
import app.log.Logger
import app.rtc.CallRoomListener
import app.call.VideoViewModel
import app.upload.UploadResultCallback
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.module.messageViewModule.VideoMessageData
import com.galmenix.android.sdk.module.video.data.VideoApiRequest
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.widget.dialog.HHBottomCommingCallDialog
import app.internal.e_2
import app.text.ErrorText

/**
 * Only type 0 takes the decline branch, so any other value, not just 1, accepts.
 */
class CommingCallClickListener(
    private val dialog: HHBottomCommingCallDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val handler = dialog.callHandler
                if (handler != null) {
                    // The holder must be a VideoViewModel and the payload a VideoMessageData;
                    // these casts sit outside the try block below.
                    val viewModel = handler.holder as VideoViewModel
                    val host = viewModel.rtcController
                    val context = viewModel.activity
                    val data = handler.payload as VideoMessageData
                    // The signaling message goes out only when an RTC controller exists, but the
                    // finish request below is queued either way.
                    if (host != null) {
                        val uuid = data.uuid
                        val callOrderId = data.orderId
                        // The payload's uuid and order id are written onto the shared signaling
                        // object before send(), so send() carries this call's values.
                        val signaling = (host as CallRoomListener).signaling
                        signaling.uuid = uuid
                        signaling.orderId = callOrderId
                        signaling.send()
                    }
                    val reason = "\u89c6\u9891\u4e2d\u624b\u52a8\u62d2\u7edd"
                    val orderId = data.orderId
                    try {
                        val onSuccess = UploadResultCallback(2)
                        val onError = UploadResultCallback(3)
                        // A null or empty orderId becomes "NULL" for orderId and "0" for
                        // channelId; for example, "" gives "NULL" and "0", while "A1" fills both
                        // with "A1".
                        val idValue = if (TextUtils.isEmpty(orderId)) "NULL" else orderId
                        val channelId = if (TextUtils.isEmpty(orderId)) "0" else orderId
                        val reasonValue = if (TextUtils.isEmpty("\u89c6\u9891\u4e2d\u624b\u52a8\u62d2\u7edd"))
                            "\u7528\u6237\u4e3b\u52a8\u53d6\u6d88" else reason
                        val params = HhSdkUtils.createMap4(
                            "orderId", idValue, "videoTime", 0L, "channelId",
                            channelId, "reason", reasonValue
                        )
                        val request = VideoApiRequest(params, null, 6)
                        val wrapper = JsonRequestWrapper(request, onSuccess, onError)
                        // The wrapper joins the queue from ViewHelper.getImInstance(context), with
                        // UploadResultCallback(2) for success and UploadResultCallback(3) for
                        // error.
                        ViewHelper.getImInstance(context).add(wrapper)
                        // videoTime is reset only when building and queuing the request did not
                        // throw.
                        viewModel.videoTime = 0L
                    } catch (e: Exception) {
                        // Any exception is only logged, and the decline still goes on to stop
                        // ringing and report.
                        Logger.error(ErrorText.format(e, StringBuilder("onlySendFinishNet error:")))
                    }
                    viewModel.stopRinging()
                    val currentOrderId = viewModel.orderId
                    val message = context.getString(StringResIds.hh_video_callback_refuse)
                    // The report uses the view model's current orderId, while the event below
                    // pairs it with the payload's orderId as callbackOrderId.
                    e_2.reportVideoRecord(context, currentOrderId, HhSdkUtils.createMap1(viewModel.orderId, message))
                    e_2.logEvent(
                        context, "video_refuse_callback",
                        HhSdkUtils.createMap2("orderId", viewModel.orderId, "callbackOrderId", data.orderId)
                    )
                }
                dialog.dismiss()
            }
            else -> {
                val handler = dialog.callHandler
                if (handler != null) {
                    val viewModel = handler.holder as VideoViewModel
                    viewModel.stopRinging()
                    val currentOrderId = viewModel.orderId
                    val data = handler.payload as VideoMessageData
                    val params = HhSdkUtils.createMap2("orderId", currentOrderId, "callbackOrderId", data.orderId)
                    val context = viewModel.activity
                    e_2.logEvent(context, "video_accept_callback", params)
                    val orderId = viewModel.orderId
                    val message = context.getString(StringResIds.hh_video_callback_accept)
                    e_2.reportVideoRecord(context, orderId, HhSdkUtils.createMap1(viewModel.orderId, message))
                    // pendingMessage and isCallBackMode are set before the availability check, so
                    // both stay set even when the current call is cancelled.
                    viewModel.pendingMessage = data
                    viewModel.isCallBackMode = true
                    // When no call is available, the room's hangupReason is set before
                    // cancelCall(true), so the reason is already in place when the cancel runs.
                    if (viewModel.isCallAvailable) {
                        viewModel.startAcceptedCall()
                    } else {
                        val host = viewModel.rtcController
                        if (host != null) {
                            val room = host as CallRoomListener
                            room.hangupReason = "\u62d2\u7edd\u63a5\u542c"
                            room.cancelCall(true)
                        }
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
