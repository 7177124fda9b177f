/*
 * Carries out call and member actions for the home web screen. startCall makes sure the remote
 * configuration is present before going on with the department id. Other actions hand the screen
 * or user on to SDK routes and calls.
 */
package app.galmenix.callbacks

import app.callactions.CallActions
import app.common.CommonUtils
import app.config.ConfigRequest
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.module.call.multi.HHOverHearer
import com.galmenix.android.sdk.module.home.HomeActWeb
import app.internal.e_2
import app.internal.k_2

class HomeActionHandler(
    @JvmField val web: HomeActWeb
) : CallActions {

    override fun startCall(departmentId: Long) {
        // With no remote config loaded yet, the config is fetched first, and both ConfigRequest
        // objects carry the same screen and department id.
        if (CommonUtils.remoteConfig != null) {
            e_2.fetchUserInfo(web, departmentId)
        } else {
            CommonUtils.fetchRemoteConfig(
                web,
                ConfigRequest(web, departmentId),
                ConfigRequest(web, departmentId)
            )
        }
    }

    override fun showUserDetail(user: HHUserPro) {
        k_2.c(web, user)
    }

    override fun addMember() {
        SDKRoute.addMember(web)
    }

    /**
     * Only name, uuid and photo URL are copied into the hearer, and the call is placed with the
     * code of CallType.all.
     */
    override fun callHearer(user: HHUserPro) {
        val hearer = HHOverHearer().also { h ->
            h.name = user.name
            h.uuid = user.uuid
            h.photourl = user.photourl
        }
        HHCall.create(web).call(CallType.all.code, hearer)
    }
}
