/*
 * One class implements many listener roles from Android, AndroidX, Material Components, QMUI and
 * the host SDK, keeping a single untyped target and an integer kind. Each callback casts target to
 * the type its role expects, so an instance works only for the callbacks that match the target it
 * was built with; a mismatched call fails with ClassCastException. Only onResult consults kind,
 * choosing between the two named kinds and a default branch. Several roles read or write private
 * members of Material and QMUI classes through reflection, helped by the two extension functions
 * at the end.
 */
package app.galmenix.callbacks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log
import android.util.Range
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.Observer
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.call.VideoViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearancePathProvider
import com.google.android.material.shape.ShapePath
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.protocol.widget.ProtocolDialog
import com.galmenix.android.sdk.module.remoteConfig.ConfigCallback
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig
import com.galmenix.android.sdk.module.uploader.UploadTask
import com.galmenix.android.sdk.module.video.widget.chat.TVFinishDialog
import com.galmenix.android.sdk.tim.TimMessageHandler
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.module.home.HomeWebActivity
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout
import app.common.CommonUtils
import app.common.SdkCallback
import config.AppConfig
import app.call.controller.TranslateConfigCallback
import app.dialog.ActionCallback
import app.dialog.ResultCallback
import app.drawing.CanvasDrawable
import nestedscroll.ScrollListener
import app.net.ErrorCallback
import app.net.ResponseHandler
import app.progress.UiHelper
import app.upload.RecorderController
import functions.ReloadUrlListener
import app.rtc.CallRoomListener
import upload.BinaryUploadRequest
import app.viewmodel.ViewModelState

/**
 * Listener shared by several callback roles; [kind] tells which role an
 * instance plays where one method serves more than one of them.
 */
class DelegatingCallback(
    @JvmField var target: Any?,
    val kind: Int
) : ResultCallback,
    ActionCallback,
    DataCallback,
    ClosedRange<Comparable<Any?>>,
    androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback,
    AccessibilityViewCommand,
    OnApplyWindowInsetsListener,
    com.google.android.material.floatingactionbutton.f_2,
    ShapeAppearancePathProvider.PathListener,
    CanvasDrawable,
    ResponseHandler<Any?>,
    ErrorCallback,
    SdkCallback,
    Observer<ViewModelState>,
    ScrollListener {

    /**
     * Stores the reload listener as target under kind 26, which invokeCallback later casts back;
     * the context is not kept.
     */
    constructor(context: Context, callback: ReloadUrlListener?) : this(callback, 26)

    /**
     * Kind 5 starts with an empty list as its target.
     */
    constructor(kind: Int) : this(if (kind == 5) ArrayList<Any?>() else null, kind)

    /**
     * The upload task, not the request, becomes the target, under kind 29.
     */
    constructor(req: BinaryUploadRequest?, data: UploadTask?) : this(data, 29)

    /**
     * A null config still installs a fresh default RemoteConfig, so readers of
     * CommonUtils.remoteConfig never see null after this runs; the two AppConfig flags come next,
     * and the ConfigCallback target is started last.
     */
    override fun onResponse(data: Any?) {
        val config = data as RemoteConfig?
        CommonUtils.remoteConfig = config ?: RemoteConfig()
        // Each flag has its own try block, so a failure reading the JSON flag still lets the TV
        // flag be read.
        try {
            AppConfig.inviteInVideo = config!!.jsonConfig().inviteInVideo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            AppConfig.autoUnRegister = config!!.tvConfig().isAutoUnRegister
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null target skips the start call; a non-null target of another type throws here.
        val callback = target as ConfigCallback?
        if (callback != null) {
            callback.onStart()
        }
    }

    /**
     * Needs the ReloadUrlListener target that the Context constructor stores.
     */
    fun invokeCallback() {
        val callback = target as ReloadUrlListener
        callback.invoke()
    }

    /**
     * The list goes to the recorder controller as given.
     */
    fun setItems(items: java.util.ArrayList<Any?>) {
        val controller = target as RecorderController
        controller.updateItems(items)
    }

    /**
     * Returns the same collapsed padding as f(), read from the button through the package-private
     * getter.
     */
    override fun c(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.collapsed("getCollapsedPadding")
    }

    /**
     * Requests the next page with smooth scrolling; on page 2 it asks for page 3.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val vp2 = view as ViewPager2
        val pos = vp2.currentItem + 1
        // The page moves only while user input is enabled, but true is returned either way.
        if (vp2.isUserInputEnabled) {
            vp2.setCurrentItem(pos, true)
        }
        return true
    }

    override fun f(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.collapsed("getCollapsedPadding")
    }

    /**
     * Opens the browser on the dialog's context with the URL that k_2.C returns for the configured
     * product id and "user".
     */
    override fun perform() {
        val dialog = target as ProtocolDialog
        val url: String? = app.internal.k_2.C(AppConfig.productId, "user")
        SDKRoute.browser(dialog.context, url)
    }

    /**
     * dx and dy are ignored; the state is read again from the layout. The six arguments go in this
     * order: top scroll, top range, negated top-area offset, layout offset range, bottom scroll,
     * bottom range. A missing view or behavior counts as 0.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        val layout = target as QMUIContinuousNestedScrollLayout
        val behavior = layout.topAreaBehavior
        val currentScroll = layout.bottomView?.currentScroll
        val range = layout.bottomView?.scrollOffsetRange
        val offsetRange = layout.offsetRange
        QMUIContinuousNestedScrollLayout::class.java.getDeclaredMethod("dispatchScroll", Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(layout, layout.topView?.currentScroll ?: 0, layout.topView?.scrollOffsetRange ?: 0, -(behavior?.topAndBottomOffset ?: 0), offsetRange, currentScroll ?: 0, range ?: 0)
    }

    /**
     * Height and width both return the collapsed size, so the collapsed button is square.
     */
    override fun getHeight(): Int {
        val btn = target as ExtendedFloatingActionButton
        return btn.collapsed("getCollapsedSize")
    }

    override fun getWidth(): Int {
        val btn = target as ExtendedFloatingActionButton
        return btn.collapsed("getCollapsedSize")
    }

    /**
     * Builds params from the collapsed size in both dimensions: a collapsed size of 56 gives 56 by
     * 56.
     */
    override fun o(): ViewGroup.LayoutParams {
        val fab = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    /**
     * Maps the code to its constant name for logging, then forwards the raw code to the
     * ProfileInstallReceiver target.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log at error level with data as the Throwable, so code 7 logs
        // RESULT_IO_EXCEPTION with its exception. Every other code, including an unlisted one such
        // as 9 with its empty message, logs at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Insets are kept only when the bar fits system windows, otherwise null is stored. The bar is
     * updated only when that value differs from its private lastInsets. The incoming insets are
     * returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as AppBarLayout
        layout.apply {
            val newInsets = if (ViewCompat.getFitsSystemWindows(this)) insets else null
            val lastInsets = AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }
            if (!ObjectsCompat.equals(lastInsets.get(this), newInsets)) {
                lastInsets.set(this, newInsets)
                // Drawing is enabled only with a status-bar foreground and a top inset above 0; a
                // top inset of 0 sets willNotDraw to true.
                setWillNotDraw(!(statusBarForeground != null && (newInsets?.systemWindowInsetTop ?: 0) > 0))
                requestLayout()
            }
        }
        return insets
    }

    /**
     * Only a declined protocol finishes the web activity; acceptance does nothing here.
     */
    override fun onProtocolResult(confirmed: Boolean) {
        if (!confirmed) {
            val controller = target as RemoteConfigHandler
            controller.web.finish()
        }
    }

    /**
     * Both bounds are inclusive: for a range of 1 to 5, the value 5 is contained and 6 is not.
     */
    override fun contains(value: Comparable<Any?>): Boolean {
        return value.compareTo(start) >= 0 && value.compareTo(endInclusive) <= 0
    }

    /**
     * Read from the Range target on every access, so a new target changes the bounds at once.
     */
    override val endInclusive: Comparable<Any?>
        get() {
            val range = target as Range<Comparable<Any?>>
            return range.upper
        }

    override val start: Comparable<Any?>
        get() {
            val range = target as Range<Comparable<Any?>>
            return range.lower
        }

    /**
     * Drawing goes to the Drawable target.
     */
    override fun draw(canvas: Canvas) {
        (target as android.graphics.drawable.Drawable).draw(canvas)
    }

    /**
     * The empty check is handed to e_2.isEmptyRange with this range.
     */
    override fun isEmpty(): Boolean {
        return app.internal.e_2.isEmptyRange(this)
    }

    /**
     * Only the code's name is logged; data is ignored.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", TimCallbackHub.diagnosticName(code))
    }

    /**
     * The progress is dismissed before the toast, both on the context held by the handler's
     * payload.
     */
    override fun onError(error: VolleyError?) {
        val controller = target as TimMessageHandler
        val helper = controller.holder as UiHelper
        val context = controller.payload as Context?
        helper.dismissProgress(context)
        UiHelper.showToast(context, app.internal.f_2.getErrorMessage(context, error))
    }

    /**
     * Every state change is logged, but only version 1 reloads the home activity.
     */
    override fun onChanged(value: ViewModelState) {
        Log.i("HostApp", "login status change")
        if (value.version == 1) {
            val activity = target as HomeWebActivity
            activity.reLoad()
        }
    }

    /**
     * Corner index i sets flag bit i and slot i of the corner operation array.
     */
    override fun onCornerPathCreated(shapePath: ShapePath, matrix: Matrix, index: Int) {
        val materialShapeDrawable = target as MaterialShapeDrawable
        // Corners use flags 0 to 3 and edges 4 to 7 of the same array.
        // The drawable keeps its shadow flags and operations private: read by name.
        val field = { name: String -> MaterialShapeDrawable::class.java.getDeclaredField(name).apply { isAccessible = true }.get(materialShapeDrawable) }
        (field("containsIncompatibleShadowOp") as java.util.BitSet).set(index, shapePath.hasIncompatibleShadowOp())
        val operations = field("cornerShadowOperation") as Array<Any?>
        // The path copies the matrix and its operation list, so later changes to either leave the
        // stored operation intact.
        operations[index] = ShapePath::class.java.getDeclaredMethod("createShadowCompatOperation", Matrix::class.java)
            .apply { isAccessible = true }.invoke(shapePath, matrix)
    }

    /**
     * Edge index 2 sets flag bit 6, the 4 past the corners, but slot 2 of the separate edge
     * operation array.
     */
    override fun onEdgePathCreated(shapePath: ShapePath, matrix: Matrix, index: Int) {
        val materialShapeDrawable = target as MaterialShapeDrawable
        // The drawable keeps its shadow flags and operations private: read by name.
        val field = { name: String -> MaterialShapeDrawable::class.java.getDeclaredField(name).apply { isAccessible = true }.get(materialShapeDrawable) }
        (field("containsIncompatibleShadowOp") as java.util.BitSet).set(index + 4, shapePath.hasIncompatibleShadowOp())
        val operations = field("edgeShadowOperation") as Array<Any?>
        // The path copies the matrix and its operation list, so later changes to either leave the
        // stored operation intact.
        operations[index] = ShapePath::class.java.getDeclaredMethod("createShadowCompatOperation", Matrix::class.java)
            .apply { isAccessible = true }.invoke(shapePath, matrix)
    }

    /**
     * isDelete serves as the success flag in every branch; kind picks which target type it applies
     * to.
     */
    override fun onResult(isDelete: Boolean, msg: String?) {
        when (kind) {
            VOICE_TO_VIDEO_KIND -> {
                val controller = target as TranslateConfigCallback
                if (isDelete) {
                    val chatController = controller.controller
                    UiHelper.showVideoToast(chatController.activity, StringResIds.hh_video_change_audio_success)
                    val session = chatController.session
                    if (session != null) {
                        // The session is marked audio-only before the room controller switches,
                        // and that switch runs only when the session has a controller.
                        session.isAudioOnly = true
                        val roomController = session.rtcController
                        if (roomController != null) {
                            (roomController as CallRoomListener).switchToAudio()
                        }
                    }
                }
            }

            JOIN_VIDEO_KIND -> {
                val videoModel = target as VideoViewModel
                val activity = videoModel.activity
                val orderId = videoModel.orderId
                // The joinVideo event records the order id and success either way.
                val success: Boolean = isDelete
                val params = HashMap<String, Any?>()
                params["orderId"] = orderId
                params["isSuccess"] = success
                app.internal.e_2.logEvent(activity, "joinVideo", params)
            }

            else -> if (isDelete) {
                // The event reads the token from the dialog's context before the dialog is
                // dismissed.
                val dialog = target as TVFinishDialog
                app.internal.e_2.logEvent(dialog.context, "TVDelAccountScanSuccess", HhSdkUtils.createMap1(CommonUtils.getToken(dialog.context), "account"))
                dialog.dismiss()
            }
        }
    }

    /**
     * Scroll state changes need no action; only onScrolled forwards scrolling.
     */
    override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
    }


    /**
     * These kinds select the named branches of onResult.
     */
    companion object {
        /**
         * used to track join room status.
         */
        const val JOIN_VIDEO_KIND: Int = 8
        /**
         * used for the switch of the call to audio.
         */
        const val VOICE_TO_VIDEO_KIND: Int = 9

        /**
         * perform a AccessibilityNodeInfo.CollectionItemInfo.obtain operation.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean, selected: Boolean
        ): DelegatingCallback {
            // Kind 13 matches neither named kind, so onResult would take its default branch for
            // this instance.
            val item = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected)
            return DelegatingCallback(item, 13)
        }
    }
}

/** The button keeps its collapsed padding and size package-private: read by name ("getCollapsedPadding", "getCollapsedSize"). */
internal fun ExtendedFloatingActionButton.collapsed(getter: String) =
    ExtendedFloatingActionButton::class.java.getDeclaredMethod(getter).apply { isAccessible = true }.invoke(this) as Int

/** Whether the path holds a shadow operation that the compatibility shadow cannot draw; ShapePath keeps it package-private. */
private fun ShapePath.hasIncompatibleShadowOp() =
    ShapePath::class.java.getDeclaredMethod("containsIncompatibleShadowOp").apply { isAccessible = true }.invoke(this) as Boolean
