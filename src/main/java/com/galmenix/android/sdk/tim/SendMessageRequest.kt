package com.galmenix.android.sdk.tim

import com.galmenix.android.sdk.base.model.HHEmptyModel
import com.galmenix.android.sdk.base.model.HHModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import request.BaseRequest
import java.lang.reflect.Type

/**
 * A message to the doctor's side (/miniprogram/sendNetMsgByWx): params say who to (toUuid, fromUuid,
 * sdkProductId), the body is the command as JSON.
 */
class SendMessageRequest(params: HashMap<*, *>?, message: Body) : BaseRequest(params, null) {
    init {
        body = Gson().toJson(message).toByteArray(Charsets.UTF_8)
    }

    override fun getResponseType(): Type = object : TypeToken<HHModel<HHEmptyModel>>() {}.type

    override fun getPath(): String = "/miniprogram/sendNetMsgByWx"
}
