/*
 * Handles each incoming IM message in a fixed order. A message whose timestamp trails the server
 * clock by more than 80 seconds is reported through a log record and dropped. Otherwise a custom
 * element's payload goes to TimMessageHandler, and a message that is still unread is marked read.
 * appContext is read once per message and passed on as it is, so it is null if never assigned. Any
 * exception ends in the outer catch and is logged.
 */
package com.galmenix.android.sdk.tim

import android.content.Context

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

import app.common.MultiCallback
import app.log.Logger
import app.internal.f_2
import app.text.ErrorText

class NewMessageListener : V2TIMAdvancedMsgListener() {

    /**
     * Context handed to the log sender and to TimMessageHandler.
     */
    @JvmField
    var appContext: Context? = null

    override fun onRecvNewMessage(message: V2TIMMessage?) {
        val context = appContext
        try {
            val time = V2TIMManager.getInstance().serverTime
            // A null message throws here and lands in the outer catch, so nothing is parsed or
            // marked read.
            val messageTime = message!!.timestamp
            Logger.error(
                "serverTime ----->$time" +
                        "     messageTime ---->$messageTime" +
                        "  current --->" + System.currentTimeMillis() / 1000
            )
            // Example: server time 1000 and message time 915 differ by 85, so the message is
            // reported. Any failure while building the report is caught here, so the drop check
            // below still runs.
            if (time - messageTime > 80) try {
                val data = message.customElem.data
                f_2.sendLog(
                    context, HhSdkUtils.createMap4("action",
                        "RECEIVE_NEW_MESSAGE_LONG_TIME",
                        "message", data,
                        "serverTime", time,
                        "messageTime", messageTime
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The check repeats so that a late message returns before parsing and before being
            // marked read. A gap of exactly 80 is kept.
            if (time - messageTime > 80) {
                Logger.error("message time is long drop it")
                return
            }
            // Only custom elements reach TimMessageHandler. Other element types are just marked
            // read.
            when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    val handler = TimMessageHandler.getInstance(context)
                    message.userID
                    handler.parseCustomMessage(message.customElem.data)
                }
            }

            if (!message.isRead) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(message.userID, MultiCallback(13))
            }
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("onRecvNewMessage error:")))
        }
    }
}
