/*
 * Indicator interpolator with two movement styles chosen by kind. Kind 0 slides the indicator from
 * the start tab's bounds to the end tab's. Any other kind keeps the indicator over one tab at a
 * time and fades it out, then in. Bounds come from the inherited calculateIndicatorWidthForTab,
 * and only the drawable's left and right edges change, plus its alpha in the fade.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends TabIndicatorInterpolator {
    public final int kind;

    public TabIndicatorAnimator(int i) {
        this.kind = i;
    }

    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF startBounds;
        RectF endBounds;
        if (this.kind != 0) {
            // Fade: the old indicator fades out in the first half, the new one fades in in the second half
            if (f < 0.5f) {
                startBounds = calculateIndicatorWidthForTab(tabLayout, view);
            } else {
                startBounds = calculateIndicatorWidthForTab(tabLayout, view2);
            }
            // Example: f = 0.25 gives alpha 0.5 × 255 = 127 over the start tab, and f = 0.75 gives
            // 127 over the end tab. At f = 0.5 the alpha is 0, which is where the bounds switch
            // tabs.
            drawable.setAlpha((int) ((f < 0.5f ? AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, f)) * 255.0f));
            drawable.setBounds((int) startBounds.left, drawable.getBounds().top, (int) startBounds.right, drawable.getBounds().bottom);
            return;
        }
        startBounds = calculateIndicatorWidthForTab(tabLayout, view);
        endBounds = calculateIndicatorWidthForTab(tabLayout, view2);
        float leftFraction;
        float rightFraction;
        // Elastic: the leading edge moves ahead of the trailing edge
        double angle = f * 3.141592653589793d / 2.0d;
        // Moving right, the left edge uses 1 - cos and the right edge uses sin; moving left the
        // roles swap. At f = 0.5, sin is about 0.707 and 1 - cos is about 0.293.
        if (startBounds.left < endBounds.left) {
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        // Example: moving right from left 0 to left 100 at f = 0.5 puts the left edge at 29, while
        // the right edge is about 71% of the way to its end.
        drawable.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), drawable.getBounds().top, AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), drawable.getBounds().bottom);
    }
}
