/*
 * Runs one of several UI or call tasks when posted, with taskType choosing the task and target
 * cast to the type that task needs. Values 0 to 16 each have their own branch, and any other
 * value, negatives included, dismisses a CallDialog. A target of the wrong type for its taskType
 * throws ClassCastException out of run, because the casts sit outside the try blocks. Branches 7,
 * 8, 12, 13 and 14 reach private members of library objects by reflection. Branch 16 advances a
 * counter stored on the WaitView, so it moves one step each time it is posted.
 */
package app.rtc

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import app.call.controller.BaseChatController
import app.comment.DialogAnimationListener
import app.log.Logger
import app.call.DialogClickListener
import app.call.VideoViewModel
import com.google.android.material.internal.ViewUtils
import com.google.android.material.motion.MaterialBackOrchestrator
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.module.call.widget.CallDialog
import com.galmenix.android.sdk.module.video.comment.HHBaseBottomDialog
import com.galmenix.android.sdk.module.video.comment.HHBaseCenterDialog
import com.galmenix.android.sdk.module.video.comment.QuestionView
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.widget.HHCircleTickView
import com.galmenix.android.sdk.uikit.widget.WaitView
import com.galmenix.zhca.WelcomeAct
import app.res.ProtocolAgreementHandler
import app.text.ErrorText

/**
 * 通用 Runnable 实现，通过 taskType 区分不同任务
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // The cast comes before the try, so only failures inside doHangupNotify are
                // logged; a wrong target type still throws.
                val chat = target as CallRoomListener
                try {
                    Logger.error("RTC forceHangup")
                    chat.doHangupNotify()
                } catch (e: Exception) {
                    Logger.error(ErrorText.format(e, StringBuilder("RTC error ---->")))
                }
            }
            // Wraps the WelcomeAct in a new ProtocolAgreementHandler and reports the result as
            // accepted (true).
            1 -> ProtocolAgreementHandler(target as WelcomeAct).onResult(true)
            2 -> {
                // A failure to dismiss is logged with toString only, so no stack trace is kept.
                val dialog = (target as DialogAnimationListener).dialog as HHBaseBottomDialog
                try {
                    HHBaseBottomDialog.dismissSuper(dialog)
                } catch (e: Exception) {
                    Logger.error(e.toString())
                }
            }
            3 -> {
                val dialog = (target as DialogAnimationListener).dialog as HHBaseCenterDialog
                try {
                    HHBaseCenterDialog.dismissSuper(dialog)
                } catch (e: Exception) {
                    Logger.error(e.toString())
                }
            }
            4 -> {
                // The view is hidden on every run.
                val questionView = target as QuestionView
                questionView.visibility = View.GONE
                val q = questionView.listener
                // Once the comment is created and the rating view shown, listener is cleared, so
                // running again only hides the view and sends nothing a second time.
                if (q != null) {
                    q.dialog.commentDC.create(q.dialog.orderId, q.dialog.questionId, questionView.getSelectedText(), null)
                    q.dialog.ratingView.visibility = View.VISIBLE
                    questionView.listener = null
                }
            }
            5 -> {
                val chat = target as VideoViewModel
                try {
                    // The alert is built on chat.activity. timeoutDialog is assigned only after
                    // show returns, so any exception leaves the previous value in place.
                    val alertDialog = AlertDialog.Builder(chat.activity)
                    alertDialog.setMessage(StringResIds.hh_error_tip_chat_connect_over_time)
                    // The OK button uses a DialogClickListener built with chat and mode 0.
                    alertDialog.setPositiveButton(StringResIds.hh_sdk_ok, DialogClickListener(chat, 0))
                    // Not cancelable; the shown dialog is kept on chat.timeoutDialog.
                    alertDialog.setCancelable(false)
                    chat.timeoutDialog = alertDialog.show()
                } catch (e: Exception) {
                    Logger.error(ErrorText.format(e, StringBuilder("showTimeOutAlert error:")))
                }
            }
            6 -> {
                val controller = target as BaseChatController
                controller.hideController()
            }
            7 -> {
                // Emoji2's font-request metadata loader is package-private: its own createMetadata
                // builds the typeface and reports the result to its callback once.
                val call = target!!
                // getDeclaredMethod looks only at the runtime class, not its superclasses. A
                // missing method throws NoSuchMethodException, and nothing here catches it.
                call.javaClass.getDeclaredMethod("createMetadata").apply { isAccessible = true }.invoke(call)
            }
            8 -> {
                // ProcessLifecycleOwner keeps its counters private: its delayed pause runnable sends
                // ON_PAUSE and then ON_STOP as the counters allow.
                val lifecycle = target as ProcessLifecycleOwner
                (ProcessLifecycleOwner::class.java.getDeclaredField("delayedPauseRunnable").apply { isAccessible = true }.get(lifecycle) as Runnable).run()
            }
            9 -> {
                val view = target as View
                view.requestLayout()
            }
            10 -> {
                val helper = target as EditText
                ViewUtils.requestFocusAndShowKeyboard(helper, false)
            }
            11 -> {
                val runnable = target as MaterialBackOrchestrator
                runnable.startListeningForBackCallbacksWithPriorityOverlay()
            }
            12 -> {
                // The side sheet's settling tracker is private: its own runnable continues settling.
                val listener = target!!
                (listener.javaClass.getDeclaredField("continueSettlingRunnable").apply { isAccessible = true }.get(listener) as Runnable).run()
            }
            13 -> {
                // The text field's end icon delegates are package-private: called and set by name.
                val helper = target!!
                // Calls animateIcon with true.
                helper.javaClass.getDeclaredMethod("animateIcon", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(helper, true)
            }
            14 -> {
                val helper = target!!
                val cls = helper.javaClass
                // The cast assumes the field holds an AutoCompleteTextView. A missing field throws
                // NoSuchFieldException, which is not caught.
                val visible = (cls.getDeclaredField("autoCompleteTextView").apply { isAccessible = true }.get(helper) as AutoCompleteTextView).isPopupShowing
                // The popup's showing state is read once and used both for setEndIconChecked and for
                // dropdownPopupDirty, so the two stay in step.
                cls.getDeclaredMethod("setEndIconChecked", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(helper, visible)
                // setBoolean requires dropdownPopupDirty to be a primitive boolean field.
                cls.getDeclaredField("dropdownPopupDirty").apply { isAccessible = true }.setBoolean(helper, visible)
            }
            15 -> {
                val runnable = target as HHCircleTickView
                runnable.isTickDone = true
                // postInvalidate only schedules a redraw, so the finished tick appears on the next
                // frame and this may run off the UI thread.
                runnable.postInvalidate()
            }
            16 -> {
                val waitView = target as WaitView
                // The text comes from the current dotState, and the state then advances
                // 10→11→12→10. For example, state 12 shows "..." and resets to 10, while any value
                // outside 10–12 shows an empty string and moves to 10.
                val text = when (waitView.dotState) {
                    10 -> "."
                    11 -> ".."
                    12 -> "..."
                    else -> ""
                }
                waitView.setText(text)
                when (waitView.dotState) {
                    10 -> waitView.dotState = 11
                    11 -> waitView.dotState = 12
                    else -> waitView.dotState = 10
                }
            }
            else -> {
                // This branch covers every taskType not matched above.
                val dialog = target as DialogAnimationListener
                try {
                    CallDialog.dismissSuper(dialog.dialog as CallDialog)
                } catch (e: Exception) {
                    Logger.error(e.toString())
                }
            }
        }
    }
}
