/*
 * Handles Tencent IM SDK status events. A forced logout and an expired user signature are both
 * sent to f_2.sendLog as an action map, and expiry first starts
 * TimCallbackHub.autoLoginWhenSigExpired. A connection failure is only logged, and its code and
 * message are ignored.
 */
package com.galmenix.android.sdk.tim

import android.content.Context
import app.log.Logger
import com.tencent.imsdk.v2.V2TIMSDKListener
import app.internal.f_2

class TimSdkListener(val context: Context) : V2TIMSDKListener() {

    override fun onConnectFailed(code: Int, error: String?) {
        Logger.error("TIM:onDisconnected")
    }

    override fun onKickedOffline() {
        Logger.error("user onForceOffline")
        val map = HhSdkUtils.createMap1("onForceOffline", "action")
        f_2.sendLog(context, map)
    }

    override fun onUserSigExpired() {
        Logger.error("user onUserSigExpired")
        TimCallbackHub.autoLoginWhenSigExpired(context)
        f_2.sendLog(context, HhSdkUtils.createMap1("onUserSigExpired", "action"))
    }
}
