package app.comment;

import android.view.animation.Animation;

/**
 * Hears an answer button's move in QuestionView: kind 0 the first answer, 1 the second. The
 * button stays where the animation leaves it (fillAfter), so nothing is left to do at its end.
 */
public final class AnswerAnimationListener implements Animation.AnimationListener {
    public final int kind;

    public AnswerAnimationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
