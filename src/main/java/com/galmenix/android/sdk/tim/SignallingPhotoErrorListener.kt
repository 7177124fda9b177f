/*
 * Logs the failure of a Signalling photo request, with kind choosing the label: 0 marks it as the
 * open-camera command and any other value as the camera-photo send.
 */
package com.galmenix.android.sdk.tim

import app.log.Logger
import com.galmenix.android.sdk.base.net.volley.VolleyError
import app.net.ErrorCallback
import app.internal.f_2

class SignallingPhotoErrorListener(val signalling: Signalling, val kind: Int) : ErrorCallback{
    override fun onError(error: VolleyError?) {
        when(kind){
            0 -> Logger.error("Signalling sendOpenCameraCommand send error:" + f_2.getErrorMessage(signalling.activity, error))
            else -> Logger.error("Signalling sendCameraPhoto send error:" + f_2.getErrorMessage(signalling.activity, error))
        }
    }
}
