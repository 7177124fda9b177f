/*
 * Runs carrier one-click phone login through one process-wide PhoneNumberAuthHelper.
 * startOneClickLogin needs a non-blank secret string; without one it calls onUnavailable at once.
 * Otherwise it gets the helper, which is created and given the secret only once, and applies a UI
 * config built from the activity. It then installs an OneClickTokenListener that shares a
 * one-element step array, and asks for a login token. Results come back as tasks posted to
 * mainHandler. The listener is tied to the activity that started the login and is removed when
 * that activity is destroyed, unless a later start has replaced it.
 */
package com.galmenix.zhca.module.login.oneclick

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import functions.ReloadUrlListener
import functions.StringCallback
import app.res.StringRes
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.model.TokenRet
import app.internal.k_2

object OneClickLogin {
    /**
     * Built with the application context, so the helper outlives any one activity.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    private var secretInfoSet = false
    /**
     * Activity whose listener is installed now; a newer start overwrites it, so an older
     * activity's destroy does not clear the newer listener.
     */
    private var listenerOwner: Activity? = null

    fun getAuthHelper(context: Context): PhoneNumberAuthHelper {
        if (authHelper == null) {
            authHelper = PhoneNumberAuthHelper.getInstance(
                context.applicationContext,
                TimCallbackHub(17)
            )
        }
        // The SDK secret is applied only once per process
        if (!secretInfoSet) {
            authHelper?.setAuthSDKInfo(context.getString(StringRes.aliyun_auth_secret_info).trim())
            secretInfoSet = true
        }
        return authHelper!!
    }

    fun hasSecretInfo(context: ContextWrapper): Boolean {
        return context.getString(StringRes.aliyun_auth_secret_info).trim().isNotEmpty()
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed, and logs the exception
     * message.
     */
    fun parseToken(json: String): TokenRet? {
        return try {
            TokenRet.fromJson(json)
        } catch (e: Exception) {
            Log.i("ZHCA", "oneClick parse token fail: ${e.message}")
            null
        }
    }

    fun startOneClickLogin(
        activity: Activity,
        onSuccess: StringCallback,
        onUnavailable: ReloadUrlListener
    ) {
        if (!hasSecretInfo(activity)) {
            onUnavailable.invoke()
            return
        }

        val helper = getAuthHelper(activity.applicationContext)

        helper.setAuthUIConfig(buildAuthUIConfig(activity))

        // Shared, mutable state: TokenSuccessTask moves slot 0 from CHECK_ENV to GET_TOKEN to
        // allow a single token retry.
        val steps = arrayOf(OneClickLoginHelper.LoginStep.CHECK_ENV)
        helper.setAuthListener(OneClickTokenListener(activity, helper, steps, onSuccess, onUnavailable))
        listenerOwner = activity
        clearListenerOnDestroy(activity, helper)
        helper.getLoginToken(activity, TIMEOUT_MS)
    }

    /**
     * Each call registers one more callback; it stays until that activity is destroyed and then
     * unregisters itself.
     */
    private fun clearListenerOnDestroy(activity: Activity, helper: PhoneNumberAuthHelper) {
        val app = activity.application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                app.unregisterActivityLifecycleCallbacks(this)
                if (listenerOwner === activity) {
                    helper.setAuthListener(null)
                    listenerOwner = null
                }
            }
        })
    }

    private fun buildAuthUIConfig(activity: Activity): AuthUIConfig {
        val userAgreement = activity.getString(StringRes.login_protocol)
        val privacyPolicy = activity.getString(StringRes.login_privacy)
        val protocolUrl = k_2.C("11185", "user")
        val privacyUrl = k_2.C("11185", "private")

        return AuthUIConfig.Builder()
            .setAppPrivacyOne(userAgreement, protocolUrl)
            .setAppPrivacyTwo(privacyPolicy, privacyUrl)
            .setStatusBarColor(Color.TRANSPARENT)    //状态栏颜色
            .setNavHidden(true)
            .setNavText("")
            .setWebNavTextSizeDp(1)
            .setWebNavTextColor(Color.TRANSPARENT)
            .setLogoScaleType(ImageView.ScaleType.CENTER_INSIDE)
            .setSloganText(activity.getString(StringRes.app_name))
            .setSwitchAccHidden(true)
            .setLogBtnToastHidden(true)
            .create()
    }

    /**
     * Timeout in milliseconds for the first token request; the retry in TokenSuccessTask uses
     * 5000.
     */
    internal const val TIMEOUT_MS = 15000
    /**
     * Main-looper handler, so token results run on the UI thread whatever thread the SDK calls
     * back on.
     */
    val mainHandler = Handler(Looper.getMainLooper())
}
