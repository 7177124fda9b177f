package com.galmenix.android.sdk

import android.content.Context
import android.content.Intent
import app.callback.ViewHelper
import app.common.CommonUtils
import app.common.SdkCallback
import app.galmenix.callback.ProtocolCallbackHolder
import app.galmenix.callbacks.DelegatingCallback
import callback.CallStateManager
import com.galmenix.android.sdk.module.black.ZYInBackAct
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.module.share.ShareManager
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.tim.NewMessageListener
import com.galmenix.android.sdk.tim.TimSdkListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import app.internal.e_2
import config.AppConfig

/**
 * What HHDoctor hands on: IM set-up at init, and the calls that need a logged-in user (a token
 * is logged in first, then the call starts).
 */
object HHSdk {
    /** The app id of the IM service; the stand-in in stubs/ takes any. */
    private const val IM_APP_ID = 0

    @JvmStatic
    fun initialize(context: Context) {
        val app = context.applicationContext
        ViewHelper.appContext = app
        V2TIMManager.getInstance().initSDK(app, IM_APP_ID, V2TIMSDKConfig(), TimSdkListener(app))
        val listener = NewMessageListener()
        listener.appContext = app
        // a later init replaces the earlier listener, so each message is handled once
        HhSdkUtils.sharedBusListener?.let { V2TIMManager.getMessageManager().removeAdvancedMsgListener(it) }
        HhSdkUtils.sharedBusListener = listener
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
    }

    @JvmStatic
    fun isBusy(callback: SdkCallback?): Boolean = CallStateManager.getInstance().isBusy()

    @JvmStatic
    fun registerCallback(callback: SdkCallback?) {
        synchronized(CommonUtils::class.java) {
            CommonUtils.callback = callback
        }
    }

    @JvmStatic
    fun callByType(context: Context, type: CallType, callback: SdkCallback?) {
        if (isBusy(callback)) return
        if (!CommonUtils.isUserLoggedIn(context)) {
            (callback as? DelegatingCallback)?.invokeCallback()
            return
        }
        registerCallback(callback)
        HHCall.create(context).addNext(ShareManager(context, 2)).call(type.code)
    }

    @JvmStatic
    fun callAfterLogin(context: Context?, type: CallType?, callback: SdkCallback?) {
        if (context == null) return
        callByType(context, type ?: CallType.all, callback)
    }

    @JvmStatic
    fun callWithToken(context: Context, token: String?, inBlack: Boolean, callback: SdkCallback?) {
        if (showInBlack(context, inBlack)) return
        HHDoctor.login(context, token, ProtocolCallbackHolder(context, CallType.all, callback, 9, false))
    }

    @JvmStatic
    fun callWithScene(context: Context, token: String?, scene: String?, inBlack: Boolean, callback: SdkCallback?) {
        if (showInBlack(context, inBlack)) return
        registerCallback(callback)
        e_2.dispatchRequest(context, scene, token)
    }

    @JvmStatic
    fun callWithSceneOption(context: Context, token: String?, scene: String?, blackType: Boolean, inBlack: Boolean,
                            callback: SdkCallback?) {
        callWithScene(context, token, scene, inBlack, callback)
    }

    /** A call for an account on hold shows the in-black page instead, when the options ask for it. */
    private fun showInBlack(context: Context, inBlack: Boolean): Boolean {
        if (!inBlack || !AppConfig.showInBlackPage) return false
        context.startActivity(Intent(context, ZYInBackAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
