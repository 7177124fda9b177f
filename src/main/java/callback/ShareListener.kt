package callback

import com.galmenix.android.sdk.module.call.data.entity.Call
import com.galmenix.android.sdk.module.call.multi.HHOverHearer

/**
 * The step a call hands on to when its order is made (HHCall.addNext, SDKRoute.home): a message
 * with its id, a call, or a call with a listener joining.
 */
interface ShareListener {
    fun shareMessage(message: String, id: Long)

    fun shareCall(call: Call)

    fun shareOverHearer(call: Call, hearer: HHOverHearer)
}
