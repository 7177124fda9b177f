/*
 * Forwards each ValueAnimator frame to one target chosen by kind, reading the animated value or,
 * for kind 3, the animated fraction. The Integer and Float casts of getAnimatedValue assume the
 * animator was built with matching int or float values; a mismatch throws ClassCastException on
 * the first frame. Any kind outside 0 to 6 takes the last loading-view case instead of being
 * ignored.
 */
package compat;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.galmenix.android.sdk.uikit.widget.HHLoadingView;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0 -> {
                BottomSheetBehavior<?> behavior = (BottomSheetBehavior) target;
                // The animator must produce float values, for example 0f to 1f, for this cast to
                // succeed.
                float value = (Float) animation.getAnimatedValue();
                com.google.android.material.shape.h_2 shape = behavior.i;
                // Without a shape the frame is skipped and no error is raised.
                if (shape != null) {
                    shape.setInterpolation(value);
                }
            }
            case 1 -> {
                TabLayout tabLayout = (TabLayout) target;
                int value = (Integer) animation.getAnimatedValue();
                // Scrolls horizontally only; the y offset stays 0.
                tabLayout.scrollTo(value, 0);
            }
            case 2 -> {
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) target;
                int value = (Integer) animation.getAnimatedValue();
                toolbarLayout.setScrimAlpha(value);
            }
            case 3 -> {
                com.google.android.material.transition.platform.g_2 drawable =
                        (com.google.android.material.transition.platform.g_2) target;
                float fraction = animation.getAnimatedFraction();
                // Calls d only when the fraction differs from the one already stored in L, so
                // repeated fractions cost nothing.
                if (drawable.L != fraction) {
                    drawable.d(fraction);
                }
            }
            case 4 -> {
                View view = (View) target;
                // Only forces a redraw; the view reads its own state when it draws.
                view.invalidate();
            }
            case 5 -> {
                QMUICollapsingTopBarLayout topBarLayout =
                        (QMUICollapsingTopBarLayout) target;
                int value = (Integer) animation.getAnimatedValue();
                topBarLayout.setScrimAlpha(value);
            }
            case 6 -> {
                QMUILoadingView loadingView = (QMUILoadingView) target;
                int value = (Integer) animation.getAnimatedValue();
                // Stores the frame value in c before invalidating, so the next draw uses it.
                loadingView.c = value;
                loadingView.invalidate();
            }
            default -> {
                // Also covers kind 7 and any unknown kind; a target of another type throws
                // ClassCastException here.
                HHLoadingView loadingView = (HHLoadingView) target;
                int value = (Integer) animation.getAnimatedValue();
                loadingView.c = value;
                loadingView.invalidate();
            }
        }
    }
}
