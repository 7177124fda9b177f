package incoming

import android.content.Context
import app.galmenix.callback.ProtocolCallbackHolder
import app.log.Logger
import app.upload.ResultCallback
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC
import com.galmenix.android.sdk.tim.Body
import com.galmenix.android.sdk.video.multi.data.OrderInfoDC
import media.PlayerState

/**
 * An IM call from the doctor's side (flag 1: "call"): the calling doctor is looked up by uuid, then
 * ResultCallback 2 opens the call screen as a call back (or hands it to the running call). Flag 0
 * ("call_invite", a family member's invitation): the order's info is asked for, then ResultCallback
 * 1 opens the call screen ringing with that order's doctor (unless busy, cancelled or too late).
 */
class OnSegmentEvent(val context: Context, val body: Body, val flag: Int) : Runnable {
    override fun run() {
        if (flag != 1) {
            Logger.info("call_invite for order " + body.orderId)
            val state = PlayerState()
            state.context = context
            state.cancelledOrderIds = ArrayList<String>()
            val dc = OrderInfoDC(context)
            state.orderInfo = dc
            state.isBusy = true
            dc.getOrderInfo(body.orderId, ResultCallback(1, state, body))
            return
        }
        val dc = DoctorDetailDC(context)
        val holder = ProtocolCallbackHolder(body, context, dc, 0)
        dc.getDoctorInfoByUUID(body.uuid.toString(), ResultCallback(2, holder, body))
    }
}
