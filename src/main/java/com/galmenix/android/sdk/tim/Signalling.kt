package com.galmenix.android.sdk.tim

import app.common.CommonUtils
import com.galmenix.android.sdk.module.video.VideoAct
import config.AppConfig
import app.internal.k_2

/**
 * The call commands the app sends to the doctor's side (call_wmp, cancel, SWITCH_TO_*, translate,
 * reject), each as a SendMessageRequest to targetUuid about the order chatId. rejectSignal use:
 * uuid is the doctor whose call back is refused, orderId its order.
 */
class Signalling {
    @JvmField var activity: VideoAct? = null
    @JvmField var targetUuid: Long = 0L
    @JvmField var chatId: String? = null
    @JvmField var uuid: Long = 0L
    @JvmField var orderId: String? = null

    private fun ownUuid(): Long = CommonUtils.getUserExtension(activity)?.uuid ?: 0L

    fun buildTargetParams(target: Long): HashMap<String?, Any?> {
        return HhSdkUtils.createMap3("toUuid", target, "fromUuid", ownUuid(), "sdkProductId", AppConfig.productId)
    }

    fun buildCallParams(): HashMap<String?, Any?> = buildTargetParams(targetUuid)

    fun createCommandBody(command: String?, chatId: String?): Body {
        val body = Body(command, chatId)
        body.uuid = ownUuid()
        body.fromUuid = body.uuid
        body.toUuid = targetUuid
        return body
    }

    fun sendCancelMessage() {
        k_2.E(activity, SendMessageRequest(buildCallParams(), createCommandBody("cancel", chatId)), TimCallbackHub(16),
            SignallingCommandErrorListener(this, 1))
    }

    fun sendCancelAll() {
        k_2.E(activity, SendMessageRequest(buildCallParams(), createCommandBody("cancel_all", chatId)), TimCallbackHub(16),
            SignallingCommandErrorListener(this, 1))
    }

    /** Refuses the doctor's call back (uuid, orderId). */
    fun send() {
        targetUuid = uuid
        k_2.E(activity, SendMessageRequest(buildTargetParams(uuid), createCommandBody("reject", orderId)), TimCallbackHub(16),
            SignallingCommandErrorListener(this, 2))
    }
}
