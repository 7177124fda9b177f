package com.galmenix.android.sdk.tim

import java.io.Serializable

/**
 * A call command between the app and the doctor's side (sent as JSON, received as an IM custom
 * message): the command, its order, the room (chatId) and who it is from and for.
 */
class Body() : Serializable {
    @JvmField var command: String? = null
    @JvmField var orderId: String? = null
    @JvmField var chatId: String? = null
    @JvmField var uuid: Long = 0L
    @JvmField var fromUuid: Long = 0L
    @JvmField var toUuid: Long = 0L
    @JvmField var language: String? = null

    constructor(command: String?, orderId: String?) : this() {
        this.command = command
        this.orderId = orderId
    }

    constructor(command: String?, orderId: String?, chatId: String?) : this(command, orderId) {
        this.chatId = chatId
    }
}
