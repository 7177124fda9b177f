/*
 * Handles a token-success callback on the main thread by parsing the JSON. It then delivers a
 * trimmed token, retries once, waits, or reports the login as unavailable. The one-element steps
 * array records whether the single retry has been used.
 */
package com.galmenix.zhca.module.login.oneclick

import android.app.Activity
import android.util.Log
import functions.ReloadUrlListener
import functions.StringCallback
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

class TokenSuccessTask(
    private val activity: Activity,
    private val helper: PhoneNumberAuthHelper,
    private val json: String,
    private val steps: Array<OneClickLoginHelper.LoginStep>,
    private val onSuccess: StringCallback,
    private val onUnavailable: ReloadUrlListener
) : Runnable {
    override fun run() {
        val ret = OneClickLogin.parseToken(json)
        // Unparseable JSON ends the flow without closing the login page.
        if (ret == null) {
            onUnavailable.invoke()
            return
        }
        Log.i("ZHCA", "oneClick onTokenSuccess code=${ret.code}")
        val token = ret.token?.trim()
        // Only code 600000 with a non-blank token succeeds; the page is closed before onSuccess
        // gets the trimmed token.
        if (ret.code == "600000" && !token.isNullOrEmpty()) {
            helper.quitLoginPage()
            Log.i("ZHCA", "oneClick carrier token received")
            onSuccess.invoke(token)
            return
        }
        when (ret.code) {
            "600000" -> {
                // 600000 without a token: the first time, the step switches to GET_TOKEN and the
                // token is requested again with a 5000 ms timeout; a second such result reports
                // unavailable.
                if (steps[0] == OneClickLoginHelper.LoginStep.CHECK_ENV) {
                    steps[0] = OneClickLoginHelper.LoginStep.GET_TOKEN
                    helper.getLoginToken(activity, 5000)
                } else {
                    onUnavailable.invoke()
                }
            }
            // The carrier's sign-in page is shown: the token or the failure comes later.
            "600001" -> {}
            "700000" -> {
                helper.quitLoginPage()
                onUnavailable.invoke()
            }
            "700010" -> {
                helper.quitLoginPage()
                onUnavailable.invoke()
            }
            "700011" -> {
                helper.quitLoginPage()
                onUnavailable.invoke()
            }
            else -> {
                // Other codes report unavailable only before the retry; after it, nothing is
                // called.
                if (steps[0] == OneClickLoginHelper.LoginStep.CHECK_ENV) {
                    onUnavailable.invoke()
                }
            }
        }
    }
}
