/*
 * Requests an SMS code by wrapping the phone number in a parameter map with HhSdkUtils.createMap1.
 * It sends the map as an AuthApiRequest through the inherited request, with a ResultCallback
 * holding the optional listener and this controller.
 */
package com.galmenix.zhca.module.login.data

import android.content.Context
import app.callback.ResultListener
import app.login.request.AuthApiRequest
import app.upload.ResultCallback
import com.galmenix.android.sdk.base.controller.HHDataController
import com.galmenix.android.sdk.tim.HhSdkUtils

class LoginRequest(context: Context) : HHDataController<String?>(context) {

    fun getSmsCode(phone: String, listener: ResultListener<String>? = null) {
        val params = HhSdkUtils.createMap1(phone, "phone")
        val request = AuthApiRequest(null, params, 1)
        request(request, ResultCallback(4, listener, this))
    }
}
