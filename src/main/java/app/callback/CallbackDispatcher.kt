/*
 * Implements many unrelated callback interfaces in one class: the int type chosen at construction
 * picks which branch of a shared method runs, and the target field holds the object that branch
 * acts on. A caller builds an instance with a matching type and target, then hands it to a view,
 * network request or dialog as its listener. Most overrides cast target to the class they expect,
 * so a mismatched pair fails with a ClassCastException. Several branches read or call private
 * members of Material and QMUI widgets by name through Java reflection. The companion object
 * lazily keeps one shared instance of type 0.
 */
package app.callback

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.call.controller.ShareInviteCallback
import app.call.controller.TvChatController
import app.galmenix.callbacks.collapsed
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.f_2
import com.google.android.material.internal.ViewUtils
import com.google.android.material.navigationrail.NavigationRailView
import android.graphics.drawable.Drawable
import com.galmenix.android.sdk.HHDoctor
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.browser.HHBrowserAct
import com.galmenix.android.sdk.module.home.right.RightFuncHandler
import com.galmenix.android.sdk.module.protocol.entity.ProtocolResult
import com.galmenix.android.sdk.module.protocol.widget.ProtocolDialog
import com.galmenix.android.sdk.module.remoteConfig.ConfigCallback
import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigBean
import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigCallback
import com.galmenix.zhca.common.base.BaseWebViewModule
import com.netease.mobsecurity.interfacejni.SecruityInfo
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior
import app.common.LoginCallback
import config.AppConfig
import app.dialog.ActionCallback
import app.drawing.CanvasDrawable
import app.net.ErrorCallback
import executor.HandlerExecutor
import app.internal.k_2
import app.text.ErrorText
import app.log.Logger
import nestedscroll.ScrollListener
import media.PlayerState
import app.progress.UiHelper
import app.rtc.CallRoomListener
import app.rtc.CallWindowController
import app.galmenix.callbacks.TaskRunnable
import app.translate.PendingRunnable

/**
 * Shared callback implementation; [type] selects which role an instance plays
 * and [target] holds the object the callbacks act on.
 */
class CallbackDispatcher(@JvmField val type: Int) : ActionCallback, AccessibilityViewCommand, ErrorCallback,
    DataCallback, TranslateConfigCallback, OnApplyWindowInsetsListener, ViewUtils.OnApplyWindowInsetsListener, f_2, CanvasDrawable,
    LoginCallback, ScrollListener {
    /**
     * Reports the end padding of the extended floating action button held in target; together with
     * f() it gives the button's horizontal padding.
     */
    override fun c(): Int {
        return (target as ExtendedFloatingActionButton).paddingEnd
    }

    override fun f(): Int {
        return (target as ExtendedFloatingActionButton).paddingStart
    }

    /**
     * Pairs any target with a type code; the type decides which branch of onError, perform,
     * onApplyWindowInsets and onResult runs.
     */
    constructor(target: Any?, type: Int) : this(type) {
        this.target = target
    }

    /**
     * Type 27 wraps the handler in a HandlerExecutor, which enqueueRequest later casts target back
     * to when posting work.
     */
    constructor(handler: Handler?) : this(27) {
        target = HandlerExecutor(handler)
    }

    /**
     * Set by the constructors, and replaced only in decryptString when it is null there; each
     * override casts it to its own expected class.
     */
    @JvmField
    var target: Any? = null

    /**
     * Height comes from the last measure pass, so it is zero before the button has been measured.
     */
    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getWidth(): Int {
        // Subtracts the collapsed padding on both sides from the measured width and adds back the
        // current start and end padding; e.g. width 200, collapsed padding 16, start and end 20
        // each gives 200 - 32 + 40 = 208.
        return (target as ExtendedFloatingActionButton).run { measuredWidth - collapsed("getCollapsedPadding") * 2 + paddingStart + paddingEnd }
    }

    constructor() : this(19) {
        target = Any()
        Handler(Looper.getMainLooper())
    }

    /**
     * Type 6 binds a TvChatController, which onError and onSuccess2 cast target to.
     */
    constructor(controller: TvChatController, flag: Boolean) : this(6) {
        target = controller
    }

    companion object {
        @JvmField
        var sharedInstance: CallbackDispatcher? = null

        @JvmStatic
        fun getInstance(): CallbackDispatcher {
            // Locks on the class object so concurrent first calls create only one instance; later
            // calls still take the lock before returning it.
            synchronized(CallbackDispatcher::class.java) {
                if (sharedInstance == null) {
                    // The shared instance has type 0 and a null target; decryptString and the
                    // default onError(VolleyError) branch accept a null target.
                    sharedInstance = CallbackDispatcher(0)
                }
                return sharedInstance!!
            }
        }

        /**
         * Wraps a non-hierarchical collection info with the given row and column counts and
         * selection mode as the target of a type 9 instance.
         */
        @JvmStatic
        fun obtainCollectionInfo(row: Int, column: Int, selectionMode: Int) = CallbackDispatcher(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                row,
                column,
                false,
                selectionMode
            ), 9)

        @JvmStatic
        fun getClickedSpan(
            textView: TextView,
            spanned: Spannable,
            e: MotionEvent
        ): com.qmuiteam.qmui.span.QMUITouchableSpan? {
            // Converts the touch point from view to layout coordinates by removing total padding
            // and adding the scroll offset; e.g. x=50 with 10 left padding and scrollX 5 becomes
            // 45.
            var x = e.x.toInt()
            var y = e.y.toInt()
            x -= textView.totalPaddingLeft
            y -= textView.totalPaddingTop
            x += textView.scrollX
            y += textView.scrollY
            val layout = textView.layout
            // The line is chosen from the vertical position alone; a y past the last line maps to
            // the last line.
            val line = layout.getLineForVertical(y)
            var link: com.qmuiteam.qmui.span.QMUITouchableSpan? = null
            try {
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val left = layout.getLineLeft(line)
                var valid = off
                // A touch left or right of the line's drawn text sets the offset to -1, so the
                // span lookup does not use the nearest character beside a short line.
                if (x.toFloat() < left.toFloat() || x.toFloat() > (layout.getLineRight(line)
                        .toFloat())) valid = -1
                val spans: Array<com.qmuiteam.qmui.span.QMUITouchableSpan> =
                    spanned.getSpans(valid, valid, com.qmuiteam.qmui.span.QMUITouchableSpan::class.java)
                if (spans.isNotEmpty()) {
                    // When several touchable spans cover the offset, the first one returned by
                    // getSpans is used.
                    link = spans[0]
                }
            } catch (ignored: IndexOutOfBoundsException) {
                // An out-of-range position has no span under it.
            }
            // Null when no touchable span lies under the point or the lookup threw
            // IndexOutOfBoundsException.
            return link
        }

        @JvmField
        var instance: CallbackDispatcher? = null
    }

    /**
     * Only type 6 reacts; other types ignore the error string.
     */
    override fun onError(error: String?) {
        when (type) {
            6 -> {
                (target as TvChatController).run {
                    tvController.setTranslateLayout(false)
                    // The error is logged after the translate UI is hidden.
                    Logger.error("Get translate config error: " + error)
                }
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return when (type) {
            2 -> {
                (target as SwipeDismissBehavior<*>).run {
                    var dismissed = false
                    if (canSwipeDismissView(view)) {
                        val rtl = ViewCompat.getLayoutDirection(view) == 1
                        // The swipe direction is private in the behavior, so it is read by name; 0
                        // is start-to-end and 1 is end-to-start in the Material behavior.
                        val direction = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(this)
                        // Moves the view one full width off screen: left when start-to-end in RTL
                        // or end-to-start in LTR, right otherwise.
                        ViewCompat.offsetLeftAndRight(
                            view,
                            if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
                        )
                        view.alpha = 0.0f
                        // The listener is told only after the view has been moved and made
                        // transparent; when the behavior refuses this view, nothing changes and
                        // false is returned.
                        listener?.onDismiss(view)
                        dismissed = true
                    }
                    dismissed
                }
            }
            else -> {
                // Every type other than 2 treats the view as a ViewPager2 and reports the command
                // as handled, even when user input is disabled and the page stays put.
                true.apply {
                    // Computed before the input check; e.g. on page 3 the requested page is 2,
                    // with smooth scrolling.
                    val previousItem = (view as ViewPager2).currentItem - 1
                    (view as ViewPager2).run {
                        if (isUserInputEnabled) {
                            setCurrentItem(previousItem, true)
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess2(bean: TranslateConfigBean) {
        bean.languageList.run {
            // A null or empty language list returns early before the controller is touched.
            if (isNullOrEmpty()) {
                return
            }
            (target as TvChatController).activity.run {
                AppConfig.debug
            }
        }

    }

    override fun onScrolled(dx: Int, dy: Int) {
        (target as QMUIContinuousNestedScrollLayout).run {
            bottomView?.getCurrentScroll()
            bottomView?.getScrollOffsetRange()
            val behavior: QMUIContinuousNestedTopAreaBehavior? = topAreaBehavior
            getOffsetRange()
            // Passes, in order, top scroll, top scroll range, the negated top-area offset, the
            // layout's total offset range, and bottom scroll and range to the private
            // dispatchScroll; a missing top view, bottom view or behavior contributes 0.
            QMUIContinuousNestedScrollLayout::class.java.getDeclaredMethod("dispatchScroll", Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                .apply { isAccessible = true }.invoke(this, topView?.currentScroll ?: 0, topView?.scrollOffsetRange ?: 0, -(behavior?.topAndBottomOffset ?: 0), getOffsetRange(), bottomView?.currentScroll ?: 0, bottomView?.scrollOffsetRange ?: 0)
        }
    }

    private fun logMessage(msg: String) {
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
        when (type) {
            // Type 15 handles a BottomAppBar; every other type treats target as a
            // NavigationRailView and pads the view from the relative padding passed in.
            15 -> {
                (target as BottomAppBar).run {
                    // The bar keeps its inset flags, insets and animators private: read and set by name.
                    val field = { name: String -> BottomAppBar::class.java.getDeclaredField(name).apply { isAccessible = true } }
                    val leftInsetsChanged: Boolean
                    val rightInsetsChanged: Boolean
                    // The bottom inset is stored when that flag is set, but a bottom change never
                    // triggers the repositioning below.
                    if (field("paddingBottomSystemWindowInsets").getBoolean(this)) {
                        field("bottomInset").setInt(this, windowInsets.systemWindowInsetBottom)
                    }
                    if (field("paddingLeftSystemWindowInsets").getBoolean(this)) {
                        // Each side compares the stored inset with the new one before overwriting
                        // it, so a repeat call with equal insets leaves both change flags false.
                        rightInsetsChanged = field("leftInset").getInt(this) != windowInsets.systemWindowInsetLeft
                        field("leftInset").setInt(this, windowInsets.systemWindowInsetLeft)
                    } else {
                        rightInsetsChanged = false
                    }
                    if (field("paddingRightSystemWindowInsets").getBoolean(this)) {
                        leftInsetsChanged = field("rightInset").getInt(this) != windowInsets.systemWindowInsetRight
                        field("rightInset").setInt(this, windowInsets.systemWindowInsetRight)
                    } else {
                        leftInsetsChanged = false
                    }

                    // On any left or right change, running mode and menu animators are cancelled
                    // before the fab cutout and action menu positions are recomputed by the two
                    // private methods.
                    if (rightInsetsChanged || leftInsetsChanged) {
                        (field("modeAnimator").get(this) as android.animation.Animator?)?.cancel()
                        (field("menuAnimator").get(this) as android.animation.Animator?)?.cancel()
                        for (name in arrayOf("setCutoutStateAndTranslateFab", "setActionMenuViewPosition")) {
                            BottomAppBar::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(this)
                        }
                    }
                }
            }
            else -> {
                (target as NavigationRailView).run {
                    val flag = { name: String -> NavigationRailView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as Boolean? }
                    // Mask 7 is passed straight to getInsets; its top, bottom, left and right
                    // values feed the padding below.
                    val initialPadding = windowInsets.getInsets(7)
                    // A null flag falls back to the view's own fitsSystemWindows.
                    if (flag("paddingTopSystemWindowInsets") ?: ViewCompat.getFitsSystemWindows(this)) {
                        // Adds to the padding given by the caller rather than replacing it, so a
                        // top of 8 with a 24 inset becomes 32.
                        padding.top += initialPadding.top
                    }
                    if (flag("paddingBottomSystemWindowInsets") ?: ViewCompat.getFitsSystemWindows(this)) {
                        padding.bottom += initialPadding.bottom
                    }
                    if (flag("paddingStartSystemWindowInsets") ?: ViewCompat.getFitsSystemWindows(this)) {
                        val isRtl = ViewUtils.isLayoutRtl(view)
                        // Start takes the right inset in RTL and the left inset otherwise; end
                        // padding is never adjusted here.
                        padding.start += if (isRtl) initialPadding.right else initialPadding.left
                    }
                    // Applies the accumulated relative padding to the view passed in; the insets
                    // themselves are returned unconsumed.
                    ViewCompat.setPaddingRelative(
                        view, padding.start, padding.top, padding.end, padding.bottom
                    )
                }
            }
        }
        return windowInsets
    }

    override fun onSuccess() {
        // On login success, passes the web view module's context to the SDK message call.
        HHDoctor.message((target as BaseWebViewModule).mContext)
    }

    /**
     * Delegates drawing to the wrapped drawable, which draws within whatever bounds it already
     * has.
     */
    override fun draw(canvas: Canvas) {
        (target as Drawable).run {
            draw(canvas)
        }
    }

    /**
     * Always supplies wrap-content layout params for both width and height.
     */
    override fun o(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun decryptString(encryptedStr: String): String? {
        // Empty input gives null without touching the decryptor.
        if (encryptedStr.isEmpty()) {
            return null
        }
        // A null target is replaced by a SecruityInfo built from the app context on first use and
        // kept for later calls; with no app context the result is an empty string.
        if ((target as SecruityInfo?) == null) {
            Log.e("HHSecurityInfo", "mInfo 是空的============")
            val ctx: Context? = ViewHelper.appContext
            if (ctx == null) {
                return ""
            } else {
                target = SecruityInfo(ctx)
            }
        }
        // Here target must be a SecruityInfo, so an instance built with another target type throws
        // on this cast.
        return (target as SecruityInfo).decryptStringFromServer(encryptedStr)
    }

    override fun onResult(enabled: Boolean, msg: String?) {
        when(type) {
            // Type 5 switches an accepted audio call to video; when enabled is false this branch
            // does nothing and msg is not shown.
            5 -> {
                (target as ShareInviteCallback).run {
                    if (enabled) {
                        controller.run {
                            UiHelper.showVideoToast(
                                activity,
                                StringResIds.hh_video_change_video_success
                            )
                            val model = session
                            if (model != null) {
                                // The session model and later the chat object are both flagged as
                                // not audio-only so both agree on video mode.
                                model.isAudioOnly = false
                                val host = model.rtcController
                                if (host != null) {
                                    val listener = host as CallRoomListener
                                    val manager = listener.videoViews
                                    // Shows the local preview, then marks every remote view as
                                    // video, one key at a time.
                                    manager.showLocal()
                                    for (key in manager.remoteViews.keys as Set<String>) {
                                        manager.updateRemoteInfo(key, true)
                                    }
                                    // Throws if the listener has no chat object, after the local
                                    // and remote views above have already changed.
                                    val session = listener.chat!!
                                    session.isAudioOnly = false
                                    session.getChatView().setControllerVisible(false)
                                    val videoActivity = session.activity
                                    videoActivity.localPreviewView.audioLayout.visibility = View.GONE
                                    val cover = videoActivity.remoteCover
                                    if (cover != null) {
                                        cover.visibility = View.GONE
                                    }
                                    // Other members are told of the switch only after the local UI
                                    // reflects video mode.
                                    listener.sendToAllMembers("SWITCH_TO_VIDEO_SYNC_wmp")
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as RightFuncHandler).run {
                    // Other types: the progress is dismissed first whatever the outcome; success
                    // runs the click handler and failure shows msg as a toast.
                    try {
                        loader.dismissProgress(context)
                        if (enabled) {
                            RightFuncHandler.handleClick(this)
                        } else {
                            UiHelper.showToast(context, msg)
                        }
                    } catch (e: Exception) {
                        // Any exception from dismissal, click handling or the toast is logged
                        // rather than rethrown.
                        Logger.error(ErrorText.format(e, StringBuilder(" createMembersDC().getMembers error:")))
                    }
                }
            }
        }
    }

    fun enqueueRequest(
        req: JsonRequestWrapper,
        priority: PlayerState?,
        callback: TaskRunnable?
    ) {
        req.let {
            // Marks the request delivered under its own lock before posting, so readers that take
            // the same lock see the flag set.
            synchronized(it.lock) { it.delivered = true }
            it.addMarker("post-response")

            (target as HandlerExecutor).execute(PendingRunnable(it, priority, callback, 3))
        }
    }

    override fun perform() {
        (target as ProtocolDialog).run {
            // Builds the page name from the product id and "private", then opens the protocol's
            // private document in the SDK browser; a null protocolResult passes a null document.
            val pageName = k_2.C(AppConfig.productId, "private")
            val result: ProtocolResult? = protocolResult
            SDKRoute.browser(context, result?.privateDoc, pageName)
        }
    }

    override fun onError(t: VolleyError?) {
        when (type) {
            // Type 3 closes the progress shown over the browser activity, then shows a toast built
            // from the Volley error.
            3 -> {
                (target as CallWindowController).run {
                    (videoController as UiHelper).run {
                        dismissProgress(activity as HHBrowserAct)
                        val browserAct = activity as HHBrowserAct
                        UiHelper.showToast(browserAct, app.internal.f_2.getErrorMessage(browserAct, t))
                    }
                }
            }
            else -> {
                (target as ConfigCallback?)?.run {
                    t!!.networkResponse
                    t.message
                    onFinish()
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        (target as QMUIContinuousNestedScrollLayout).run {
            // Forwards each RecyclerView state change to the private dispatchScrollStateChange,
            // always with false as the second argument.
            QMUIContinuousNestedScrollLayout::class.java.getDeclaredMethod("dispatchScrollStateChange", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(this, newState, false)
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Stays null unless the toolbar layout fits system windows, so a layout that does not fit
        // them stores null insets.
        var systemWindowInsets: WindowInsetsCompat? = null
        (target as CollapsingToolbarLayout).run {
            if (ViewCompat.getFitsSystemWindows(this)) {
                systemWindowInsets = windowInsets
            }
            val lastInsets = CollapsingToolbarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }
            // Requests layout only when the stored insets differ, so repeated identical dispatches
            // cause no relayout.
            if (!androidx.core.util.ObjectsCompat.equals(lastInsets.get(this), systemWindowInsets)) {
                lastInsets.set(this, systemWindowInsets)
                requestLayout()
            }
            // Returns the insets with system window insets consumed, whatever the
            // fitsSystemWindows setting.
            return windowInsets.consumeSystemWindowInsets()
        }
    }
}
