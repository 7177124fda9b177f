/*
 * Routes many unrelated UI and network callbacks through one object: each interface method casts
 * target to the type that kind pairs with it and forwards the call, so one instance can act as
 * item-click, bottom sheet, draw, data-result, touch-exploration, error or predicate listener.
 * Kind values only mean something within one method. The else branch of each method takes every
 * kind not listed there. A caller must therefore pair each kind with a target of the class that
 * branch casts to, or the cast throws ClassCastException.
 */
package app.galmenix.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Predicate
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import browser.BrowserChromeClient
import app.call.DialogClickListener
import app.callback.CallbackDispatcher
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.galmenix.android.sdk.R
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.account.InitUserDC
import com.galmenix.android.sdk.module.activate.ActivateAct
import com.galmenix.android.sdk.module.activate.data.ActivateDC
import com.galmenix.android.sdk.module.activate.data.ActiveResult
import com.galmenix.android.sdk.module.call.widget.CallDialog
import com.galmenix.android.sdk.module.home.HomeActWeb
import com.galmenix.android.sdk.module.home.right.MoreFuncAdapter
import com.galmenix.android.sdk.module.home.right.RightFuncHandler
import com.galmenix.android.sdk.module.video.widget.chat.TVFinishDialog
import com.galmenix.android.sdk.module.video.widget.chat.UploadView
import com.galmenix.android.sdk.pdf.PDFSearchActivity
import com.galmenix.android.sdk.pdf.module.PDFFileInfo
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet
import app.drawing.CanvasDrawable
import java.io.File
import app.internal.f_2
import app.text.ErrorText
import app.log.Logger
import app.net.ErrorCallback
import picker.MemberPickerDialog
import app.call2.BottomSheetListener
import app.progress.UiHelper
import ui.adapter.ItemAdapter
import ui.adapter.OnItemClickListener
import app.upload.RecorderController

/** Shared listener; [kind] selects which target and action a callback applies to. */
class DispatchListener(val target: Any?, val kind: Int) : OnItemClickListener, CanvasDrawable, AccessibilityViewCommand,
    BottomSheetListener, DataCallback, Predicate<Any?>,
    androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener, ErrorCallback {

    /**
     * Each branch assumes position indexes an existing item. Kinds 0 and 18 and the else branch
     * log their exceptions instead of rethrowing them. Kind 15 has no guard, so a bad index or
     * cast propagates to the caller.
     */
    override fun onItemClick(adapter: ItemAdapter?, view: View?, position: Int) {
        val target = this.target
        when (kind) {
            0 -> {
                val web = target as HomeActWeb
                try {
                    // Only a MoreFuncAdapter click does anything. The handler gets the activity as
                    // its context before any later use. The member fetch starts only when
                    // callbackJson is non-empty: progress is shown first, and a CallbackDispatcher
                    // of kind 21 receives the reply.
                    if (adapter is MoreFuncAdapter) {
                        val handler = adapter.items[position] as RightFuncHandler
                        handler.context = web
                        if (!TextUtils.isEmpty(handler.callbackJson)) {
                            handler.loader.showProgress(handler.context)
                            handler.getMembersDC().getMembers(CallbackDispatcher(handler, 21))
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(ErrorText.format(e, StringBuilder("onFunc click error:")))
                }
            }

            15 -> {
                val activity = target as PDFSearchActivity
                val pdfinfo = activity.results[position] as PDFFileInfo
                val result = Intent()
                // A null filePath becomes an empty path, so the result Uri is still built instead
                // of throwing. The caller receives it with RESULT_OK and the activity closes.
                result.setData(Uri.fromFile(File(pdfinfo.filePath ?: "")))
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }

            18 -> {
                val dialog = target as CallDialog
                try {
                    dialog.onMemberSelected(position)
                } catch (e: Exception) {
                    Logger.error(ErrorText.format(e, StringBuilder("CallDialog ItemClick Error:")))
                }
            }

            else -> {
                val dialog = target as MemberPickerDialog
                try {
                    // The dialog is dismissed only after the selection returns normally. If it
                    // throws, the error is logged and the dialog stays open.
                    f_2.selectMember(dialog.activity, position, dialog.members, dialog.checkView.isSelected, dialog.listener)
                    dialog.dismiss()
                } catch (e: Exception) {
                    Logger.error(e.message)
                }
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Maps the accessibility command to a plain click on the drag handle and returns whatever
        // performClick reports.
        return (target as BottomSheetDragHandleView).performClick()
    }

    /**
     * Both branches dismiss the sheet before acting on the chosen row, so the sheet closes even
     * for a position with no mapped action.
     */
    override fun onItemSelected(sheet: HHUIBottomSheet, position: Int) {
        val target = this.target
        when (kind) {
            2 -> {
                val controller = target as RecorderController
                sheet.dismiss()
                when (position) {
                    0 -> {
                        // Position 0 turns on snapshot mode only when a listener is attached;
                        // without one the choice is ignored.
                        val listener = controller.listener
                        if (listener != null) {
                            listener.activity.getSession().setSnapshotMode(true)
                        }
                    }

                    1 -> SDKRoute.pickImgAndVideo(controller.activity)
                    2 -> SDKRoute.selectPdf(controller.activity)
                }
            }

            else -> {
                val chooser = target as BrowserChromeClient
                sheet.dismiss()
                val activity = chooser.activity
                when (position) {
                    0 -> SDKRoute.onTakePhoto(activity)
                    1 -> SDKRoute.pickers(activity, 1)
                    // Position 2 delivers null to the web file-path callback, which completes the
                    // pending chooser request with no file.
                    2 -> {
                        val callback = chooser.filePathCallback
                        if (callback != null) {
                            callback.onReceiveValue(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates drawing to the target view: kind 4 expects a MaskableFrameLayout, and any other
     * kind a NavigationView.
     */
    override fun draw(canvas: Canvas) {
        when (kind) {
            4 -> (target as MaskableFrameLayout).draw(canvas)
            else -> (target as NavigationView).draw(canvas)
        }
    }

    override fun onResult(success: Boolean, msg: String?) {
        when (kind) {
            6 -> (target as TVFinishDialog).onResult(success, msg)
            7 -> (target as UploadView).refresh()
            else -> {
                val act = target as ActivateAct
                // The progress indicator is dismissed first, so it closes on both the success and
                // the failure path.
                act.inputHelper.dismissProgress(act)
                if (success) {
                    ActivateDC.clearCopy(act)
                    val systemMsg = act
                        .getString(R.string.hh_activate_success)
                    // The server's tips text is preferred. The localized success string is used
                    // only when mData is null or its tips is empty.
                    val userMsg = if (act.getActivateDC().mData != null && !TextUtils.isEmpty((act.getActivateDC()
                            .mData as ActiveResult).tips)
                    ) (act.getActivateDC()
                        .mData as ActiveResult).tips else systemMsg
                    // The dialog is not cancelable, so the user must press the positive button,
                    // which DialogClickListener kind 3 handles. The user info refresh starts right
                    // after the dialog is shown and does not wait for the button.
                    val mBuilder = AlertDialog.Builder(act, R.style.hh_sdk_dialog)
                    mBuilder.setMessage(userMsg)
                        .setPositiveButton(
                            act.getString(R.string.hh_alert_i_known),
                            DialogClickListener(act, 3)
                        )
                        .setCancelable(false)
                        .show()
                    val dc = InitUserDC(act)
                    dc.refreshUserInfo(null)
                } else {
                    // An empty message hides the error view. Otherwise the message is shown and
                    // the notify text is hidden. The keyboard is hidden in both cases.
                    if (TextUtils.isEmpty(msg)) act.errorTips.setVisibility(View.GONE) else {
                        act.errorTips.setVisibility(View.VISIBLE)
                        act.errorTips.setText(msg)
                        act.notifyText.setVisibility(View.GONE)
                    }
                    HhSdkUtils.hideKeyboard(act)
                }
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val target = this.target
        when (kind) {
            // Kind 12 ties the search bar's focusable-in-touch-mode flag to whether touch
            // exploration is on.
            12 -> (target as SearchBar).setFocusableInTouchMode(enabled)
            else -> {
                val delegate = target as TextInputLayout
                val autoCompleteTextView = delegate.editText as? android.widget.AutoCompleteTextView
                // Accessibility importance changes only when the field is present and f_2.K
                // returns false. Touch exploration on marks the end icon not important; off marks it
                // important.
                if (autoCompleteTextView != null && !f_2.hasInputType(autoCompleteTextView)) {
                    ViewCompat.setImportantForAccessibility(
                        delegate.findViewById(com.google.android.material.R.id.text_input_end_icon),
                        if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    )
                }
            }
        }
    }

    override fun onError(error: VolleyError?) {
        // Assumes the target is a RightFuncHandler whatever the kind. It dismisses the progress
        // shown before the request, then toasts a message built from the context and the error,
        // which may be null.
        val handler = target as RightFuncHandler
        val context = handler.context
        handler.loader.dismissProgress(context)
        val context1 = handler.context
        UiHelper.showToast(context1, f_2.getErrorMessage(context1, error))
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(o: Any?): Boolean {
        return when (kind) {
            // Kind 8 tests equality with target: with target "a", "a" passes and "b" fails. Any
            // other kind needs target to be a Predicate and returns its negation.
            8 -> Predicate.isEqual<Any?>(target).test(o)
            else -> Predicate.not(target as Predicate<Any?>).test(o)
        }
    }
}
