package com.galmenix.zhca.common.base

import permission.ResultListener

class ResultDispatcher private constructor(val type:Int,
                                           val owner: BaseViewModule) : ResultListener {
    constructor(owner: BaseViewModule, msg : String) : this(0, owner)

    constructor(owner: BaseViewModule) : this(1, owner)

    override fun dispatch(cs: List<*>?) {

        when(type) {
            0 -> {

            }
            else -> {
                owner.showNoPermissionTips()
            }
        }


    }
}
