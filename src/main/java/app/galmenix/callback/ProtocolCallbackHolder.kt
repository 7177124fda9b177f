/*
 * Combines several unrelated callbacks and helpers in one class, where the constructor sets `kind`
 * and fills three untyped slots (primary, secondary, tertiary) that each method casts back to the
 * types it expects. The protocol flow chains holders: a kind 2 holder receives the protocol query
 * in onResult and shows a ProtocolDialog whose callback is a new kind 3 holder, which records
 * agreement and forwards the user's choice. Other constructors prepare lifecycle event posting,
 * constraint-layout measuring and IM or call-login continuations. The key-point methods keep
 * sorted positions, values and running areas in the three slots, and these arrays must stay equal
 * in length.
 */
package app.galmenix.callback

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.U_2
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import androidx.fragment.app.h_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LifecycleRegistry

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.f_2
import com.galmenix.android.sdk.HHDoctor
import com.galmenix.android.sdk.HHSdk
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.user.UserExtension
import com.galmenix.android.sdk.module.account.HHUserDC
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.module.protocol.data.ProtocolAgreeDC
import com.galmenix.android.sdk.module.protocol.data.ProtocolDC
import com.galmenix.android.sdk.module.protocol.entity.ProtocolResult
import com.galmenix.android.sdk.module.protocol.widget.ProtocolDialog
import com.galmenix.android.sdk.module.verify.data.TokenCallback
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.galmenix.zhca.WelcomeAct
import com.tencent.imsdk.v2.V2TIMCallback

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

import app.common.LoginCallback
import app.common.MultiCallback
import app.common.SdkCallback
import app.dialog.ResultCallback
import app.galmenix.callbacks.DelegatingCallback
import app.callback.CallbackDispatcher
import app.log.CallbackWrapper
import app.log.Logger
import app.res.ProtocolAgreementHandler
import app.rtc.CallRoomListener
import app.rtc.CallWindowController

import java.util.ArrayList
import java.util.Arrays

import app.internal.e_2
import kotlin.math.PI
import kotlin.math.sin

/**
 * Each override casts the slots to the types its own constructor stored, so calling a method meant
 * for a different kind fails with a cast or null exception.
 */
class ProtocolCallbackHolder : DataCallback, ResultCallback, TokenCallback, f_2, LoginCallback, V2TIMCallback {
    companion object {
        @JvmField
        var sharedInstance: ProtocolCallbackHolder? = null

        @JvmField
        var sharedInstanceAlt: ProtocolCallbackHolder? = null
    }

    // Selects which of the combined behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * First slot: a DelegatingCallback or ProtocolAgreementHandler for protocol kinds, the last
     * posted h_2 for kind 7, the ConstraintWidgetContainer for kind 6, or the running-area
     * DoubleArray for key points.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot: a Context for protocol and call kinds, the LifecycleRegistry for kind 7, the
     * reused widget list for kind 6, or the FloatArray of key-point values.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot: the ProtocolDC or ProtocolResult for protocol kinds, the Handler for kind 7, the
     * shared Measure for kind 6, or the sorted DoubleArray of key-point positions.
     */
    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores the slots in primary, secondary, tertiary order; the caller must pick a kind whose
     * methods expect exactly those types.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    // The boolean only distinguishes this argument order from the one above.
    constructor(secondary: Any?, tertiary: Any?, primary: Any?, kind: Int, marker: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    /**
     * Protocol-check holder (kind 2): onResult reads the ProtocolDC from tertiary and the Context
     * from secondary, and hands the DelegatingCallback in primary to the dialog's holder.
     */
    constructor(protocolDC: ProtocolDC?, context: Context?, callback: DelegatingCallback?) {
        kind = 2
        this.tertiary = protocolDC
        this.secondary = context
        this.primary = callback
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one.
     */
    constructor(service: LifecycleService) {
        kind = 7
        this.secondary = LifecycleRegistry(service)
        this.tertiary = Handler()
    }

    /**
     * Kind 5 keeps a new U_2 in primary, with the context and LocationManager in the other two
     * slots.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 5
        this.primary = U_2()
        this.secondary = context
        this.tertiary = locationManager
    }

    /**
     * The widget list and Measure are created once and reused by every call, so a caller must read
     * their contents before the next call overwrites them.
     */
    constructor(container: ConstraintWidgetContainer?) {
        kind = 6
        this.secondary = ArrayList<ConstraintWidget>()
        this.tertiary = BasicMeasure.Measure()
        this.primary = container
    }

    /**
     * Runs the h_2 left in primary by the previous call, if any, then stores a new one built from
     * the registry and event and posts it at the front of the handler queue; on the first call
     * primary is null and nothing runs early.
     */
    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        val lifecycleLifecycleCallback = primary as h_2?
        lifecycleLifecycleCallback?.run()

        primary = h_2(secondary as LifecycleRegistry, event)
        (tertiary as Handler).postAtFrontOfQueue(primary as h_2)
    }

    // Collects widgets with match_constraint dimensions within the group
    fun collectMatchConstraintWidgets(widget: ConstraintWidgetContainer) {
        // The list in secondary is cleared first, so after the call it holds only this container's
        // matches.
        val widgets = secondary as ArrayList<ConstraintWidget>
        widgets.clear()

        val widgetList = widget.children
        val size = widgetList.size
        for (index in 0 until size) {
            val childWidget = widgetList[index] as ConstraintWidget

            // Index 0 is the horizontal behaviour and index 1 the vertical; a child qualifies if
            // either is MATCH_CONSTRAINT, for example width FIXED with height MATCH_CONSTRAINT.
            val widthBehavior = childWidget.mListDimensionBehaviors[0]
            val heightBehavior = childWidget.mListDimensionBehaviors[1]

            if ((widthBehavior == DimensionBehaviour.MATCH_CONSTRAINT) ||
                (heightBehavior == DimensionBehaviour.MATCH_CONSTRAINT)
            ) {
                widgets.add(childWidget)
            }
        }
        // The graph is invalidated after every scan, even when no child matched.
        widget.invalidateGraph()
    }

    // Use the measurer to measure the widget
    fun measure(
        relativeBehavior: Int,
        measurer: BasicMeasure.Measurer,
        widget: ConstraintWidget
    ): Boolean {
        // Index 0 goes to horizontalBehavior and index 1 to verticalBehavior of the shared
        // Measure, together with the widget's current size.
        val heightBehavior = widget.mListDimensionBehaviors[0]
        val widthBehavior = widget.mListDimensionBehaviors[1]
        (tertiary as BasicMeasure.Measure).also {
            it.horizontalBehavior = heightBehavior
            it.verticalBehavior = widthBehavior
            it.horizontalDimension = widget.getWidth()
            it.verticalDimension = widget.getHeight()
        }
        (tertiary as BasicMeasure.Measure).measuredNeedsSolverPass = false
        (tertiary as BasicMeasure.Measure).measureStrategy = relativeBehavior
        // A dimension uses its ratio only when it is MATCH_CONSTRAINT and mDimensionRatio is
        // positive; a ratio of 0 leaves both flags false.
        val horizontalMatch = (tertiary as BasicMeasure.Measure).horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatch = (tertiary as BasicMeasure.Measure).verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalUseRatio = horizontalMatch && widget.mDimensionRatio > 0f
        val verticalUseRatio = verticalMatch && widget.mDimensionRatio > 0f
        // A ratio-driven dimension resolved with default 4 is measured as fixed.
        if (horizontalUseRatio && widget.mResolvedMatchConstraintDefault[0] == 4) {
            (tertiary as BasicMeasure.Measure).horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalUseRatio && widget.mResolvedMatchConstraintDefault[1] == 4) {
            (tertiary as BasicMeasure.Measure).verticalBehavior = DimensionBehaviour.FIXED
        }

        // The measurer fills the measured fields of the shared Measure, and these are copied back
        // onto the widget.
        measurer.measure(widget, tertiary as BasicMeasure.Measure)
        widget.setWidth((tertiary as BasicMeasure.Measure).measuredWidth)
        widget.setHeight((tertiary as BasicMeasure.Measure).measuredHeight)
        widget.setHasBaseline((tertiary as BasicMeasure.Measure).measuredHasBaseline)
        widget.setBaselineDistance((tertiary as BasicMeasure.Measure).measuredBaseline)
        (tertiary as BasicMeasure.Measure).measureStrategy = 0
        // The strategy is reset to 0 before returning, so this call's value is not carried into
        // the next use; the result is false unless the measurer set the flag.
        return (tertiary as BasicMeasure.Measure).measuredNeedsSolverPass
    }

    /**
     * If e_2.needsFaceVerify returns false, a call starts with the context in secondary, the scene
     * in tertiary and the target string in primary; otherwise the context, scene and info go to
     * startFaceVerify, which needs a non-null context.
     */
    override fun onUserInfo(info: HHUserPro) {
        var needFace = e_2.needsFaceVerify(info)
        if (!needFace) {
            HHCall.create(secondary as Context?)
                .setCallScene(tertiary as String?)
                .call(primary as String?)
        } else {
            CallWindowController.startFaceVerify(
                secondary as Context,
                tertiary as String?,
                info
            )
        }
    }

    /**
     * The SdkCallback in primary is passed to callBackLogin first; the toast follows only for a
     * non-empty message and a present context, and an exception from showing it is logged, not
     * rethrown.
     */
    override fun onFailure(message: String?) {
        HHDoctor.callBackLogin(primary as SdkCallback?)
        if (!TextUtils.isEmpty(message)) {
            (secondary as Context?)?.let {
                try {
                    Toast.makeText(it, message, Toast.LENGTH_LONG).show()
                } catch (ex: Exception) {
                    Logger.error(ex.toString())
                }
            }
        }
    }

    /**
     * Kind 3 comes from onResult's kind 2 branch, and the kind 12 holder from its last branch
     * falls into else. Both record agreement for the result's version only when p0 is true, then
     * forward p0 either way.
     */
    override fun onProtocolResult(p0: Boolean) {
        when (kind) {
            3 -> {
                if (p0) ProtocolAgreeDC(secondary as Context).agreeProtocol(
                    (tertiary as ProtocolResult).version,
                    TimCallbackHub(2)
                )
                (primary as DelegatingCallback).onProtocolResult(p0)
            }
            else -> {
                if (p0) ProtocolAgreeDC(secondary as WelcomeAct).agreeProtocol(
                    (tertiary as ProtocolResult).version,
                    MultiCallback(16)
                )
                (primary as ProtocolAgreementHandler).onProtocolResult(p0)
            }
        }
    }

    /**
     * Kind 1 saves the user data under the key in secondary, and only on success; the other kinds
     * look at the protocol data.
     */
    override fun onResult(p0: Boolean, p1: String?) {
        when (kind) {
            1 -> {
                if (p0) {
                    (primary as CallRoomListener).members.saveUserInfo(
                        secondary as String?,
                        (tertiary as HHUserDC).mData
                    )
                }
            }
            // On failure, with no update content or with no context, nothing is shown and the
            // DelegatingCallback receives no result.
            2 -> {
                val callBack = primary as DelegatingCallback?
                if (p0) {
                    val protocolDC = tertiary as ProtocolDC
                    if (protocolDC.mData != null && !TextUtils.isEmpty(protocolDC.mData.updateContent)) {
                        val protocolResult = protocolDC.mData as ProtocolResult
                        (secondary as Context?)?.let {
                            // The five-argument constructor puts the context in secondary, the
                            // result in tertiary and callBack in primary, which is the layout kind
                            // 3 reads in onProtocolResult.
                            ProtocolDialog(
                                it,
                                protocolResult,
                                ProtocolCallbackHolder(
                                    it,
                                    protocolResult,
                                    callBack,
                                    3,
                                    false
                                )
                            ).show()
                        }
                    }
                }
            }
            else -> {
                // Logs the outcome and the error text, then shows a dialog or reports to the
                // handler at once.
                Log.i("kestrel", "protocol - " + p0 + ",error:" + p1)
                val handler = primary as ProtocolAgreementHandler?
                val result = p0
                if (result) {
                    val protocolDC = secondary as ProtocolDC
                    if (protocolDC.mData != null && !TextUtils.isEmpty(protocolDC.mData.updateContent)) {
                        val protocolResult = protocolDC.mData as ProtocolResult
                        val welcomeAct = tertiary as WelcomeAct?
                        protocolResult.updateContent = protocolResult.updateContent.replace(
                            protocolResult.userDoc,
                            "\u5e73\u53f0\u670d\u52a1\u534f\u8bae"
                        )
                        // updateContent is searched for the old userDoc before userDoc is
                        // overwritten, so every occurrence is replaced by the fixed string and
                        // both fields then match.
                        protocolResult.userDoc = "\u5e73\u53f0\u670d\u52a1\u534f\u8bae"
                        // The nested holder gets kind 12, so its onProtocolResult takes the else
                        // branch and casts secondary to WelcomeAct.
                        val dialog = ProtocolDialog(
                            welcomeAct,
                            protocolResult,
                            ProtocolCallbackHolder(
                                welcomeAct,
                                protocolResult,
                                handler,
                                12,
                                false
                            )
                        )
                        dialog.show()
                        // Returning here leaves the handler to be told the user's choice by the
                        // dialog's holder.
                        return
                    }
                }
                // Reached on failure or when there is no update content, so the handler receives
                // true; a null handler throws here because of !!.
                handler!!.onProtocolResult(true)
            }
        }
    }

    /**
     * Ignores the code and text and runs loginImWithExtension on the TimCallbackHub with the
     * stored context and UserExtension, as onSuccess does for kinds other than 9.
     */
    override fun onError(arg1: Int, arg2: String?) {
        (primary as TimCallbackHub).loginImWithExtension(
            secondary as Context,
            tertiary as UserExtension
        )
    }

    /**
     * Kind 9 continues with callAfterLogin using the stored context, call type and SdkCallback;
     * other kinds run the IM login.
     */
    override fun onSuccess() {
        when (kind) {
            9 -> HHSdk.callAfterLogin(
                secondary as Context?,
                tertiary as CallType?,
                primary as SdkCallback?
            )
            else -> (primary as TimCallbackHub).loginImWithExtension(
                secondary as Context,
                tertiary as UserExtension
            )
        }
    }

    /**
     * Reads the end padding of the ExtendedFloatingActionButton in primary; f returns its start
     * padding.
     */
    override fun c(): Int {
        return (primary as ExtendedFloatingActionButton).paddingEnd
    }

    override fun f(): Int {
        return (primary as ExtendedFloatingActionButton).paddingStart
    }

    /**
     * MATCH_PARENT defers to the CallbackWrapper in secondary, while 0 or WRAP_CONTENT uses the
     * CallbackDispatcher's width; any other value is a fixed size, so a layout width of 120
     * returns 120.
     */
    override fun getWidth(): Int {
        return when (val layoutWidth = (primary as ExtendedFloatingActionButton).layoutParams.width) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                (secondary as CallbackWrapper).getWidth()
            }
            0, ViewGroup.LayoutParams.WRAP_CONTENT -> {
                (tertiary as CallbackDispatcher).width
            }
            else -> layoutWidth
        }
    }

    /**
     * Follows getWidth, except that the wrap case reads measuredHeight from the dispatcher's
     * target.
     */
    override fun getHeight(): Int {
        return when (val layoutHeight = (primary as ExtendedFloatingActionButton).layoutParams.height) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                (secondary as CallbackWrapper).getHeight()
            }
            0, ViewGroup.LayoutParams.WRAP_CONTENT -> {
                ((tertiary as CallbackDispatcher).target as ExtendedFloatingActionButton).measuredHeight
            }
            else -> layoutHeight
        }
    }

    /**
     * Builds new LayoutParams in which a size of 0 becomes WRAP_CONTENT; width 0 and height 48
     * give (WRAP_CONTENT, 48).
     */
    override fun o(): ViewGroup.LayoutParams {
        val width =
            if ((primary as ExtendedFloatingActionButton).layoutParams.width == 0) ViewGroup.LayoutParams.WRAP_CONTENT else (primary as ExtendedFloatingActionButton).layoutParams.width
        val height =
            if ((primary as ExtendedFloatingActionButton).layoutParams.height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else (primary as ExtendedFloatingActionButton).layoutParams.height

        return ViewGroup.LayoutParams(width, height)
    }

    /**
     * Minimums are zeroed so setWidth and setHeight apply the given size without being raised to
     * them. They are then restored with negatives clamped to 0 (-5 becomes 0, 12 stays 12), and
     * the container in primary is laid out for the given pass.
     */
    fun applyWidgetSize(
        root: ConstraintWidgetContainer,
        pass: Int,
        width: Int,
        height: Int
    ) {
        var prevMinWidth = root.minWidth
        var prevMinHeight = root.minHeight
        root.minWidth = 0
        root.minHeight = 0
        root.setWidth(width)
        root.setHeight(height)
        if (prevMinWidth < 0) {
            root.minWidth = 0
        } else {
            root.minWidth = prevMinWidth
        }
        if (prevMinHeight < 0) {
            root.minHeight = 0
        } else {
            root.minHeight = prevMinHeight
        }
        (primary as ConstraintWidgetContainer).setPass(pass)
        (primary as ConstraintWidgetContainer).layout()
    }

    /**
     * Inserts a point and keeps positions sorted, then rebuilds the running-area array in primary
     * from the start.
     */
    fun addKeyPoint(position: Double, value: Float) {
        val n = (secondary as FloatArray).size + 1
        // When the position is absent, binarySearch returns minus the insertion point minus one,
        // so idx is where the point belongs; an equal existing position yields its own index and
        // the new point goes before it.
        val index = Arrays.binarySearch(tertiary as DoubleArray, position)
        var idx = 0
        if (index < 0) {
            idx = -index - 1
        } else {
            idx = index
        }
        // Both arrays grow by one, then entries from idx move right by one; positions [0, 1] plus
        // 0.5 give idx 1 and [0, 0.5, 1].
        tertiary = Arrays.copyOf(tertiary as DoubleArray, n)
        secondary = Arrays.copyOf(secondary as FloatArray, n)
        // A fresh array is built on each call, and area[0] stays 0.
        primary = DoubleArray(n)
        System.arraycopy(tertiary, idx, tertiary, idx + 1, n - idx - 1)
        System.arraycopy(secondary, idx, secondary, idx + 1, n - idx - 1)
        (tertiary as DoubleArray)[idx] = position
        (secondary as FloatArray)[idx] = value
        val area = primary as DoubleArray
        val pos = tertiary as DoubleArray
        val values = secondary as FloatArray
        // Each entry adds the trapezoid between neighbouring points: positions [0, 1] with values
        // [1, 3] give area [0, 2].
        for (i in 1 until n) {
            area[i] = area[i - 1] + (values[i - 1] + values[i]) / 2.0 * (pos[i] - pos[i - 1])
        }
    }

    // Area under the piecewise-linear values up to the clamped position.
    fun interpolateKeyPoint(position: Double): Double {
        // Clamps the position to the range 0..1.
        var position = position
        if (position < 0.0) {
            position = 0.0
        } else if (position > 1.0) {
            position = 1.0
        }

        // An exact hit at index 0 returns 0 and at any later index returns 1; otherwise the
        // position lies inside the segment from idx1 to idx2.
        val index = Arrays.binarySearch(tertiary as DoubleArray, position)
        if (index > 0) {
            return 1.0
        } else if (index == 0) {
            return 0.0
        }
        val idx2 = -index - 1
        // velocity is the segment's slope and v its intercept, so the value at x is v + velocity·x
        // on this segment.
        val velocity: Double = ((secondary as FloatArray)[idx2] - (secondary as FloatArray)[idx2 - 1]) /
                ((tertiary as DoubleArray)[idx2] - (tertiary as DoubleArray)[idx2 - 1])
        val idx1 = idx2 - 1
        val v = ((secondary as FloatArray)[idx1] - velocity * (tertiary as DoubleArray)[idx1])

        // Integrates that line from pos[idx1] to position and adds the area before idx1. With
        // positions [0, 1], values [1, 3] and position 0.5, the slope is 2 and the intercept 1,
        // giving 0.25·2/2 + 0.5·1 + 0 = 0.75.
        return ((position * position - (tertiary as DoubleArray)[idx1] * (tertiary as DoubleArray)[idx1]) * velocity / 2.0 +
                ((position - (tertiary as DoubleArray)[idx1]) * v + (primary as DoubleArray)[idx1]))
    }

    /**
     * The area is treated as cycles, so an area of 0.25 with offset 0 gives sin(π/2) = 1.0.
     */
    fun sinePosition(position: Double, offset: Double): Double {
        return sin(2 * PI * (interpolateKeyPoint(position) + offset)).toDouble()
    }

    /**
     * Kind 14 prints the positions and values arrays, and other kinds use the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> "pos =" +
                    java.util.Arrays.toString(
                        (tertiary as DoubleArray?)
                    ) +
                    " period=" +
                    java.util.Arrays.toString(
                        (secondary as FloatArray?)
                    )
            else -> super.toString()
        }
    }
}
