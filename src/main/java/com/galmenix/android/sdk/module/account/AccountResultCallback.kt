/*
 * Turns account network results into callbacks. onResponse reads the response as a ThirdCallback
 * and passes its userToken to ThirdAccountLogin.loginWithToken. onError reports failure with text
 * from f_2.getErrorMessage. onResult sends a deletion event to e_2.logEvent, named by the outcome.
 */
package com.galmenix.android.sdk.module.account

import android.content.Context
import app.common.CommonUtils
import app.im.ImMessageDispatcher
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.video.widget.chat.qr.MemberDelDC
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.internal.e_2
import app.internal.f_2
import app.net.ErrorCallback
import app.net.ResponseHandler

/**
 * callback is cast to ImMessageDispatcher in onResponse and onError and to MemberDelDC in
 * onResult, so it must match the role this instance serves.
 */
class AccountResultCallback(val context: Context, val callback: Any?) : ResponseHandler<Any?>,
        ErrorCallback, DataCallback {

    override fun onResponse(response: Any?) {
        val config: ThirdCallback? = response as ThirdCallback?
        val cal = callback as ImMessageDispatcher?
        if (config == null) {
            // A null response ends here as a failure; if callback is also null, the !! throws
            // instead.
            cal!!.onResult(false, "Server data is null")
            return
        }
        ThirdAccountLogin.loginWithToken(context, config.userToken, cal)
    }

    override fun onError(e: VolleyError?) {
        (callback as ImMessageDispatcher).onResult(false, f_2.getErrorMessage(context, e))
    }

    override fun onResult(success: Boolean, message: String?) {
        // Logs TVDelAccount only when success is true and mData is true; every other case logs
        // TVDelAccountFail with the message, and a null mData throws.
        if(success && (callback as MemberDelDC).mData!!) {
            e_2.logEvent(context, "TVDelAccount", HhSdkUtils.createMap1(CommonUtils.getToken(context), "account"))
        } else {
            e_2.logEvent(context, "TVDelAccountFail", HhSdkUtils.createMap2("account", CommonUtils.getToken(context), "errorMsg", message))
        }
    }
}
