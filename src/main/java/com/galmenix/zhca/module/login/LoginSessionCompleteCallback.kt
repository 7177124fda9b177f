/*
 * Handles the result of a user-token request as a three-argument function. On success it stores
 * the user token and opens the real-name page when newUser is 1. It then shows successToast if one
 * was given, posts versionRequest with version 1 when k_2.sdkViewModel exists, runs onFinished and
 * closes the host activity. On failure it clears the saved access token and shows errMsg, or a
 * fallback string when errMsg is null.
 */
package com.galmenix.zhca.module.login

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.module.login.data.GetUserTokenResultMode
import app.internal.e_2
import app.internal.k_2
import app.res.StringRes

internal class LoginSessionCompleteCallback(
    private val context: Context,
    private val successToast: String?,
    private val newUser: Int,
    private val onFinished: (() -> Unit)?
) : (Boolean, String?, GetUserTokenResultMode?) -> Unit {
    override fun invoke(isSuccess: Boolean, errMsg: String?, result: GetUserTokenResultMode?) {
        if (isSuccess) {
            e_2.putPrefString(context, "com.zhca.login.userToken", result?.userToken ?: "")
            if (newUser == 1) {
                val realNameUrl =
                    if (HhSdkUtils.isDev) "https://mhealth-test.example/_cp/h5/realname.html" else "https://portal.example/h5/realname.html"
                HhSdkUtils.openBrowser(context, null, realNameUrl)
            }
            successToast?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            val settings = k_2.sdkViewModel
            if (settings != null) {
                val request = settings.versionRequest
                request.version = 1
                request.postValue(request)
            }
            onFinished?.invoke()
            // Finishing is skipped when context is not an Activity or is already finishing;
            // onFinished has still run in both cases.
            if (context is Activity && !context.isFinishing) {
                context.finish()
            }
            return
        }

        e_2.saveAccessToken(context, "")
        Toast.makeText(
            context,
            errMsg ?: context.getString(StringRes.one_click_login_user_error),
            Toast.LENGTH_SHORT
        ).show()
    }
}
