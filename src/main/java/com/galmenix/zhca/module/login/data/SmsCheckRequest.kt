/*
 * Verifies an SMS code by pairing phone and code with the literals "phone" and "code" in
 * createMap2. It sends them as an AuthApiRequest through the inherited request, with a
 * ResultCallback carrying the optional CheckSmsResultMode listener.
 */
package com.galmenix.zhca.module.login.data

import android.content.Context
import app.callback.ResultListener
import app.login.request.AuthApiRequest
import app.upload.ResultCallback
import com.galmenix.android.sdk.base.controller.HHDataController
import com.galmenix.android.sdk.tim.HhSdkUtils

class SmsCheckRequest(context: Context) : HHDataController<CheckSmsResultMode>(context) {

    fun check(phone: String, code: String, listener: ResultListener<CheckSmsResultMode>? = null) {
        val params = HhSdkUtils.createMap2("phone", phone, "code", code)
        val request = AuthApiRequest(null, params, 2)
        request(request, ResultCallback(5, listener, this))
    }
}
