/*
 * A bottom-sheet dialog that lists a set of members and sends a tapped row either to a pending
 * right-panel action or to member selection for a call. setContentView must run first, because it
 * inflates the layout and binds the list, the close button, the protocol checkbox and the bottom
 * area, which showMembers and onMemberSelected later dereference with !!. showMembers stores the
 * Members and fills the list with an adapter whose taps come back through onItemClick to
 * onMemberSelected. show and dismiss slide contentView in and out over 200 ms, and dismiss itself
 * only starts the exit animation; the base close is reached through dismissSuper.
 */
package com.galmenix.android.sdk.module.call.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.comment.DialogAnimationListener
import app.im.ImMessageDispatcher
import app.member.MemberItemBuilder
import app.settings.SettingItemAdapter
import callback.CallActionImpl
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.StyleRes
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.home.right.RightFuncHandler
import com.galmenix.android.sdk.module.member.data.Members
import app.internal.f_2
import ui.adapter.ItemAdapter
import ui.adapter.OnItemClickListener
import util.DensityUtil
import app.log.Logger
import app.text.ErrorText
import widget.CloseClickListener
import widget.ProtocolTipClickListener

/**
 * Registers itself as the adapter's click listener, so every row tap enters onItemClick.
 */
class CallDialog(context: Context) : Dialog(context, StyleRes.HHUI_BottomSheet), OnItemClickListener {
    @JvmField var membersList: RecyclerView? = null
    @JvmField var protocolCheck: ImageView? = null
    @JvmField var contentView: View? = null
    @JvmField var bottomView: View? = null
    @JvmField var members: Members? = null
    @JvmField var callCallback: CallActionImpl? = null
    /**
     * When true, the item builder receives this flag, and a tap hands the chosen user to
     * pendingAction instead of checking the protocol and starting selection.
     */
    @JvmField var directMode = false
    /**
     * Read only in direct mode; its owner must be a RightFuncHandler and its target an HHUserPro,
     * or the casts in onMemberSelected throw.
     */
    @JvmField var pendingAction: ImMessageDispatcher? = null
    @JvmField var protocolLayout: View? = null
    /**
     * While true, dismiss returns at once, so the dialog stays open and callCallback is kept.
     */
    @JvmField var locked = false

    fun showMembers(ms: Members) {
        members = ms
        val itemList = MemberItemBuilder.build(context, ms, directMode)
        // With four or more rows the list is fixed at 187 dp so it scrolls; with fewer rows the
        // list keeps its own height and the bottom area is hidden instead. For example, 3 rows
        // hide bottomView and 4 rows pin the height.
        if (itemList.size >= 4) {
            val param = membersList!!.getLayoutParams()
            param.height = DensityUtil.dpToPx(context, 187f)
            membersList!!.setLayoutParams(param)
        } else {
            bottomView!!.setVisibility(View.GONE)
        }
        val adapter = SettingItemAdapter(itemList, 2)
        // Taps on rows come back to onItemClick on this dialog.
        adapter.listener = this
        membersList!!.setAdapter(adapter)
    }

    override fun dismiss() {
        if (locked) {
            return
        }
        contentView?.let { view ->
            val animations = AnimationSet(true)
            // The view moves down by one full view height, from toY 0 to 1 relative to itself,
            // while fading from opaque to transparent.
            val translateAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
            val alphaAnimation = AlphaAnimation(1F, 0F)
            animations.addAnimation(translateAnimation)
            animations.addAnimation(alphaAnimation)
            animations.setInterpolator(DecelerateInterpolator())
            animations.setDuration(200)
            // fillAfter keeps the view off-screen and transparent after the run, so it does not
            // flash back before the window closes.
            animations.setFillAfter(true)
            // The end of this animation is the only path from here to the real window dismissal.
            animations.setAnimationListener(DialogAnimationListener(this, 3))
            view.startAnimation(animations)
        }
        // Cleared at once rather than when the animation ends, so a tap during the exit passes
        // null to selectMember.
        callCallback = null
    }

    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        // Any exception from selection is logged with a prefix and swallowed, so a bad row cannot
        // break click dispatch.
        try {
            onMemberSelected(position)
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("CallDialog ItemClick Error:")))
        }
    }

    /**
     * Skips this class's animated dismiss and closes the window directly.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    companion object {
        /** The dismiss animation's end (DialogAnimationListener, ActionRunnable 17) closes the dialog for real. */
        @JvmStatic
        fun dismissSuper(dialog: CallDialog) {
            dialog.superDismiss()
        }
    }

    fun onMemberSelected(pos: Int) {
        // Nothing happens until showMembers has set members.
        val ms = members ?: return
        // Direct mode skips the protocol check and always dismisses, even when pendingAction is
        // null.
        if (directMode) {
            pendingAction?.also {
                // Row 0 is the user and row n is memberList[n - 1]; for example, pos 2 gives
                // memberList[1].
                val user = when (pos) {
                    0 -> ms.user
                    else -> ms.memberList[pos - 1]
                }
                (it.owner as RightFuncHandler).doAfterSelectUser(it.target as HHUserPro, user)
            }
            dismiss()
            return
        }

        // Outside direct mode the protocol checkbox must be selected; otherwise the alert text is
        // shown as a toast when it is non-empty, and the dialog stays open.
        if (!protocolCheck!!.isSelected()) {
            try {
                val alert = context.getString(StringResIds.hh_call_protocol_alert)
                if (!TextUtils.isEmpty(alert)) {
                    Toast.makeText(context, alert, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("HH", e.localizedMessage!!)
            }
            return
        }

        // Selection runs before dismiss, so callCallback is still set when it is passed here.
        f_2.selectMember(context, pos, ms, false, callCallback)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the decor padding so the content spans the full width, then anchors the window to
        // the bottom edge at the content's height.
        val dW = window!!.getDecorView()
        dW.setPadding(0, 0, 0, 0)
        val lp = window!!.getAttributes()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.setAttributes(lp)
    }

    override fun show() {
        super.show()
        // Entry slides the view up from one view height below its place while it fades in; unlike
        // dismiss, no listener is attached.
        contentView?.let { view ->
            val animations = AnimationSet(true)
            val translateAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
            val alphaAnimation = AlphaAnimation(0F, 1F)
            animations.addAnimation(translateAnimation)
            animations.addAnimation(alphaAnimation)
            animations.setInterpolator(DecelerateInterpolator())
            animations.setDuration(200)
            animations.setFillAfter(true)
            view.startAnimation(animations)
        }
    }

    /**
     * Inflated with a null parent, so the root's layout_ attributes are not applied from a parent;
     * the view is kept for the show and dismiss animations.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        contentView = LayoutInflater.from(context).inflate(layoutResID, null)
        super.setContentView(contentView!!)
        // The layout must provide the bottom, members and check_protocol views; only protocol_tips
        // is optional, as its null check shows.
        bottomView = contentView!!.findViewById(IdRes.bottom)
        // CloseClickListener gets mode 0 for the close button and mode 1 for the protocol checkbox
        // below.
        contentView!!.findViewById<View>(IdRes.dialog_close).setOnClickListener(CloseClickListener(this, 0))
        val tipView = contentView!!.findViewById<TextView>(IdRes.protocol_tips)
        if (tipView != null) {
            tipView.setText(StringResIds.hh_call_protocol_str)
            tipView.setOnClickListener(ProtocolTipClickListener())
        }
        val rl = contentView!!.findViewById<View>(IdRes.members)
        // The members view must be a RecyclerView, or the cast fails.
        membersList = rl as RecyclerView?
        membersList!!.setLayoutManager(LinearLayoutManager(getContext()))
        membersList!!.setOverScrollMode(View.OVER_SCROLL_NEVER)

        protocolCheck = contentView!!.findViewById(IdRes.check_protocol)
        // A tap on the checkbox goes to CloseClickListener with mode 1, while onMemberSelected
        // reads the checkbox's selected state.
        protocolCheck!!.setOnClickListener(CloseClickListener(this, 1))
        protocolLayout = contentView!!.findViewById(IdRes.hh_protocol_layout)
    }
}
