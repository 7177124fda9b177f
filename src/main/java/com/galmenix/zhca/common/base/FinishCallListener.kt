/*
 * Adapts a BaseViewModule to a () -> Unit, where invoking it calls that module's finishCall.
 */
package com.galmenix.zhca.common.base

internal class FinishCallListener(initCall: BaseViewModule) : () -> Unit {
    private val mActivity: BaseViewModule = initCall
    override fun invoke() {
        mActivity.finishCall()
    }
}
