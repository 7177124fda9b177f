/*
 * Routes a click to one of many actions chosen by the integer type fixed at construction, casting
 * the untyped target to the class that type expects. Each case works only on its cast target and
 * on helpers reached through it. The three hangup cases (6, 7, 8) and the camera toggle (16) act
 * only when HhSdkUtils.isDoubleClick() returns false. Only case 0 catches exceptions, so an upload
 * failure is logged instead of leaving the click handler.
 */
package app.upload

import android.view.View
import hint.HintDialog
import app.call.controller.TvChatController
import com.galmenix.android.sdk.R
import com.galmenix.android.sdk.module.activate.ActivateAct
import com.galmenix.android.sdk.module.drug.EleUrlCallback
import com.galmenix.android.sdk.module.drug.UpdateCountAct
import com.galmenix.android.sdk.module.drug.UpdateCountConfig
import com.galmenix.android.sdk.module.video.VideoAct
import com.galmenix.android.sdk.module.video.comment.FeedbackView
import com.galmenix.android.sdk.module.video.comment.RatingView
import com.galmenix.android.sdk.module.video.invite.InviteDialog
import com.galmenix.android.sdk.module.video.player.HHVideoAct
import com.galmenix.android.sdk.module.video.widget.chat.TvControllerView
import com.galmenix.android.sdk.uikit.widget.numberCode.NumberCodeView
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.common.dialog.BaseCenterDialog
import app.internal.k_2
import app.log.Logger
import app.galmenix.callbacks.DispatchListener
import app.progress.UiHelper
import app.rtc.CallRoomListener
import app.call.waiting.HealthWaitingCall
import app.call.waiting.LineupWaitingCall
import picker.MemberPickerDialog

/**
 * 按 type 分派到不同目标的点击监听
 */
class ClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * type picks the target class; a target of any other class makes the cast throw
     * ClassCastException. Any type not listed, negatives included, is treated as a MemberPickerDialog.
     */
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                val controller = target as UploadController
                try {
                    controller.upload()
                } catch (e: Exception) {
                    Logger.error(e.message)
                }
            }

            1 -> {
                val holder = target as HintDialog
                // The confirm callback runs before the dialog is dismissed, and each step is
                // skipped when its nullable property is null.
                holder.onConfirm?.invoke()
                holder.centerDialog?.dismiss()
            }

            2 -> {
                FeedbackView.submit(target as FeedbackView)
            }

            3 -> {
                RatingView.closeAndNotify(target as RatingView)
            }

            4 -> {
                InviteDialog.dismissSuper(target as InviteDialog)
            }

            5 -> {
                (target as HHVideoAct).finish()
            }

            6 -> {
                val panel = target as HealthWaitingCall
                if (!HhSdkUtils.isDoubleClick()) {
                    // The hangup goes through the nullable session, so a panel with no session
                    // makes the click do nothing.
                    panel.session?.hangupWithReason("用户健康管理取消等待")
                }
            }

            7 -> {
                val panel = target as LineupWaitingCall
                if (!HhSdkUtils.isDoubleClick()) {
                    // This uses the same guard as case 6, but the hangup passes an empty reason
                    // string.
                    panel.session?.hangupWithReason("")
                }
            }

            8 -> {
                val panel = target as TvChatController
                if (!HhSdkUtils.isDoubleClick()) {
                    panel.session?.hangupByUser()
                }
            }

            9 -> {
                // The view's chatController is cast again, so it must be a TvChatController for
                // refreshStatus to be reached.
                val controllerView = target as TvControllerView
                (controllerView.chatController as TvChatController).refreshStatus()
            }

            15 -> {
                with(target as UpdateCountAct) {
                    dataPresenter.showProgress(this)
                    // With rxData present, the map carries drug count, drug order id and message
                    // id under three keys. With rxData null, a one-entry map from createMap1 is
                    // used instead.
                    val map = rxData?.let {
                        HhSdkUtils.createMap3("drugCount", it.mDrugCount, "drugOrderId", it.mDrugOrderId, "informationId", it.mMessageId)
                    } ?: HhSdkUtils.createMap1("", "")
                    // Progress is shown before this call, and the config is passed with two
                    // EleUrlCallback instances bound to the same activity.
                    k_2.E(this, UpdateCountConfig(map, null), EleUrlCallback(this),
                            EleUrlCallback(this))
                }

            }
            16 -> {
                val act = target as VideoAct
                val vm = act.getSession()
                // The camera flag takes the value of isAudioOnly before the flip, and the flag is
                // then inverted. For example, isAudioOnly false gives setCameraEnabled(true) and
                // then isAudioOnly true. Nothing changes when rtcController is null.
                if (!HhSdkUtils.isDoubleClick()) {
                    vm.rtcController?.let {
                        (it as CallRoomListener).setCameraEnabled(!vm.isAudioOnly)
                        vm.isAudioOnly = !vm.isAudioOnly
                    }

                }
                // This runs even on a guarded double click or with a null rtcController, so the
                // local view always follows whatever isAudioOnly now holds.
                act.localCallView?.setCameraOpen(act.getSession().isAudioOnly)
            }
            17 -> {
                (target as ActivateAct).apply {
                    val password = codeView.getPassWord()
                    // A code shorter than six characters only shows a toast. Otherwise progress is
                    // shown and activateCode is called with a DispatchListener of type 16.
                    if (password.length < 6) {
                        UiHelper.showToastResId(this, R.string.hh_activate_length_tip)
                    } else {
                        inputHelper.showProgress(this)
                        getActivateDC().activateCode(password, DispatchListener(this, 16))
                    }
                }
            }
            18 -> {
                    (target as NumberCodeView).requestInput()
            }
            else -> {
                (target as MemberPickerDialog).checkView?.let {
                    // Each click flips the check view's selected state, and a null checkView is
                    // ignored.
                    it.isSelected = !it.isSelected
                }
            }

        }
    }
}
