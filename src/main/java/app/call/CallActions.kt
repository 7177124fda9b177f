package app.call

import com.galmenix.android.sdk.module.account.HHUserPro

/**
 * What choosing someone for a call leads to (f_2.handleMemberSelection): call the chosen user,
 * complete their details first, add a member, or have a member join a call.
 */
interface CallActions {
    fun startCall(departmentId: Long)

    fun showUserInfo(user: HHUserPro)

    fun addMember()

    fun callUser(user: HHUserPro)
}
