package app.callactions

import com.galmenix.android.sdk.module.account.HHUserPro

/**
 * What a member choice before a call leads to: the call itself, the member's details to fill in,
 * adding a member, or a call with the member listening in.
 */
interface CallActions {
    fun startCall(type: Long)

    fun showUserDetail(user: HHUserPro)

    fun addMember()

    fun callHearer(user: HHUserPro)
}
