/*
 * Holds the login form state and drives the phone-plus-SMS-code login. updateLoginEnabled derives
 * the login button state, and sendSmsCode requests a code and records when it was sent. login
 * verifies the code, then fetches the user token, and finishes the activity only once both
 * requests succeed. The send time is saved under codeTimeKey in the com.zhca preferences so that
 * LoginActivity can restore it.
 */
package com.galmenix.zhca.module.login

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.K_2
import androidx.databinding.ObservableField
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.common.base.BaseViewModule
import com.galmenix.zhca.module.login.data.GetUserTokenRequest
import com.galmenix.zhca.module.login.data.LoginRequest
import com.galmenix.zhca.module.login.data.SmsCheckRequest
import app.internal.e_2
import app.internal.k_2
import app.res.StringRes

class LoginViewModule(activity: LoginActivity) : BaseViewModule(activity) {

    /**
     * Epoch milliseconds of the last successful code request, or 0 when none is known. It is set
     * here after sending and by LoginActivity from preferences.
     */
    var lastCodeTime: Long = 0L

    /**
     * Preference key shared with LoginActivity; changing it makes any previously saved send time
     * unreadable.
     */
    val codeTimeKey: String = "GET_CODE_TIME_KEY"
    @JvmField val codeEnabled = ObservableField<Boolean>().apply { set(true) }
    @JvmField val loginEnabled = ObservableField<Boolean>().apply { set(false) }
    @JvmField val protocolAgreed = ObservableField<Boolean>().apply { set(false) }
    @JvmField val codeButtonText = ObservableField<String>().apply { set(activity.getString(StringRes.login_phone_code_get)) }
    val codeIntervalSeconds = 60
    var phone: String = ""
    var smsCode: String = ""
    val handler: Handler = Handler(Looper.getMainLooper())
    val countDownTimer = K_2(5, this@LoginViewModule, activity)

    fun updateLoginEnabled() {
        // Exactly 11 characters are required. For example, a 10-character phone keeps loginEnabled
        // false even when a code is present.
        val hasPhone = phone.length == 11
        val hasCode = smsCode.length > 0
        loginEnabled.set(hasPhone && hasCode)
    }

    fun sendSmsCode() {
        Log.i("ZHCA", "login getCode -")
        // Same 11-character rule as updateLoginEnabled, so shorter or longer input never starts a
        // request.
        if (phone.length != 11) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        LoginRequest(mContext).getSmsCode(phone) { isSuccess, errMsg, sendCode ->
            if (isSuccess) {
                Log.i("ZHCA", "login getCode - $sendCode")
                Toast.makeText(mContext, errMsg ?: "验证码已发送", Toast.LENGTH_SHORT).show()
                // The time is stored as a decimal string because LoginActivity reads it back with
                // getString and toLong; apply writes it asynchronously.
                lastCodeTime = System.currentTimeMillis()
                val editor = mContext.getSharedPreferences("com.zhca", Context.MODE_PRIVATE).edit()
                editor.putString(codeTimeKey, lastCodeTime.toString())
                editor.apply()
                countDownTimer.run()
            } else {
                Toast.makeText(mContext, errMsg ?: "获取失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun login() {
        // Only an explicit false blocks here; a null value in protocolAgreed passes this check.
        if (protocolAgreed.get() == false) {
            Toast.makeText(mContext, "请同意用户协议和隐私政策", Toast.LENGTH_SHORT).show()
            return
        }
        // The phone length is checked before the code, so when both are missing only the phone
        // message is shown.
        if (phone.length != 11 || smsCode.isEmpty()) {
            if (phone.length != 11) {
                Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show()
            }
            return
        }
        SmsCheckRequest(mContext).check(phone, smsCode) { isSuccess, errMsg, smsResult ->
            if (isSuccess) {
                val accessToken = smsResult?.access_token ?: ""
                // The access token is saved before GetUserTokenRequest is issued. A missing token
                // in smsResult is stored as an empty string.
                e_2.saveAccessToken(mContext, accessToken)
                GetUserTokenRequest(mContext).getUserToken { success, tokenMsg, userTokenResult ->
                    if (success) {
                        e_2.putPrefString(mContext, "com.zhca.login.userToken", userTokenResult?.userToken ?: "")
                        // Only newUser == 1 opens the real-name page. HhSdkUtils.isDev picks the
                        // test or production host.
                        if (smsResult?.newUser == 1) {
                            val realNameUrl = if (HhSdkUtils.isDev) "https://mhealth-test.example/_cp/h5/realname.html"
                            else "https://portal.example/h5/realname.html"
                            HhSdkUtils.openBrowser(mContext, null, realNameUrl)
                        }
                        Toast.makeText(mContext, tokenMsg ?: "验证成功", Toast.LENGTH_SHORT).show()
                        val settings = k_2.sdkViewModel
                        // When k_2.sdkViewModel is null, the version step is skipped and the login still
                        // finishes.
                        if (settings != null) {
                            val request = settings.versionRequest
                            request.version = 1
                            request.postValue(request)
                        }
                        (mContext as Activity).finish()
                    } else {
                        // If the user-token step fails, the access token saved above is cleared
                        // again, so a half-finished login leaves no access token behind.
                        e_2.saveAccessToken(mContext, "")
                        Toast.makeText(mContext, tokenMsg ?: "用户异常", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(mContext, errMsg ?: "验证失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
