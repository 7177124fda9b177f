/*
 * Maps CallActions callbacks onto an HHCall; every method casts caller to HHCall, so a caller of
 * any other type makes each callback throw ClassCastException.
 */
package callback

import app.callactions.CallActions
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.module.call.multi.HHOverHearer
import app.internal.k_2

/**
 * 说明：回调处理
 */
class CallActionImpl(val caller: Any) : CallActions {

    override fun startCall(type: Long) {
        val call = caller as HHCall
        call.call(type)
    }

    override fun showUserDetail(user: HHUserPro) {
        val call = caller as HHCall
        k_2.c(call.mContext, user)
    }

    override fun addMember() {
        val call = caller as HHCall
        SDKRoute.addMember(call.mContext)
    }

    /**
     * The selected member's name, uuid and photo URL are copied into an HHOverHearer, and a new
     * HHCall built from the caller's context starts a CallType.all call with it instead of reusing
     * caller.
     */
    override fun callHearer(selectItem: HHUserPro) {
        val caller = caller as HHCall
        val overHearer = HHOverHearer()
        overHearer.name = selectItem.name
        overHearer.uuid = selectItem.uuid
        overHearer.photourl = selectItem.photourl
        HHCall.create(caller.mContext).call(CallType.all.code, overHearer)
    }

}
