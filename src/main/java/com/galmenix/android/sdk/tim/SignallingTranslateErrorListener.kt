/*
 * Logs a failed signalling send, appending the message f_2.getErrorMessage returns for the
 * Signalling's activity and the error.
 */
package com.galmenix.android.sdk.tim

import app.log.Logger
import app.net.ErrorCallback
import com.galmenix.android.sdk.base.net.volley.VolleyError
import app.internal.f_2

class SignallingTranslateErrorListener(val signalling: Signalling, val kind: Int) : ErrorCallback {
    override fun onError(error: VolleyError?) {
        Logger.error("Signalling translate send error:" + f_2.getErrorMessage(signalling.activity, error))
    }
}
