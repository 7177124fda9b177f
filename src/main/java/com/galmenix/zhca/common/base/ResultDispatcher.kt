package com.galmenix.zhca.common.base

import permission.ResultListener

class ResultDispatcher private constructor(val type:Int,
                                           val owner: BaseCallViewModule) : ResultListener {
    constructor(owner: BaseCallViewModule, msg : String) : this(0, owner)

    constructor(owner: BaseCallViewModule) : this(1, owner)

    override fun dispatch(cs: List<*>?) {

        when(type) {
            0 -> {

            }
            else -> {
                BaseCallViewModule.showNoPermissionTips(owner)
            }
        }


    }
}
