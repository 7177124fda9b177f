/*
 * Linear layout that holds a TabLayout's tab views and draws the TabLayout's drawable o under them
 * as the selection indicator. snapToChild sets the indicator's left and right edges directly.
 * animateToPosition moves them over time by driving updateIndicatorBounds through an
 * IndicatorUpdateListener. draw places the top and bottom according to the gravity value B and
 * paints the drawable before the children. After each layout, onLayout either re-snaps the
 * indicator or retargets it, and onMeasure can give every tab the width of the widest one.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class SlidingIndicator extends LinearLayout {
    public static final int INDEX_NONE = 0;
    /**
     * The indicator animation, if one exists; onLayout checks whether it is running to choose
     * between snapping and retargeting.
     */
    public ValueAnimator animator;
    public final TabLayout tabLayout;

    public SlidingIndicator(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // A ViewGroup skips its own drawing by default, and the indicator is painted in draw, so
        // drawing must be enabled.
        setWillNotDraw(false);
    }

    public final void snapToChild(int i) {
        TabLayout tabLayout = this.tabLayout;
        // While U, the pager scroll state copied by TabLayoutPageListener, is not 0, the indicator
        // is snapped only when both its left and right edges are -1; otherwise it is left where it
        // is.
        if (tabLayout.U != 0) {
            if (tabLayout.getTabSelectedIndicator().getBounds().left != -1) {
                return;
            }
            if (tabLayout.getTabSelectedIndicator().getBounds().right != -1) {
                return;
            }
        }
        View childAt = getChildAt(i);
        TabIndicatorInterpolator interpolator = tabLayout.I;
        Drawable drawable = tabLayout.o;
        interpolator.getClass();
        // The interpolator is only null-checked; the width comes from the static
        // calculateIndicatorWidthForTab.
        RectF tabBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, childAt);
        // Only the left and right edges change; top and bottom keep the values draw last set.
        drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
        // Records i as the indicator's position, which animateToPosition compares against.
        tabLayout.a = i;
    }

    public final void setIndicatorHeight(int i) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        // Top becomes 0 and bottom becomes i, so the bounds height equals i until draw places it
        // by gravity.
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, i);
        requestLayout();
    }

    public final void updateIndicatorBounds(View view, View view2, float f) {
        TabLayout tabLayout = this.tabLayout;
        // A missing or zero-width start view sets both horizontal edges to -1, the value
        // snapToChild tests for; the width is then 0, so draw skips the drawable.
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = tabLayout.o;
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        } else {
            tabLayout.I.updateIndicatorForOffset(tabLayout, view, view2, f, tabLayout.o);
        }
        // Schedules a redraw on the next animation frame so the new bounds are painted.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public final void animateToPosition(int i, int i2, boolean z) {
        TabLayout tabLayout = this.tabLayout;
        // Nothing happens when the indicator is already recorded at position i.
        if (tabLayout.a != i) {
            View childAt = getChildAt(tabLayout.getSelectedTabPosition());
            View childAt2 = getChildAt(i);
            // If the target tab does not exist, the indicator snaps to the currently selected tab
            // instead.
            if (childAt2 == null) {
                snapToChild(tabLayout.getSelectedTabPosition());
                return;
            }
            // The target is recorded before animating, so a repeated call for the same position
            // returns early.
            tabLayout.a = i;
            IndicatorUpdateListener indicatorUpdateListener = new IndicatorUpdateListener(this, childAt, childAt2);
            // With z true, a new animator runs from 0 to 1 for i2 milliseconds with TabLayout's
            // J_3 interpolator. With z false, the existing animator is retargeted by replacing its
            // update listener, and its progress and timing carry on.
            if (z) {
                ValueAnimator valueAnimator = new ValueAnimator();
                this.animator = valueAnimator;
                valueAnimator.setInterpolator(tabLayout.J_3);
                this.animator.setDuration((long) i2);
                this.animator.setFloatValues(new float[]{0.0f, 1.0f});
                this.animator.addUpdateListener(indicatorUpdateListener);
                this.animator.start();
                return;
            }
            ValueAnimator valueAnimator2 = this.animator;
            valueAnimator2.removeAllUpdateListeners();
            valueAnimator2.addUpdateListener(indicatorUpdateListener);
        }
    }

    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        // The current bounds height is the starting value; a negative one falls back to the
        // drawable's intrinsic height.
        int height = tabLayout.o.getBounds().height();
        if (height < 0) {
            height = tabLayout.o.getIntrinsicHeight();
        }
        // After the gravity branch, height holds the bottom coordinate rather than a height.
        int top;
        int gravity = tabLayout.B;
        // 0 bottom, 1 center, 2 top, 3 stretch
        if (gravity != 0) {
            if (gravity == 1) {
                // Example: a view height of 48 and an indicator height of 4 give top (48-4)/2 = 22
                // and bottom (48+4)/2 = 26.
                top = (getHeight() - height) / 2;
                height = (getHeight() + height) / 2;
            } else {
                top = 0;
                if (gravity != 2) {
                    // Gravity 2 keeps bottom at the indicator height, gravity 3 spans the full
                    // view height, and any other value gives top and bottom 0, so the indicator
                    // has no height.
                    height = gravity != 3 ? 0 : getHeight();
                }
            }
        } else {
            // Example: a view height of 48 and an indicator height of 4 give top 44 and bottom 48.
            top = getHeight() - height;
            height = getHeight();
        }
        // A zero-width indicator, such as the -1 to -1 parked state, is not drawn; the children
        // are drawn afterwards, on top of the indicator.
        if (tabLayout.o.getBounds().width() > 0) {
            Rect bounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(bounds.left, top, bounds.right, height);
            tabLayout.o.draw(canvas);
        }
        super.draw(canvas);
    }

    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        ValueAnimator valueAnimator = this.animator;
        TabLayout tabLayout = this.tabLayout;
        // With no running animation, the indicator snaps to the recorded position, taking the
        // selected tab when the record is -1. During an animation it is retargeted to the selected
        // tab, and the -1 duration is unused because z is false.
        if (valueAnimator == null || !this.animator.isRunning()) {
            if (tabLayout.a == -1) {
                tabLayout.a = tabLayout.getSelectedTabPosition();
            }
            snapToChild(tabLayout.a);
            return;
        }
        animateToPosition(tabLayout.getSelectedTabPosition(), -1, false);
    }

    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Only an exact width is adjusted.
        if (MeasureSpec.getMode(i) == MeasureSpec.EXACTLY) {
            TabLayout tabLayout = this.tabLayout;
            // i3 starts at 1 so the overflow branch also measures again; in the fitting branch it
            // is reset and set only when a child's params change.
            int i3 = 1;
            // Equal widths are considered only when z is 1 or C is 2.
            if (tabLayout.z == 1 || tabLayout.C == 2) {
                int childCount = getChildCount();
                int i4 = 0;
                int i5 = 0;
                while (i4 < childCount) {
                    View childAt = getChildAt(i4);
                    // Finds the widest visible child; a visibility of 0 is View.VISIBLE.
                    int max = childAt.getVisibility() == 0 ? Math.max(i5, childAt.getMeasuredWidth()) : i5;
                    i4++;
                    i5 = max;
                }
                if (i5 > 0) {
                    // The tabs fit if the child count times the widest width is at most the
                    // measured width minus 16dp on each side. Example: 4 tabs with a widest of
                    // 200px at density 2 need 800 <= 1080 - 64 when the width is 1080, so they
                    // fit.
                    int dpToPx = (int) ViewUtils.dpToPx(getContext(), 16);
                    if (i5 * childCount <= getMeasuredWidth() - (dpToPx * 2)) {
                        i3 = 0;
                        for (int i6 = 0; i6 < childCount; i6++) {
                            LayoutParams layoutParams = (LayoutParams) getChildAt(i6).getLayoutParams();
                            // Each child gets a fixed width equal to the widest tab and zero
                            // weight, so the tabs come out equal.
                            if (layoutParams.width != i5 || layoutParams.weight != 0.0f) {
                                layoutParams.width = i5;
                                layoutParams.weight = 0.0f;
                                i3 = 1;
                            }
                        }
                    } else {
                        // When the tabs don't fit, TabLayout's z is set to 0 and n(false) is
                        // called; i3 is still 1, so the children are measured again.
                        tabLayout.z = 0;
                        tabLayout.n(false);
                    }
                    if (i3 != 0) {
                        super.onMeasure(i, i2);
                    }
                }
            }
        }
    }
}
