/*
 * Exposes each thumb of a BaseSlider as a virtual accessibility view, covering hit-testing,
 * listing, node description, and the scroll and set-progress actions. A thumb's index in q.values
 * is its virtual view id. q.u writes that thumb's bounds into the shared Rect r, and actions
 * change a value through q.s. A successful action is followed by a redraw of the slider and an
 * invalidation of the virtual node.
 */
package com.google.android.material.slider

import accessibility.TouchExplorationHelper
import android.graphics.Rect
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import androidx.core.view.accessibility.e_2
import androidx.core.view.accessibility.f_2
import res.Strings
import java.util.Locale

class d_2(@JvmField val q: BaseSlider) : TouchExplorationHelper(q) {

    @JvmField
    val r = Rect()

    /**
     * Returns the first thumb whose bounds contain the truncated point, or -1 when none does,
     * including when there are no values.
     */
    override fun getVirtualViewAt(x: Float, y: Float): Int {
        for (i in 0 until q.values.size) {
            val rect = r
            q.u(i, rect)
            if (rect.contains(x.toInt(), y.toInt())) {
                return i
            }
        }
        return -1
    }

    override fun getVisibleVirtualViews(list: ArrayList<Int>) {
        for (i in 0 until q.values.size) {
            list.add(i)
        }
    }

    override fun performAccessibilityAction(virtualViewId: Int, action: Int, bundle: Bundle?): Boolean {
        if (!q.isEnabled) return false

        if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            val m = BaseSlider.j0

            val stepSize = q.N
            // A step size of zero is treated as 1.
            val step = if (stepSize == 0F) 1.0F else stepSize

            val valueRange = q.J_3 - q.I
            var increment = valueRange / step

            // Scale the step so that the whole range takes at most about 20 actions
            val max = 20F
            // Written as a negation so a NaN ratio takes the first branch, where Math.round gives
            // 0. Example: a range of 100 with step 1 gives 100, which is above 20, so increment =
            // round(5) * 1 = 5. A range of 10 gives 10, so increment = 1.
            if (!(increment <= max)) {
                increment = Math.round(increment / max) * step
            } else {
                increment = step
            }

            if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                increment = -increment
            }

            // When q.j() is true the direction flips again, so a backward scroll then raises the
            // value.
            if (q.j()) {
                increment = -increment
            }

            // Clamped into [valueFrom, valueTo]. For example, 98 + 5 with valueTo 100 gives 100.
            val targetValue = app.internal.e_2.clampFloat(q.values[virtualViewId] + increment, q.valueFrom, q.valueTo)

            // When q.s returns false, nothing is redrawn and the action reports false.
            if (q.s(virtualViewId, targetValue)) {
                q.v()
                q.postInvalidate()
                invalidateVirtualView(virtualViewId)
                return true
            }
            return false
        }

        if (action == android.R.id.accessibilityActionSetProgress) {
            // A missing bundle or a missing progress argument rejects the action. The value is not
            // clamped here, so q.s decides whether it is accepted.
            if (bundle == null || !bundle.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE")) {
                return false
            }

            val progressValue = bundle.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE")
            val m = BaseSlider.j0

            if (q.s(virtualViewId, progressValue)) {
                q.v()
                q.postInvalidate()
                invalidateVirtualView(virtualViewId)
                return true
            }
            return false
        }

        return false
    }

    override fun populateNodeInfo(virtualViewId: Int, nodeInfo: f_2) {
        nodeInfo.b(e_2.o)

        val value = q.values[virtualViewId]
        val minValue = q.valueFrom
        val maxValue = q.valueTo

        // Scroll actions are offered only when the slider is enabled and the value is short of
        // that bound. At valueFrom, for example, only scroll forward is added.
        if (q.isEnabled) {
            if (value > minValue) {
                nodeInfo.a(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)
            }
            if (value < maxValue) {
                nodeInfo.a(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)
            }
        }

        nodeInfo.a.setRangeInfo(
            AccessibilityNodeInfo.RangeInfo.obtain(
                AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT,
                minValue,
                maxValue,
                value
            )
        )

        nodeInfo.i(SeekBar::class.java.getName())

        val description = StringBuilder()
        if (q.getContentDescription() != null) {
            description.append(q.getContentDescription()).append(",")
        }

        val formattedValue = q.e(value)

        val valueString = q.context.getString(Strings.material_slider_value)
        // With several thumbs, the last one gets the range-end label, index 0 gets the range-start
        // label and middle thumbs get an empty label. A single thumb gets the generic value label.
        val descriptionString = if (q.values.size > 1) {
            if (virtualViewId == q.values.size - 1) {
                q.context.getString(Strings.material_slider_range_end)
            } else if (virtualViewId == 0) {
                q.context.getString(Strings.material_slider_range_start)
            } else {
                ""
            }
        } else {
            valueString
        }

        val locale = Locale.US
        // For example, content description "Volume", label L and formatted value 5 give "Volume,L,
        // 5".
        val fullDescription = description.append(descriptionString + ", " + formattedValue).toString()

        nodeInfo.k(fullDescription)

        val bounds = r
        // Bounds are refreshed for this thumb into the shared r before they are set on the node.
        q.u(virtualViewId, bounds)
        nodeInfo.h(bounds)
    }
}
