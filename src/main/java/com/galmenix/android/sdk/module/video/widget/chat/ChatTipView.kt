/*
 * Inflates a chat tip layout into this frame, keeps its tips text view for callers to fill, and
 * starts out hidden.
 */
package com.galmenix.android.sdk.module.video.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.log.Logger
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.LayoutRes
import app.internal.e_2

class ChatTipView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
    val tips: TextView

    init {
        inflate(context, LayoutRes.hh_chat_tip_layout, this)
        tips = findViewById(IdRes.tips)
        // Set to GONE so it takes no layout space until something makes it visible.
        hide()
    }
    
    fun hide() {
        visibility = View.GONE
    }

    fun reset() {
        try {
            hide()
            hide()
            e_2.isActivityDestroyed(context)
        }catch (e: Exception) {
            Logger.error(e.message)
        }
    }
}
