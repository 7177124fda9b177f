/*
 * Logs the failure of a Signalling send request, with kind choosing the label: 0 for the
 * open-camera command, 1 for cancel, and any other value for refuse.
 */
package com.galmenix.android.sdk.tim

import app.log.Logger
import com.galmenix.android.sdk.base.net.volley.VolleyError
import app.net.ErrorCallback
import app.internal.f_2

class SignallingCommandErrorListener(val signalling: Signalling, val kind: Int) : ErrorCallback{
    override fun onError(error: VolleyError?) {
        // The message is the label followed by the text from f_2.getErrorMessage for the
        // signalling activity and the error, which may be null.
        when(kind){
            0 -> Logger.error("Signalling sendOpenCameraCommand send error:" + f_2.getErrorMessage(signalling.activity, error))
            1 -> Logger.error("Signalling cancel send error:" + f_2.getErrorMessage(signalling.activity, error))
            else -> Logger.error("Signalling sendRefuse send error:" + f_2.getErrorMessage(signalling.activity, error))
        }
    }
}
