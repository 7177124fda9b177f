/*
 * Starts a third-party login in two stages. loginWithThirdAccount checks its inputs, wipes the
 * cached user, all LocalStorage preferences and the uuid and token in k_2, and then sends
 * thirdInfo as JSON in an AccountConfig through k_2.E. AccountResultCallback instances bound to
 * the dispatcher receive the reply, and a successful one calls loginWithToken with the returned
 * token. loginWithToken checks the token and hands it and the callback to HhSdkUtils.initTimeSync
 * inside a CallbackAction.
 */
package com.galmenix.android.sdk.module.account

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.common.CommonUtils
import app.im.ImMessageDispatcher
import app.call.CallbackAction
import app.log.Logger
import com.google.gson.Gson
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.internal.k_2
import app.text.ErrorText
import storage.LocalStorage

object ThirdAccountLogin {

    /**
     * 第三方登陆
     * 先获取服务器派发的一个账号，然后使用该账号登录
     */
    @JvmStatic
    fun loginWithThirdAccount(context: Context?, thirdInfo: HashMap<*, *>?, dispatcher: ImMessageDispatcher?) {
        if (context == null) {
            Log.e("HH", "context is null,error")
            // The dispatcher is non-null here, or the !! throws before any failure is reported.
            dispatcher!!.onResult(false, "context is null,error")
            return
        }
        if (thirdInfo == null) {
            Log.e("HH", "third info is empty")
            dispatcher!!.onResult(false, "third info is empty")
            return
        }
        //如果本地时间还没恢复就恢复一下时间
        LocalStorage.init(context)
        // Restores the cache only when userUuid is zero or negative, and this runs before the
        // state below is cleared.
        if (k_2.userUuid <= 0L) CommonUtils.restoreCache(context)

        // clear the cached user and local state before the new login
        LocalStorage.init(context)
        CommonUtils.userExtension = null
        val preferences = LocalStorage.preferences
        // Clears every key in these preferences, not only user keys; if preferences is null, the
        // chain does nothing.
        preferences?.edit()?.clear()?.apply()
        k_2.userUuid = 0L
        k_2.userToken = null

        val config = AccountConfig(null, null, 2)

        try {
            val json = Gson()
            val jsonThird = json.toJson(thirdInfo)
            // thirdInfo is encoded twice: a map a=1 first becomes the text {"a":1}, which is then
            // stored in ThirdData and encoded again as the escaped string "{\"a\":1}".
            val s = json.toJson(ThirdData(jsonThird))
            if (s != null) {
                Logger.error("request json ---->$s")
                config.body = s.toByteArray(Charsets.UTF_8)
            }
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("ThirdAccountConfig init error:")))
        }

        // Two separate instances share one dispatcher: the first fills the response handler role
        // and the second the error handler role.
        k_2.E(context, config, AccountResultCallback(context, dispatcher), AccountResultCallback(context, dispatcher))
    }

    /**
     * 第三方登陆
     * 直接使用userToken进行登陆
     */
    @JvmStatic
    fun loginWithToken(context: Context?, token: String?, callback: DataCallback?) {
        if (context == null) {
            Log.e("HH", "context is null,error")
            callback?.onResult(false, "context is null,error")
            return
        }
        // isEmpty is true for both null and "", so the token!! below cannot throw.
        if (TextUtils.isEmpty(token)) {
            Log.e("HH", "token is empty")
            callback?.onResult(false, "token is empty")
            return
        }
        HhSdkUtils.initTimeSync(context, CallbackAction(context, token!!, callback, 1))
    }
}
