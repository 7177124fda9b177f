package R;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * kind 0 prepares the widget's cache when the animation starts and releases it when it ends.
 * Any other kind widens the reveal once the animation ends.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    // 0: cache callbacks on the widget, otherwise: reset the reveal radius at the end
    public final int kind;
    public final CircularRevealWidget widget;

    public RevealAnimatorListener(CircularRevealWidget circularRevealWidget, int i) {
        this.kind = i;
        this.widget = circularRevealWidget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                this.widget.releaseCache();
                return;
            default:
                // Sets the radius to Float.MAX_VALUE so no finite widget is clipped after the
                // reveal. The RevealInfo is fetched, changed, then set back so the widget sees the
                // update.
                CircularRevealWidget circularRevealWidget = this.widget;
                RevealInfo revealInfo = circularRevealWidget.getRevealInfo();
                revealInfo.radius = Float.MAX_VALUE;
                circularRevealWidget.setRevealInfo(revealInfo);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.widget.prepareCache();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
