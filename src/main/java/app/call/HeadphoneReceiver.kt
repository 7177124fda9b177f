/*
 * Reacts to headset plug broadcasts by turning the state into a readable label, logging it, and
 * reporting it as a video record for the controller's current orderId.
 */
package app.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.Logger
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.internal.e_2

class HeadphoneReceiver : BroadcastReceiver {
    val controller: VideoViewModel

    constructor(controller: VideoViewModel):super(){
        this.controller = controller
    }
    // 耳机状态的监听
    override fun onReceive(context: Context, intent: Intent) {
        // States 0 and 1 map to the out and in strings. A missing extra defaults to -1 and, like
        // any other value, gets the fixed fallback label.
        var state = intent.getIntExtra("state", -1)
        var msg:String
        when (state) {
            0->{
                msg = controller.activity.getString(StringResIds.hh_headphone_state_head_out)
            }
            1->{
                msg = controller.activity.getString(StringResIds.hh_headphone_state_head_in)
            }
            else->{
                msg = "未知"
            }
        }
        Logger.error("headPhoneChange:$msg")
        e_2.reportVideoRecord(controller.activity, controller.orderId,
            HhSdkUtils.createMap1(msg, controller.activity.getString(StringResIds.hh_headphone_state)))
    }

}
