/*
 * Receives the SDK's token results and hands each one off to the main thread. A failure becomes a
 * TokenFailedTask and a success becomes a TokenSuccessTask, each given the raw JSON, the activity
 * and the helper. Only the success task also gets the shared steps array and onSuccess; no parsing
 * happens here.
 */
package com.galmenix.zhca.module.login.oneclick

import android.app.Activity
import android.util.Log
import functions.ReloadUrlListener
import functions.StringCallback
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

class OneClickTokenListener(
    private val activity: Activity,
    private val helper: PhoneNumberAuthHelper,
    private val steps: Array<OneClickLoginHelper.LoginStep>,
    private val onSuccess: StringCallback,
    private val onUnavailable: ReloadUrlListener
) : TokenResultListener {
    override fun onTokenFailed(json: String) {
        Log.i("ZHCA", "one login TokenFailed: $json")
        OneClickLogin.mainHandler.post(TokenFailedTask(json, activity, helper, onUnavailable))
    }

    override fun onTokenSuccess(json: String) {
        Log.i("ZHCA", "one login TokenSuccess")
        OneClickLogin.mainHandler.post(TokenSuccessTask(activity, helper, json, steps, onSuccess, onUnavailable))
    }
}
