package app.rtc

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.TypefaceCompatUtil
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.m_2
import androidx.lifecycle.F_2
import androidx.lifecycle.Lifecycle
import app.call.controller.BaseChatController
import app.comment.DialogAnimationListener
import app.log.Logger
import app.sidesheet.SettleTracker
import app.call.DialogClickListener
import app.call.VideoViewModel
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.sidesheet.SideSheetBehavior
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
import kotlin.text.v_2

/**
 * 通用 Runnable 实现，通过 taskType 区分不同任务
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {

    /**
     * target must be the type that its taskType expects, or the cast throws ClassCastException.
     * Any taskType outside 0..16 is treated as a CallDialog dismissal.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val chat = target as CallRoomListener
                try {
                    Logger.error("RTC forceHangup")
                    // Errors from the hangup notification are logged so the posted task never
                    // throws.
                    chat.doHangupNotify()
                } catch (e: Exception) {
                    Logger.error(v_2.format(e, StringBuilder("RTC error ---->")))
                }
            }
            1 -> ProtocolAgreementHandler(target as WelcomeAct).onResult(true)
            2 -> {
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
                val questionView = target as QuestionView
                questionView.visibility = View.GONE
                val q = questionView.listener
                if (q != null) {
                    // The selected text is read before the question is cleared.
                    q.dialog.commentDC.create(q.dialog.orderId, q.dialog.questionId, questionView.getSelectedText(), null)
                    q.dialog.ratingView.visibility = View.VISIBLE
                    questionView.listener = null
                }
            }
            5 -> {
                val chat = target as VideoViewModel
                try {
                    val alertDialog = AlertDialog.Builder(chat.activity)
                    alertDialog.setMessage(StringResIds.hh_error_tip_chat_connect_over_time)
                    alertDialog.setPositiveButton(StringResIds.hh_sdk_ok, DialogClickListener(chat, 0))
                    // Not cancelable; the shown dialog is kept on chat.timeoutDialog.
                    alertDialog.setCancelable(false)
                    chat.timeoutDialog = alertDialog.show()
                } catch (e: Exception) {
                    Logger.error(v_2.format(e, StringBuilder("showTimeOutAlert error:")))
                }
            }
            6 -> {
                val controller = target as BaseChatController
                controller.hideController()
            }
            7 -> {
                val call = target as m_2
                // The null check on h is made under the lock on d, so no result is reported once h
                // has been cleared.
                synchronized(call.d) {
                    if (call.h == null) {
                        return
                    }
                }
                try {
                    val fontRequestResult = call.b()
                    val code = fontRequestResult.e
                    if (code == 2) {
                        synchronized(call.d) {}
                    }
                    // Any non-zero code is thrown, so the catch below reports it through h.a.
                    if (code != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($code)")
                    }
                    val metadataRepo = try {
                        // Paired with g_2.b() in finally, so it runs even when building the
                        // typeface fails.
                        androidx.core.os.g_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface2: Typeface? = call.c.buildTypeface(call.a, fontRequestResult)
                        val buffer = TypefaceCompatUtil.mmap(call.a, null, fontRequestResult.a)
                        if (buffer == null || typeface2 == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        MetadataRepo.create(typeface2, buffer)
                    } finally {
                        androidx.core.os.g_2.b()
                    }
                    // Success and failure both report under the lock on d and then call call.a(),
                    // so that call runs once on either path.
                    synchronized(call.d) {
                        val h = call.h
                        h?.b(metadataRepo)
                    }
                    call.a()
                } catch (e: Throwable) {
                    synchronized(call.d) {
                        val h = call.h
                        h?.a(e)
                    }
                    call.a()
                }
            }
            8 -> {
                val lifecycle = target as F_2
                val i = lifecycle.b
                val registry = lifecycle.f
                // ON_PAUSE is sent before ON_STOP. ON_STOP also needs c, which is set in the same
                // pass when b is 0.
                if (i == 0) {
                    lifecycle.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (lifecycle.a == 0 && lifecycle.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    lifecycle.d = true
                }
            }
            9 -> {
                val view = target as View
                view.requestLayout()
            }
            10 -> {
                val helper = target as EditText
                DateSelector.b(helper)
            }
            11 -> {
                val runnable = target as MaterialBackOrchestrator
                runnable.startListeningForBackCallbacksWithPriorityOverlay()
            }
            12 -> {
                val listener = target as SettleTracker
                listener.isContinuing = false
                val behavior = listener.behavior as SideSheetBehavior<*>
                val callback = behavior.i
                // Settling continues while callback.h() is true. Otherwise, when behavior.h is 2,
                // the target state is applied directly.
                if (callback != null && callback.h()) {
                    listener.continueSettling(listener.targetState)
                } else if (behavior.h == 2) {
                    behavior.u(listener.targetState)
                }
            }
            13 -> {
                val helper = target as com.google.android.material.textfield.c_2
                helper.s(true)
            }
            14 -> {
                val helper = target as com.google.android.material.textfield.h_2
                val visible = helper.h.isPopupShowing
                // The popup's showing state is read once and used both for s() and for m, so the
                // two stay in step.
                helper.s(visible)
                helper.m = visible
            }
            15 -> {
                val runnable = target as HHCircleTickView
                runnable.isTickDone = true
                runnable.postInvalidate()
            }
            16 -> {
                val waitView = target as WaitView
                // The dots cycle 10 → 11 → 12 → 10. Any other state shows no text and restarts at
                // 10.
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
