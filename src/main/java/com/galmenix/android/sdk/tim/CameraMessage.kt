package com.galmenix.android.sdk.tim

import android.content.Context
import app.internal.k_2

/**
 * Repeated to the doctor every 5 s while the user's camera serves a snapshot (CameraLoopTask 1):
 * the doctor's side keeps showing the user as audio-only.
 */
class CameraMessage(val context: Context, val orderId: String?) {
    @JvmField var doctorUuid: Long = 0L
    @JvmField var callInfo: HashMap<*, *>? = null

    fun send() {
        val body = Body("SWITCH_TO_AUDIO", orderId)
        body.toUuid = doctorUuid
        body.uuid = callInfo?.get("fromUuid") as? Long ?: 0L
        body.fromUuid = body.uuid
        k_2.E(context, SendMessageRequest(callInfo, body), TimCallbackHub(16), null)
    }
}
