/*
 * Listens to the two animators of IndeterminateState. animationType 0 reacts to each repeat of the
 * looping animator, and type 1 reacts to the end of the one-shot finishing run. Other callbacks
 * and types only call the adapter's default behavior.
 */
package progressindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CycleAnimatorListener extends AnimatorListenerAdapter {
    public final IndeterminateState owner;
    public final int animationType;


    public CycleAnimatorListener(IndeterminateState owner, int id) {
        super();
        this.animationType = id;
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (animationType) {
            case 0:
                super.onAnimationRepeat(animator);
                // Steps the index on each loop and wraps at spec.c's length: with length 3 it goes
                // 0, 1, 2, 0. cycleRestarted records that a new loop began.
                owner.cycleIndex = (owner.cycleIndex + 1) % owner.spec.c.length;
                owner.cycleRestarted = true;
                break;
            default:
                super.onAnimationRepeat(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (animationType) {
            case 1:
                super.onAnimationEnd(animator);
                // When the finishing run ends, the looping animator is cancelled too, and the
                // owner's endCallback, if any, is told which drawable finished.
                owner.cancelAnimator();
                if (owner.endCallback != null) {
                    owner.endCallback.onAnimationEnd(owner.drawable);
                }
                break;
            default:
                super.onAnimationEnd(animator);
        }
    }
}
