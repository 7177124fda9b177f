/*
 * Static entry points for an SDK, callable from Java, covering login and logout, medical-record
 * URLs, several kinds of call, the message home screen and start-up. Session state is shared with
 * these methods and kept elsewhere: stored preferences, the user fields on k_2, CommonUtils, and
 * the in-call flag on CallStateManager. Most call paths check the login state first, and some
 * check a busy state too, before they hand off to HHCall or HHSdk. init must be given options that
 * carry a product id.
 */
package com.galmenix.android.sdk

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.galmenix.callbacks.DelegatingCallback
import callback.CallStateManager
import com.galmenix.android.sdk.config.HHSDKOptions
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.account.ThirdAccountLogin
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.module.call.multi.HHOverHearer
import com.galmenix.android.sdk.module.share.ShareManager
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.galmenix.android.sdk.video.multi.entity.HHInviteUser
import com.netease.mobsecurity.interfacejni.SecurityCipher
import com.tencent.imsdk.v2.V2TIMManager
import app.common.CommonUtils
import app.common.LoginCallback
import app.common.SdkCallback
import app.callback.ViewHelper
import app.im.ImMessageDispatcher
import app.log.Logger
import app.galmenix.callback.ProtocolCallbackHolder
import config.AppConfig
import storage.LocalStorage
import app.upload.ResultCallback
import java.util.HashMap
import app.internal.e_2
import app.internal.k_2

object HHDoctor {
    @JvmStatic
    @Deprecated("")
    fun loginOut(context: Context) {
        logOut(context)
    }

    /**
     * 退出登录
     */
    @JvmStatic
    fun logOut(context: Context) {
        // Storage is set up first so preferences can be read; if it is still null afterwards, the
        // clear step is skipped.
        LocalStorage.init(context)

        CommonUtils.userExtension = null

        // Every key in the preferences is removed, not only the login ones, and apply writes them
        // in the background.
        LocalStorage.preferences?.let { s->
            s.edit().clear().apply()
        }

        // The user fields held in memory are reset together with the stored ones.
        k_2.userUuid = 0L
        k_2.userToken = null
        // No call goes on for a logged-out user.
        CallStateManager.getInstance().reset()

        TimCallbackHub.getInstance()
        // Ends the IM SDK session, and the result goes to a TimCallbackHub.
        V2TIMManager.getInstance().logout(TimCallbackHub(13))
    }

    @JvmStatic
    fun login(context: Context, token: String?, callback: LoginCallback?) {
        TimCallbackHub.getInstance()
        // 如果切换了用户需要重新登录tim
        try {
            val oldToken = CommonUtils.getToken(context)
            // The IM session is ended only when an earlier token exists and differs from the new
            // one. A first login therefore keeps it, and so does a repeated login with the same
            // token. A null new token against a stored one counts as different.
            if (!TextUtils.isEmpty(oldToken) && !TextUtils.equals(token, oldToken)) {
                TimCallbackHub.getInstance()
                V2TIMManager.getInstance().logout(TimCallbackHub(13))
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
        // The login outcome reaches the caller's LoginCallback through a ResultCallback that wraps
        // it.
        ThirdAccountLogin.loginWithToken(context, token, ResultCallback(9, context, callback))
    }

    @JvmStatic
    fun loginForThirdId(context: Context, accountMap: HashMap<String, Any>?, callback: LoginCallback?) {
        TimCallbackHub.getInstance()
        // The account map is passed on as given, and ImMessageDispatcher receives the result.
        ThirdAccountLogin.loginWithThirdAccount(context, accountMap, ImMessageDispatcher(context, callback))
    }

    @JvmStatic
    @Deprecated("")
    fun isLogined(context: Context): Boolean {
        return CommonUtils.isUserLoggedIn(context)
    }

    @JvmStatic
    fun isLoggedIn(context: Context): Boolean {
        return CommonUtils.isUserLoggedIn(context)
    }

    @JvmStatic
    fun getMedicListUrl(context: Context, token: String?): String {
        // The last argument is false here, while getAllMedics passes true to the same builder.
        return ViewHelper.buildRecordListUrl(context, token, false)
    }

    @JvmStatic
    fun getAllMedics(context: Context, token: String?): String {
        return ViewHelper.buildRecordListUrl(context, token, true)
    }

    /**
     * 获取就诊记录详情链接
     */
    @JvmStatic
    fun getMedicDetailUrl(context: Context, token: String?, medicId: String?): String {
        // Bad input is reported as an error string in place of the URL, with no exception, so
        // callers must check the result.
        if (TextUtils.isEmpty(token)) {
            return "error: token is null"
        }
        if (TextUtils.isEmpty(medicId)) {
            return "error:medicId is null"
        }
        // The token is built into a map, common params are added, and the map is turned into a
        // query string. The whole string is then encrypted, so only the cipher text goes into the
        // URL as key.
        val tokenMap = HhSdkUtils.createMap1(token, "updateUuid")
        val tokenStr = CommonUtils.buildQueryString(e_2.addCommonParams(tokenMap))
        val key = SecurityCipher(context).getWBEncryptString(tokenStr)
        // AppConfig.devMode picks the test host or the production host.
        val base = if (AppConfig.devMode) "https://test.health-sdk.example/patient_web/#/" else "https://sec.health-sdk.example/patient_web/#/"
        // medicId is sent under the followTime parameter.
        return base + "record_detail?key=" + key + "&followTime=" + medicId
    }

    @JvmStatic
    fun addUserExtensionForLog(userExtension: String?) {
        // The string is only stored on ViewHelper.cachedTag.
        ViewHelper.cachedTag = userExtension
    }

    @JvmStatic
    fun callBackLogin(callback: SdkCallback?) {
        // A null callback makes this a no-op. A non-null callback must be a DelegatingCallback, or
        // the cast throws ClassCastException.
        if (callback == null) return
        (callback as DelegatingCallback).invokeCallback()
    }

    @Deprecated("")
    @JvmStatic
    fun callForChild(context: Context, callback: SdkCallback?) {
        Logger.debug("call child")
        HHSdk.callByType(context, CallType.child, callback)
    }

    @Deprecated("")
    @JvmStatic
    fun callForAdult(context: Context, callback: SdkCallback?) {
        Logger.debug("call adult")
        HHSdk.callByType(context, CallType.all, callback)
    }

    @JvmStatic
    fun callByToken(context: Context, type: CallType, token: String?, callback: SdkCallback?) {
        Logger.debug("call child")
        // The call type and the caller's callback travel inside ProtocolCallbackHolder, and that
        // holder is the callback login receives.
        login(context, token, ProtocolCallbackHolder(context, type, callback, 9, false))
    }

    /**
     * 多方通话
     *
     * @param context      上下文
     */
    @JvmStatic
    fun multiCall(context: Context, type: CallType, inviteUser: HHInviteUser?) {
        // A null invitee is logged and dropped, and no callback is run.
        if (null == inviteUser) {
            Log.e("HH", "multiCall inviteUser is  null")
            return
        }
        val hearer = HHOverHearer()
        hearer.name = inviteUser.nickName
        hearer.photourl = inviteUser.photoUrl
        hearer.userToken = inviteUser.userToken
        // The busy check runs before the login check. While a call is active, the new one is
        // dropped and logged at level 5.
        if (CallStateManager.getInstance().isInCall()) {
            Log.e("HHDoctor", "is in call,do return")
            val args = arrayOfNulls<Any>(0)
            Logger.logger.logToAll(5, "is in call,do return", *args)
            return
        }
        if (!CommonUtils.isUserLoggedIn(context)) {
            Logger.error("not user uuid ,can not call")
            return
        }
        val state = CallStateManager.getInstance()
        // The in-call flag is set under a lock on the CallStateManager class before HHCall starts,
        // so a later multiCall sees the line as busy.
        synchronized(CallStateManager::class.java) {
            state.inCall = true
        }
        HHCall
                .create(context)
                .addNext(ShareManager(context, 1))
                .call(type.code, hearer)
    }

    @JvmStatic
    fun message(context: Context) {
        SDKRoute.home(context, ShareManager(context, 2))
    }

    @JvmStatic
    fun call(context: Context, callback: SdkCallback?) {
        // Order matters here: first the busy check, then the login check, which runs the caller's
        // callback, and only then is the callback registered with HHSdk before the call starts.
        if (HHSdk.isBusy(callback)) return
        if (!CommonUtils.isUserLoggedIn(context)) {
            if (callback != null) {
                (callback as DelegatingCallback).invokeCallback()
            }
            return
        }
        HHSdk.registerCallback(callback)
        HHCall.create(context).addNext(ShareManager(
                context,
                2
        )).call()
    }

    /**
     * 获取当前版本号
     */
    @JvmStatic
    fun SDKVersion(): String {
        val debugState = AppConfig.debug
        return "3.1.8"
    }

    @JvmStatic
    fun message(context: Context, callback: SdkCallback?) {
        // The initialized flag and the callback are set together under a lock on the CommonUtils
        // class, before the home screen opens.
        synchronized(CommonUtils::class.java) {
            CommonUtils.initialized = true
            CommonUtils.callback = callback
        }
        SDKRoute.home(context, ShareManager(context, 2))
    }

    @JvmStatic
    fun call(context: Context, token: String?, flag: SdkCallback?) {
        // This and callInBlack differ only in the flag passed: false here, true there.
        HHSdk.callWithToken(context, token, false, flag)
    }

    /**
     * @param context 上下文
     */
    @JvmStatic
    fun callWithSceneInBlack(context: Context, token: String?, blackType: String?, flag: SdkCallback?) {
        HHSdk.callWithScene(context, token, blackType, true, flag)
    }

    @JvmStatic
    fun callWithScene(context: Context, token: String?, isBusiness: String?, flag: SdkCallback?) {
        HHSdk.callWithScene(context, token, isBusiness, false, flag)
    }

    @JvmStatic
    fun callInBlack(context: Context, token: String?, flag: SdkCallback?) {
        HHSdk.callWithToken(context, token, true, flag)
    }

    @JvmStatic
    fun callWithScene(context: Context, token: String?, isBusiness: String?, blackType: Boolean, flag: SdkCallback?) {
        // Unlike the four-argument overloads, this one passes blackType through, and the last
        // argument sets the in-black choice: false here, true in callWithSceneInBlack.
        HHSdk.callWithSceneOption(context, token, isBusiness, blackType, false, flag)
    }

    /**
     * @param context 上下文
     */
    @JvmStatic
    fun callWithSceneInBlack(context: Context, token: String?, businessable: String?, blackType: Boolean, flag: SdkCallback?) {
        HHSdk.callWithSceneOption(context, token, businessable, blackType, true, flag)
    }

    @JvmStatic
    fun getChatParentView(): View? {
        val video = k_2.videoActHolder
        // Returns null when no video activity holder is set.
        return if (null != video) video.activity.parentView else null
    }

    @JvmStatic
    fun release(context: Context?) {

    }

    /**
     * 初始化SDK
     *
     * @param context 上下文
     * @param sdkOpt  SDK启动所需的参数
     */
    @JvmStatic
    fun init(context: Context, sdkOpt: HHSDKOptions?) {
        // Null options or an empty product id are the only failures that reach the caller. Any
        // exception during the setup below is logged, so init can return with only part of the
        // setup done.
        if (sdkOpt == null || TextUtils.isEmpty(sdkOpt.getSdkProductId())) {
            throw IllegalArgumentException("HHSDK Options is Error")
        }
        try {
            Log.i("HH", "init")
            initDeviceType()
            // HhSdkUtils gets the options and the version before HHSdk.initialize runs.
            HhSdkUtils.init(context, sdkOpt)
            val version = "3.8.6"
            HhSdkUtils.sdkVersion = version
            if (!TextUtils.isEmpty("TRTC")) {
                ViewHelper.sdkName = "TRTC"
            }
            HHSdk.initialize(context)
            val debug = AppConfig.debug
            // The host app's package name is stored as the extra parameter.
            HhSdkUtils.extraParam = context.packageName
        } catch (e: Exception) {
            Log.e("HH", e.toString())
        }
    }

    @JvmStatic
    private fun initDeviceType() {
    }

    @JvmStatic
    fun checkUUID(context: Context): Boolean {
        return CommonUtils.isUserLoggedIn(context)
    }

    @JvmStatic
    fun isMainTaskLaunching(): Boolean {
        return HhSdkUtils.hasStarted
    }

    @JvmStatic
    fun setMainTaskLaunching(hasStarted: Boolean) {
        // This shares the HhSdkUtils.hasStarted flag with isMainTaskLaunching.
        HhSdkUtils.hasStarted = hasStarted
    }

    /**
     * 设置扩展参数
     *
     * @param extension 扩展参数
     */
    @JvmStatic
    fun setExtension(extension: String?) {
        AppConfig.extension = extension
    }
}
