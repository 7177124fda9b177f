package incoming

import android.content.Context
import app.galmenix.callback.ProtocolCallbackHolder
import app.log.Logger
import app.upload.ResultCallback
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC
import com.galmenix.android.sdk.tim.Body

/**
 * An IM call from the doctor's side (flag 1: "call"): the calling doctor is looked up by uuid, then
 * ResultCallback 2 opens the call screen as a call back (or hands it to the running call). Flag 0
 * ("call_invite", a family member's invitation) is left to the multi-call path.
 */
class OnSegmentEvent(val context: Context, val body: Body, val flag: Int) : Runnable {
    override fun run() {
        if (flag != 1) {
            Logger.info("call_invite for order " + body.orderId)
            return
        }
        val dc = DoctorDetailDC(context)
        val holder = ProtocolCallbackHolder(body, context, dc, 0)
        dc.getDoctorInfoByUUID(body.uuid.toString(), ResultCallback(2, holder, body))
    }
}
