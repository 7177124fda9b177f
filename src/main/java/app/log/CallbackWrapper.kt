/*
 * One class plays several roles chosen by type, keeping its objects in primary and secondary. The
 * roles are checked range bounds, two sparse int arrays, a tagged logger feeding a list of
 * destinations, and sizes for an extended floating action button. They also include an IM
 * auto-login callback, a translate-config handler and a string form for a solver variable. Apart
 * from toString, methods cast primary or secondary without checking type, so a call on an instance
 * built for another role throws.
 */
package app.log

import android.content.Context
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Preconditions
import app.range.RangeBound
import androidx.constraintlayout.core.ArrayRow
import androidx.constraintlayout.core.SolverVariable
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.f_2
import com.google.gson.Gson
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.module.remoteConfig.HHCommonConfigDC
import com.galmenix.android.sdk.module.remoteConfig.HHConfigResultData
import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigBean
import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigCallback
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.tencent.imsdk.v2.V2TIMCallback
import java.util.ArrayList

// The role of an instance is chosen by [type]; [primary] and [secondary] hold the objects that role works on.
class CallbackWrapper : f_2, DataCallback, V2TIMCallback {
    /**
     * Type 1 keeps start in primary and end in secondary, and type 2 holds two SparseIntArrays.
     * Type 4 keeps the config object in primary and its callback in secondary, and type 6 puts a
     * row in secondary. The one-argument constructor gives every value except 2 the logger layout.
     */
    val type: Int
    var primary: Any?
    val secondary: Any?

    constructor(start: RangeBound, end: RangeBound) : this(1, end, start) {
        // Throws IllegalArgumentException when start exceeds end, and equal bounds pass.
        Preconditions.checkArgument(start.value <= end.value)
    }

    /**
     * Clears only primary, so the second SparseIntArray keeps its entries.
     */
    fun clearSparseArray() {
        (primary as SparseIntArray).clear()
    }

    override fun c(): Int = (secondary as ExtendedFloatingActionButton).paddingEnd

    override fun f(): Int = (secondary as ExtendedFloatingActionButton).paddingStart

    fun logToAll(level: Int, message: String?, vararg args: Any?) {
        synchronized(this) {
            // The tag covers one message only: it is read and then removed, so later calls on this
            // thread get a null tag until one is set again.
            val localLogTag = (primary as ThreadLocal<*>).get() as String?
            if (localLogTag != null) {
                (primary as ThreadLocal<*>).remove()
            }
            var logMsg = message ?: ""
            // Formatting runs only when arguments are given, so a message with percent signs and
            // no arguments is sent as is.
            if (args.isNotEmpty()) {
                logMsg = String.format(logMsg, *args)
            }
            synchronized(this) {
                if (logMsg.isEmpty()) {
                    logMsg = "Empty/NULL log message"
                }
                for (destination in secondary as ArrayList<*>) {
                    (destination as LogDestination).log(level, localLogTag, logMsg)
                }
            }
        }
    }

    /**
     * MATCH_PARENT (-1) resolves against the parent, unless the parent is not a View or wraps its
     * height, in which case the measured height is used. For example, parent height 200, padding 8
     * and 8, and margins 4 and 4 give 176. WRAP_CONTENT (-2) and 0 use the measured height, and
     * any other value is returned unchanged.
     */
    override fun getHeight(): Int {
        val fab = secondary as ExtendedFloatingActionButton
        val sizeDimension = fab.layoutParams.height
        val buttonView: View = fab
        return if (sizeDimension == -1) {
            if (fab.parent !is View) {
                buttonView.measuredHeight
            } else {
                val parent = fab.parent as View
                val layoutParams = parent.layoutParams
                if (layoutParams != null && layoutParams.height == -2) {
                    buttonView.measuredHeight
                } else {
                    val hPadding = parent.paddingTop + parent.paddingBottom
                    var vMargin = 0
                    val fabLayoutParams = fab.layoutParams
                    if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                        vMargin = fabLayoutParams.topMargin + fabLayoutParams.bottomMargin
                    }
                    parent.height - vMargin - hPadding
                }
            }
        } else if (sizeDimension == 0 || sizeDimension == -2) {
            buttonView.measuredHeight
        } else {
            sizeDimension
        }
    }

    /**
     * Unlike getHeight, the button's own width setting is ignored. Primary's getWidth is used when
     * there is no View parent or the parent wraps its width; otherwise the result is the parent's
     * width less its padding and the button's margins.
     */
    override fun getWidth(): Int {
        val fab = secondary as ExtendedFloatingActionButton
        val wrapSize = primary as f_2
        return if (fab.parent !is View) {
            wrapSize.getWidth()
        } else {
            val parent = fab.parent as View
            val layoutParams = parent.layoutParams
            if (layoutParams != null && layoutParams.width == -2) {
                wrapSize.getWidth()
            } else {
                val hPadding = parent.paddingLeft + parent.paddingRight
                var hMargin = 0
                val fabLayoutParams = fab.layoutParams
                if (fabLayoutParams is ViewGroup.MarginLayoutParams) {
                    hMargin = fabLayoutParams.leftMargin + fabLayoutParams.rightMargin
                }
                parent.width - hMargin - hPadding
            }
        }
    }

    /**
     * Width always matches the parent, and a height of 0 becomes WRAP_CONTENT.
     */
    override fun o(): ViewGroup.LayoutParams {
        val fab = secondary as ExtendedFloatingActionButton
        var height = fab.layoutParams.height
        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    constructor(configDC: HHCommonConfigDC, callback: TranslateConfigCallback) : this(4, callback, configDC)

    constructor(row: ArrayRow) : this(6, row, null)

    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }

            else -> {
                primary = ThreadLocal<String>()
                secondary = ArrayList<LogDestination>()
            }
        }
    }

    /**
     * Here secondary comes before primary, which is why the range constructor passes end first.
     */
    constructor(type: Int, secondary: Any?, primary: Any?) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    override fun toString(): String {
        return when (type) {
            // Appends nine entries of the private goalStrengthVector, read by reflection, then the
            // variable itself. A null primary gives "[ ] null".
            6 -> {
                val sb = StringBuilder("[ ")
                val variable = primary as SolverVariable?
                if (variable != null) {
                    for (i in 0..8) {
                        sb.append((SolverVariable::class.java.getDeclaredField("goalStrengthVector").apply { isAccessible = true }.get(primary) as FloatArray)[i]).append(" ")
                    }
                }
                sb.append("] ").append(primary as SolverVariable?).toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Every error is logged and reported first. Code 6208 then calls loginIm on the hub held in
     * secondary, 70001 calls autoLoginWhenSigExpired, and any other code stops after the report.
     */
    override fun onError(code: Int, desc: String?) {
        Logger.debug("auto login fail  error --->$desc  code --->$code")
        val map = HhSdkUtils.createMap2("action", "AUTO_IM_LOGIN_FAIL", "message", "登录失败 code=$code")
        val context = primary as Context
        app.internal.f_2.sendLog(context, map)
        if (code != 6208) {
            if (code == 70001) {
                TimCallbackHub.autoLoginWhenSigExpired(context)
            }
        } else {
            (secondary as TimCallbackHub).loginIm(context)
        }
    }

    override fun onSuccess() {
        Logger.debug("auto login success")
        val map = HhSdkUtils.createMap1("AUTO_IM_LOGIN_SUCCESS", "action")
        app.internal.f_2.sendLog(primary as Context, map)
    }

    /**
     * Only success with a non-empty itemValue reaches JSON parsing. A parse exception sends its
     * own onError message, and a null parse result calls neither callback. Every other case gets
     * the final onError.
     */
    override fun onResult(success: Boolean, errorMsg: String?) {
        val callback = secondary as TranslateConfigCallback
        if (success) {
            val configDC = primary as HHCommonConfigDC
            if (configDC.mData != null && !TextUtils.isEmpty((configDC.mData as HHConfigResultData).itemValue)) {
                try {
                    val translateConfigBean = Gson().fromJson(
                        (configDC.mData as HHConfigResultData).itemValue,
                        TranslateConfigBean::class.java
                    )
                    translateConfigBean?.let {
                        callback.onSuccess2(it)
                    }
                } catch (e: Exception) {
                    Logger.debug("Parse translate config error: " + e.message)
                    callback.onError("解析翻译配置失败")
                }
                return
            }
        }
        callback.onError("获取翻译配置失败")
    }

    companion object {
        // Counts the rows completed while laying out [itemCount] items, [rowSpan] per row.
        @JvmStatic
        fun countWraps(itemCount: Int, rowSpan: Int): Int {
            // The counter resets to 0 on reaching rowSpan, so with a positive rowSpan a partly
            // filled last row is not counted: 5 items at rowSpan 2 give 2. With rowSpan 0 or less,
            // every item adds one and the final check adds one more, so 2 items give 3.
            var result = 0
            var accumulatedSpans = 0
            for (index in 0 until itemCount) {
                accumulatedSpans++
                if (accumulatedSpans == rowSpan) {
                    result++
                    accumulatedSpans = 0
                } else if (accumulatedSpans > rowSpan) {
                    result++
                    accumulatedSpans = 1
                }
            }
            if (accumulatedSpans + 1 > rowSpan) {
                result++
            }
            return result
        }
    }
}
