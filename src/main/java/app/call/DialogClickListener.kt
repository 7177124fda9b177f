/*
 * Maps a dialog button click to an action chosen by `kind`, with source cast to the type that
 * action needs. The actions are: finish the activity, run an ActionCallback, request a doctor
 * change, or hang up and report a failed call.
 */
package app.call

import android.content.DialogInterface
import app.call.controller.BaseChatController
import app.call.controller.ChangeDoctorCallback
import com.galmenix.android.sdk.module.activate.ActivateAct
import com.galmenix.android.sdk.module.video.data.VideoApiRequest
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.dialog.ActionCallback
import app.internal.e_2
import app.internal.k_2

class DialogClickListener : DialogInterface.OnClickListener {
    val source : Any?
    val kind:Int

    constructor(source:Any?,kind:Int):super(){
        this.source = source
        this.kind  = kind

    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(kind){
            3->{
                var finish = android.view.View.VISIBLE
                var act = source as ActivateAct
                dialog.dismiss()
                act.finish()
            }
            2->{
                (source as ActionCallback).perform()
                dialog.dismiss()
            }
            1->{
                var controller = source as BaseChatController
                // ended is set before the call request is checked, so it stays true even when no
                // request is made.
                controller.ended = true
                var doctorCard = controller.session?.createCallRequest()
                if(doctorCard!=null){
                    // 换医生
                    controller.progressHelper.showProgress(controller.activity)

                    val hashMap = HhSdkUtils.createMap1(controller.session?.orderId, "orderId")
                    // A progress dialog is shown first, and a ChangeDoctorCallback over the same
                    // controller fills both response slots of the request.
                    k_2.E(controller.activity,
                        VideoApiRequest(hashMap, null, 0), ChangeDoctorCallback(controller), ChangeDoctorCallback(controller))

                }
            }
            0->{
                var controller = source as VideoViewModel
                controller.hangupWithReason("")
                // 上报
                e_2.reportOrderStatus(controller.activity, controller.orderId, "call_fail", "0")
            }
            else->{
                var holder = source as ControllerHolder
                holder.controller.hangupWithReason("获取房间号失败")
                // This branch and kind 0 report the same "call_fail" status. This one also passes
                // a fixed reason to hangupWithReason and dismisses the dialog.
                e_2.reportOrderStatus(holder.controller.activity, holder.controller.orderId, "call_fail", "0")
                dialog.dismiss()
            }
        }
    }
}
