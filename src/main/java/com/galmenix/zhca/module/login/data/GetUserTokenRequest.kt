/*
 * Fetches a user token by building an AuthApiRequest with no parameters and submitting it through
 * the inherited request. The call passes a ResultCallback that holds the optional listener and
 * this controller.
 */
package com.galmenix.zhca.module.login.data

import android.content.Context
import app.callback.ResultListener
import app.login.request.AuthApiRequest
import app.upload.ResultCallback
import com.galmenix.android.sdk.base.controller.HHDataController

class GetUserTokenRequest(context: Context) : HHDataController<GetUserTokenResultMode>(context) {

    fun getUserToken(listener: ResultListener<GetUserTokenResultMode>? = null) {
        val request = AuthApiRequest(null, null, 0)
        request(request, ResultCallback(3, listener, this))
    }
}
