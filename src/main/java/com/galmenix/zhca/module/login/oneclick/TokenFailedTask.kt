/*
 * Handles a token-failure callback on the main thread. It parses and logs the code and message,
 * both null when the JSON does not parse, closes the login page, then calls onUnavailable for
 * every code, listed or not.
 */
package com.galmenix.zhca.module.login.oneclick

import android.app.Activity
import android.util.Log
import functions.ReloadUrlListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

class TokenFailedTask(
    private val json: String,
    private val activity: Activity,
    private val helper: PhoneNumberAuthHelper,
    private val onUnavailable: ReloadUrlListener
) : Runnable {
    override fun run() {
        val ret = OneClickLogin.parseToken(json)
        Log.i(
            "ZHCA",
            "oneClick onTokenFailed code=${ret?.code} msg=${ret?.msg}"
        )
        helper.quitLoginPage()
        when (ret?.code) {
            "700000", "700010", "700011" -> onUnavailable.invoke()
            else -> onUnavailable.invoke()
        }
    }
}
