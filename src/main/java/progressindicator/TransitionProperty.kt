/*
 * Lets one android.util.Property class drive many animations by switching on kind:
 * progress-indicator state (kinds 0 to 4), ChangeBounds corner updates and view bounds (5 to 9),
 * ImageView and ChangeTransform matrices (10 to 12), and transition alpha, clip bounds, layout
 * width and height, and start and end padding (13 onwards). set casts obj and value to the types
 * its kind expects and writes them; kinds 0, 3 and 4 also recompute positions and colors and
 * invalidate the drawable. get reads back a value for kinds 0 to 4 and 13 onwards, while kinds 5
 * to 12 only check the cast and return null. A kind used with the wrong object or value type fails
 * with a ClassCastException.
 */
package progressindicator

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.util.Property
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.ViewUtils

import java.util.Arrays

import color.ArgbMixer
import com.google.android.material.color.MaterialColors
import app.internal.f_2

/**
 * The Class is cast to Class<Any?> so one constructor serves every target type; kind picks the
 * branch in both set and get, and any kind above 17 acts as the end-padding kind.
 */
@Suppress("UNCHECKED_CAST")
class TransitionProperty(
    type: Class<*>,
    name: String,
    val kind: Int,
) : Property<Any, Any?>(type as Class<Any?>, name) {
    override fun set(
        obj: Any,
        value: Any?,
    ) {
        when (kind) {
            0 -> {
                val state = obj as CircularState
                val floatValue = value as Float
                state.fraction = floatValue
                // elapsed maps the fraction onto a 5,400 ms cycle and rotation onto 1,520 degrees;
                // e.g. fraction 0.5 gives elapsed 2,700 and rotation 760, so the tail starts at
                // 740 and the head at 760 before each of the four 667 ms segments adds the
                // interpolator's output times 250.
                val elapsed = (5400.0f * floatValue).toInt()
                val rotation = floatValue * 1520.0f
                val positions = state.positions
                positions[0] = -20.0f + rotation
                positions[1] = rotation
                val interpolator = state.interpolator
                for (index in 0 until 4) {
                    val endFraction = (elapsed - CircularState.END_DELAYS[index]) / 667f
                    positions[1] = interpolator.getInterpolation(endFraction) * 250.0f + positions[1]
                    val startFraction = (elapsed - CircularState.START_DELAYS[index]) / 667f
                    positions[0] = interpolator.getInterpolation(startFraction) * 250.0f + positions[0]
                }
                val start = positions[0]
                val end = positions[1]
                // currentFraction, written by kind 1, pulls the tail toward the head before both
                // are divided by 360; e.g. start 100 and end 300 with currentFraction 0.5 give
                // 200/360 ≈ 0.556 and 300/360 ≈ 0.833.
                positions[0] = ((end - start) * state.currentFraction + start) / 360.0f
                positions[1] = end / 360.0f

                // Blend the first color towards the next one inside the first active fade window.
                for (index in 0 until 4) {
                    // Each fade window lasts 333 ms after its delay, and only fractions from 0 to
                    // 1 count.
                    val colorFraction = (elapsed - CircularState.COLOR_DELAYS[index]).toFloat() / 333
                    if (colorFraction >= 0.0f && colorFraction <= 1.0f) {
                        val spec = state.spec
                        val indicatorColors = spec.indicatorColors
                        // The color index wraps; e.g. with three colors, colorIndexOffset 2 and
                        // window 0, the blend runs from color 2 to color 0.
                        val startIndex = (index + state.colorIndexOffset) % indicatorColors.size
                        val endIndex = (startIndex + 1) % indicatorColors.size
                        val startColor = MaterialColors.compositeARGBWithAlpha(
                            indicatorColors[startIndex],
                            state.drawable.indicatorAlpha
                        )
                        val endColor = MaterialColors.compositeARGBWithAlpha(
                            spec.indicatorColors[endIndex],
                            state.drawable.indicatorAlpha
                        )
                        state.colors[0] = ArgbMixer.mix(interpolator.getInterpolation(colorFraction), startColor, endColor)
                        break
                    }
                }
                state.drawable.invalidateSelf()
            }

            // Kind 1 only stores currentFraction; it takes effect the next time kind 0 runs,
            // because nothing is invalidated here.
            1 -> {
                (obj as CircularState).currentFraction = value as Float
            }

            2 -> {
                val animatedDrawableBase = obj as AnimatedDrawableBase
                val fraction = value as Float
                // An unchanged fraction neither writes nor invalidates, and the check is exact
                // float equality, so any different value redraws.
                if (animatedDrawableBase.animationFraction != fraction) {
                    animatedDrawableBase.animationFraction = fraction
                    animatedDrawableBase.invalidateSelf()
                }
            }

            3 -> {
                val state = obj as DeterminateState
                state.currentFraction = value as Float
                // The fraction covers 333 ms of a 667 ms segment, so segmentFraction stays from 0
                // to about 0.499 and the shifted second value is sampled from about 0.499 to
                // 0.999; e.g. currentFraction 0.5 gives elapsed 166 and fractions ≈ 0.249 and ≈
                // 0.748.
                val elapsed = (state.currentFraction * 333.0f).toInt()
                val positions = state.positions
                // The six positions hold the fixed ends 0 and 1, with each moving value written
                // twice.
                positions[0] = 0.0f
                val segmentFraction = elapsed.toFloat() / 667
                val interpolator = state.interpolator
                val headPosition = interpolator.getInterpolation(segmentFraction)
                positions[2] = headPosition
                positions[1] = headPosition
                val interpolation = interpolator.getInterpolation(segmentFraction + 0.49925038f)
                positions[4] = interpolation
                positions[3] = interpolation
                positions[5] = 1.0f
                // The shift waits until a restart is pending and the second value has dropped
                // below 1; clearing restartPending keeps it to once per restart.
                if (state.restartPending && interpolation < 1.0f) {
                    // Shift the colors down and take the next indicator color as the first one.
                    val colors = state.colors
                    colors[2] = colors[1]
                    colors[1] = colors[0]
                    colors[0] = MaterialColors.compositeARGBWithAlpha(
                        state.spec.indicatorColors[state.colorIndex],
                        state.drawable.indicatorAlpha
                    )
                    state.restartPending = false
                }
                state.drawable.invalidateSelf()
            }

            4 -> {
                val state = obj as IndeterminateState
                state.currentFraction = value as Float
                // elapsed maps the fraction onto 1,800 ms; each of the four segments runs from its
                // own delay over its own duration, and the result is clamped to 0 to 1 whatever
                // the interpolator returns, so no position can go negative or past 1.
                val elapsed = (state.currentFraction * 1800.0f).toInt()
                for (segment in 0 until 4) {
                    val segmentFraction =
                        (elapsed - IndeterminateState.SEGMENT_DELAYS[segment]).toFloat() / IndeterminateState.SEGMENT_DURATIONS[segment]
                    state.positions[segment] = Math.max(
                        0.0f,
                        Math.min(1.0f, state.interpolators[segment].getInterpolation(segmentFraction))
                    )
                }
                // On a new cycle every color slot gets the same indicator color at cycleIndex,
                // once, since the flag is then cleared.
                if (state.cycleRestarted) {
                    val color = MaterialColors.compositeARGBWithAlpha(
                        state.spec.indicatorColors[state.cycleIndex],
                        state.drawable.indicatorAlpha
                    )
                    Arrays.fill(state.colors, color)
                    state.cycleRestarted = false
                }
                state.drawable.invalidateSelf()
            }

            5 -> {
                // Kinds 5 and 6 take updates from two animators, and the bounds are applied only
                // when both have reported equally often; e.g. a top-left update leaves the counts
                // at 1 and 0 and waits, then a bottom-right update makes them 1 and 1, applies all
                // four edges and resets both to 0.
                val viewBounds = obj as ChangeBounds.ViewBounds
                val topLeft = value as PointF
                viewBounds.mLeft = Math.round(topLeft.x)
                viewBounds.mTop = Math.round(topLeft.y)
                viewBounds.mTopLeftCalls++
                if (viewBounds.mTopLeftCalls == viewBounds.mBottomRightCalls) {
                    ViewUtils.setLeftTopRightBottom(
                        viewBounds.mView,
                        viewBounds.mLeft,
                        viewBounds.mTop,
                        viewBounds.mRight,
                        viewBounds.mBottom
                    )
                    viewBounds.mTopLeftCalls = 0
                    viewBounds.mBottomRightCalls = 0
                }
            }

            6 -> {
                val viewBounds = obj as ChangeBounds.ViewBounds
                val bottomRight = value as PointF
                viewBounds.mRight = Math.round(bottomRight.x)
                viewBounds.mBottom = Math.round(bottomRight.y)
                viewBounds.mBottomRightCalls++
                if (viewBounds.mTopLeftCalls == viewBounds.mBottomRightCalls) {
                    ViewUtils.setLeftTopRightBottom(
                        viewBounds.mView,
                        viewBounds.mLeft,
                        viewBounds.mTop,
                        viewBounds.mRight,
                        viewBounds.mBottom
                    )
                    viewBounds.mTopLeftCalls = 0
                    viewBounds.mBottomRightCalls = 0
                }
            }

            // Kinds 7 and 8 move one corner while the opposite corner stays fixed, rounding
            // coordinates to whole pixels, e.g. 10.5 becomes 11.
            7 -> {
                val view = obj as View
                val bottomRight = value as PointF
                ViewUtils.setLeftTopRightBottom(
                    view,
                    view.left,
                    view.top,
                    Math.round(bottomRight.x),
                    Math.round(bottomRight.y)
                )
            }

            8 -> {
                val view = obj as View
                val topLeft = value as PointF
                ViewUtils.setLeftTopRightBottom(
                    view,
                    Math.round(topLeft.x),
                    Math.round(topLeft.y),
                    view.right,
                    view.bottom
                )
            }

            // Kind 9 moves the view to the rounded point and keeps its current width and height.
            9 -> {
                val view = obj as View
                val topLeft = value as PointF
                val left = Math.round(topLeft.x)
                val top = Math.round(topLeft.y)
                ViewUtils.setLeftTopRightBottom(
                    view,
                    left,
                    top,
                    view.width + left,
                    view.height + top
                )
            }

            10 -> {
                val view = obj as ImageView
                val matrix = value as Matrix?
                if (Build.VERSION.SDK_INT >= 29) {
                    // From API 29 animateTransform is called directly for null and non-null
                    // matrices alike.
                    view.animateTransform(matrix)
                } else if (matrix == null) {
                    // Without a matrix the drawable is laid out over the view's content area.
                    val drawable = view.drawable
                    if (drawable != null) {
                        drawable.setBounds(
                            0,
                            0,
                            view.width - view.paddingLeft - view.paddingRight,
                            view.height - view.paddingTop - view.paddingBottom
                        )
                        view.invalidate()
                    }
                } else if (f_2.sdkEnabled) {
                    // Stop calling animateTransform once it turns out to be missing.
                    try {
                        view.animateTransform(matrix)
                    } catch (e: NoSuchMethodError) {
                        // Once f_2.sdkEnabled is false, later non-null matrices below API 29 are
                        // no longer applied to any ImageView.
                        f_2.sdkEnabled = false
                    }
                }
            }

            11 -> {
                val pathAnimatorMatrix = obj as ChangeTransform.PathAnimatorMatrix
                val values = value as FloatArray
                // values must not be longer than mValues, or arraycopy throws; a shorter array
                // leaves the remaining entries unchanged.
                System.arraycopy(values, 0, pathAnimatorMatrix.mValues, 0, values.size)
                pathAnimatorMatrix.setAnimationMatrix()
            }

            12 -> {
                val pathAnimatorMatrix = obj as ChangeTransform.PathAnimatorMatrix
                val translation = value as PointF
                // Kinds 11 and 12 each update only their part of the matrix state, then rebuild
                // the animation matrix through setAnimationMatrix.
                pathAnimatorMatrix.mTranslationX = translation.x
                pathAnimatorMatrix.mTranslationY = translation.y
                pathAnimatorMatrix.setAnimationMatrix()
            }

            13 -> {
                ViewUtils.setTransitionAlpha(obj as View, value as Float)
            }

            14 -> {
                // A null Rect removes the clip.
                ViewCompat.setClipBounds(obj as View, value as Rect?)
            }

            15 -> {
                val view = obj as View
                // The animated Float is truncated rather than rounded, e.g. 120.9 becomes 120, and
                // requestLayout makes the new size take effect.
                view.layoutParams.width = (value as Float).toInt()
                view.requestLayout()
            }

            16 -> {
                val view = obj as View
                view.layoutParams.height = (value as Float).toInt()
                view.requestLayout()
            }

            17 -> {
                val view = obj as View
                // Padding goes through ViewCompat's relative start and end, so it follows layout
                // direction; kind 17 changes the start, any other unlisted kind changes the end,
                // and the other three sides are kept.
                ViewCompat.setPaddingRelative(
                    view,
                    (value as Float).toInt(),
                    view.paddingTop,
                    ViewCompat.getPaddingEnd(view),
                    view.paddingBottom
                )
            }

            else -> {
                val view = obj as View
                ViewCompat.setPaddingRelative(
                    view,
                    ViewCompat.getPaddingStart(view),
                    view.paddingTop,
                    (value as Float).toInt(),
                    view.paddingBottom
                )
            }
        }
    }


    override fun get(obj: Any?): Any? {
        return when (kind) {
            0 -> (obj as CircularState).fraction
            1 -> (obj as CircularState).currentFraction
            2 -> (obj as AnimatedDrawableBase).getFraction()
            3 -> (obj as DeterminateState).currentFraction
            4 -> (obj as IndeterminateState).currentFraction
            5 -> {
                // These casts only check the object type; kinds 5 to 12 have no readable value and
                // always return null.
                obj as ChangeBounds.ViewBounds
                null
            }
            6 -> {
                obj as ChangeBounds.ViewBounds
                null
            }
            7 -> {
                obj as View
                null
            }
            8 -> {
                obj as View
                null
            }
            9 -> {
                obj as View
                null
            }
            10 -> {
                obj as ImageView
                null
            }
            11 -> {
                obj as ChangeTransform.PathAnimatorMatrix
                null
            }
            12 -> {
                obj as ChangeTransform.PathAnimatorMatrix
                null
            }
            13 -> ViewUtils.IMPL.getTransitionAlpha(obj as View)
            14 -> ViewCompat.getClipBounds(obj as View)
            // Layout params come back as their raw ints, so MATCH_PARENT reads as -1.0 and
            // WRAP_CONTENT as -2.0.
            15 -> (obj as View).layoutParams.width.toFloat()
            16 -> (obj as View).layoutParams.height.toFloat()
            17 -> ViewCompat.getPaddingStart(obj as View).toFloat()
            else -> ViewCompat.getPaddingEnd(obj as View).toFloat()
        }
    }
}
