/*
 * Permission callback built for a view module. When its action fires, it either starts a video
 * call on the owner with a saved token or shows the owner's no-permission tips.
 */
package com.galmenix.zhca.common.base

import com.yanzhenjie.permission.Action

/**
 * type is 0 only through the message constructor and 1 only through the owner-only one, since the
 * primary constructor is private.
 */
class ResultDispatcher private constructor(val type:Int,
                                           val owner: BaseViewModule) : Action {
    constructor(owner: BaseViewModule, msg : String?) : this(0, owner) {
        token = msg
    }

    private var token: String? = null

    constructor(owner: BaseViewModule) : this(1, owner)

    override fun onAction(cs: List<String>?) {

        when(type) {
            // granted: the call goes on with the token it was asked for
            0 -> owner.doVideoCall(token, null)
            else -> {
                owner.showNoPermissionTips()
            }
        }


    }
}
