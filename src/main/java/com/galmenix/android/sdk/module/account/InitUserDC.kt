/*
 * Loads the current user's UserExtension into this HHDataController, using a stored copy when one
 * exists and otherwise sending a network request. request keeps the listener in the single
 * mNetListener field and queues a JsonRequestWrapper whose success and error handlers are
 * InitUserCallback instances bound to this controller. The companion functions write mData,
 * persist it with CommonUtils.saveUserExtension and notify mNetListener or a given callback. A
 * second request sent before the first returns replaces the listener that receives the result.
 */
package com.galmenix.android.sdk.module.account

import android.content.Context
import android.text.TextUtils
import app.callback.JsonRequestWrapper
import app.callback.ViewHelper
import app.common.CommonUtils
import app.log.Logger
import app.upload.ResultCallback
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.controller.HHDataController
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.base.user.UserExtension
import app.internal.f_2
import request.BaseRequest

class InitUserDC(ct: Context) : HHDataController<UserExtension>(ct) {

    fun getUserInfo(l: DataCallback?) {
        val uuid = CommonUtils.getUuid(mContext)
        val token = CommonUtils.getToken(mContext)
        // Fails only when both uuid and token are empty, so either one alone is enough; in this
        // case l must not be null or the !! throws.
        if (TextUtils.isEmpty(uuid) && TextUtils.isEmpty(token)) {
            l!!.onResult(false, "token or uuid is null")
            return
        }
        // The check is on the static field, but mData is filled from
        // CommonUtils.getUserExtension(mContext), and no request is sent.
        if(CommonUtils.userExtension != null){
            Logger.debug("have static_user")
            mData = CommonUtils.getUserExtension(mContext)
            l?.onResult(true, null)
            return
        }
        val config = AccountConfig(null, null, 1)
        request(config, l)
    }

    fun refreshUserInfo(l: DataCallback?) {
        val config = AccountConfig(null, null, 1)
        // Skips the cache check, and wraps l in a ResultCallback, so mNetListener holds the
        // wrapper rather than l.
        val calllback = ResultCallback(7, this, l)
        request(config, calllback)
    }

    override fun request(config: BaseRequest, l: DataCallback?) {
        mNetListener = l
        val req = JsonRequestWrapper(config, InitUserCallback(this), InitUserCallback(this))
        ViewHelper.getImInstance(mContext).add(req)
    }

    companion object {

        /**
         * 个人信息加载成功，存储本地
         */
        @JvmStatic
        fun onUserInfoLoaded(inst: InitUserDC, response: UserExtension?) {
            // A null response keeps the old mData and stored copy but still reports success to the
            // listener.
            if (response != null) {
                inst.mData = response
                CommonUtils.saveUserExtension(inst.mContext, response)
            }
            if (inst.mNetListener != null) inst.mNetListener!!.onResult(true, null)
        }

        @JvmStatic
        fun onUserInfoError(inst: InitUserDC, e: VolleyError) {
            if (inst.mNetListener != null) inst.mNetListener!!.onResult(false, f_2.getErrorMessage(inst.mContext, e))
        }

        @JvmStatic
        fun notifyResult(inst: InitUserDC, callback: DataCallback?, success: Boolean, msg: String?) {
            // Persists whatever mData currently holds, and only on success; the callback is told
            // the result in both cases.
            if (success) {
                CommonUtils.saveUserExtension(inst.mContext, inst.mData)
            }
            callback?.onResult(success, msg)
        }
    }
}
