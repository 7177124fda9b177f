/*
 * Handles the result of a request made for UpdateCountAct. On success it parses the
 * CardMessageInfo content as DrugJson, derives a URL with EleData.getEleUrl, stores it on
 * act.rxData and opens it in the SDK browser. On error it shows a toast. Both paths first dismiss
 * the activity's progress indicator.
 */
package com.galmenix.android.sdk.module.drug

import app.log.Logger
import app.progress.UiHelper
import com.google.gson.Gson
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.card.DrugJson
import com.galmenix.android.sdk.module.card.entity.CardMessageInfo
import com.galmenix.android.sdk.module.drug.ele.EleData
import app.internal.e_2
import app.internal.f_2
import app.net.ErrorCallback
import app.net.ResponseHandler

class EleUrlCallback(val act: UpdateCountAct) : ResponseHandler<Any?>, ErrorCallback {
    override fun onResponse(o: Any?) {
        val info = o as CardMessageInfo?
        act.dataPresenter.dismissProgress(act)
        val user = act.rxData
        // Progress is dismissed before this check, so a null response or missing rxData ends
        // quietly with the indicator hidden.
        if (info == null || user == null) return
        val drug = Gson().fromJson(info.content, DrugJson::class.java)
        user.mEleData = EleData.getEleUrl(drug)
        val url = user.mEleData
        try {
            // A destroyed activity skips navigation, but the URL is already stored on rxData.
            if (e_2.isActivityDestroyed(act)) return
            SDKRoute.backMessage(act)
            SDKRoute.browser(act, "", url, true)
        } catch (e: Exception) {
            Logger.error("")
        }
    }

    override fun onError(error: VolleyError?) {
        act.dataPresenter.dismissProgress(act)
        UiHelper.showToast(act, f_2.getErrorMessage(act, error))
    }
}
