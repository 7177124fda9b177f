/*
 * Holds the state for one of two callback paths and runs that path in onResult. The constructor
 * sets type: the member constructor sets 1 and the doctor-detail constructor sets 0. Because data,
 * payload and callback hold different types in each case, they are declared loosely and cast back
 * in onResult.
 */
package callback

import android.content.Context
import app.call3.CallEventHandler
import app.callactions.CallActions
import com.galmenix.android.sdk.module.account.HHUserDC
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo
import com.galmenix.android.sdk.module.member.data.Members
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC
import com.galmenix.android.sdk.module.video.data.OrderDetailDC
import java.io.Serializable
import app.internal.f_2

class DataCallback : com.galmenix.android.sdk.base.controller.DataCallback {

    val type: Int
    val context: Context
    val callType: Int
    /**
     * HHUserDC for type 1 and a nullable String for type 0; likewise, callback is a CallActions or
     * a String.
     */
    val payload: Any?
    val flag: Boolean
    val callback: Any?

    val data: Any?

    constructor(context: Context, callType: Int, data: Members, flag: Boolean, payload:
    HHUserDC?, callback: CallActions) {
        type = 1
        this.context = context
        this.callType = callType
        this.data = data
        this.flag = flag
        this.payload = payload
        this.callback = callback
    }


    constructor(context: Context, data: DoctorDetailDC, payload: String?, flag: Boolean,
                callType: Int, callback: String?) {
        type = 0
        this.context = context
        this.data = data
        this.payload = payload
        this.flag = flag
        this.callType = callType
        this.callback = callback
    }

    override fun onResult(success: Boolean, message: String?) {
        // Type 0 ignores success and message and always requests the order detail for the doctor
        // in data, handing this callback and oc to a CallEventHandler.
        when (type) {
            0 -> {
                val oc = OrderDetailDC(context)
                val doctorid = ((this.data as DoctorDetailDC).mData as HHDoctorInfo).doctorid
                val callback = CallEventHandler(6, this, oc)
                oc.getOrderDetail(doctorid, payload as String?, callback)
            }

            else -> {
                // Type 1 always ends in f_2.handleMemberSelection. Only a success passes the
                // member taken from payload's mData, so payload must not be null then; a failure
                // passes a null member.
                if (success) {
                    val mMember: HHUserPro? = (payload as HHUserDC?)!!.mData
                    f_2.handleMemberSelection(context, callType, data as Members?, flag, mMember, callback as CallActions?)
                } else {
                    f_2.handleMemberSelection(context, callType, data as Members?, flag, null, callback as CallActions?)
                }
            }
        }
    }

}
