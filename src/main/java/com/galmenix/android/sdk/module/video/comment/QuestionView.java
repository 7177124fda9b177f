/*
 * A two-answer question panel inside the comment dialog. Each answer button gets a
 * QuestionClickListener, and either button can be slid away by animation. getSelectedText reads
 * back whichever answer is selected, and cancelDismiss removes dismissRunnable from the main
 * handler.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.comment.AnswerAnimationListener;
import app.comment.DialogHolder;
import app.comment.QuestionClickListener;
import app.log.Logger;
import app.rtc.ActionRunnable;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.AnimRes;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.tim.HhSdkUtils;

public class QuestionView extends FrameLayout {

    public static final int DEFAULT_SELECTION = 0;
    public final Button answerOneButton;
    public final Button answerTwoButton;
    public boolean selected = false;
    public DialogHolder listener;
    /**
     * A single instance is kept for the view's lifetime, so cancelDismiss removes exactly this
     * runnable.
     */
    public final ActionRunnable dismissRunnable = new ActionRunnable(this, 4);

    public QuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), LayoutRes.hh_comment_question_view, this);
        answerOneButton = findViewById(IdRes.answer_one);
        answerTwoButton = findViewById(IdRes.answer_two);
        TextView contentView = findViewById(IdRes.content);
        answerOneButton.setOnClickListener(new QuestionClickListener(this, DEFAULT_SELECTION));
        answerTwoButton.setOnClickListener(new QuestionClickListener(this, 1));
    }

    /**
     * Errors from getting the main handler or removing the runnable are logged, never thrown.
     * Cancelling when nothing is pending has no effect.
     */
    public final void cancelDismiss() {
        try {
            Handler mainHandler = HhSdkUtils.getMainHandler(getContext());
            ActionRunnable runnable = this.dismissRunnable;
            mainHandler.removeCallbacks(runnable);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    public final void animateAnswerOne(boolean leftMove) {
        // The flag picks the animation with alpha or the one without. fillAfter keeps the button
        // where the animation ends instead of snapping back.
        int animRes = leftMove ? AnimRes.hh_comment_question_left : AnimRes.hh_comment_question_left_no_alpha;
        Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
        animation.setAnimationListener(new AnswerAnimationListener(0));
        animation.setFillAfter(true);
        answerOneButton.startAnimation(animation);
    }

    /**
     * Mirror of animateAnswerOne for the second button, using the right-side animations and
     * listener index 1.
     */
    public final void animateAnswerTwo(boolean rightMove) {
        int animRes = rightMove ? AnimRes.hh_comment_question_right : AnimRes.hh_comment_question_right_no_alpha;
        Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
        animation.setAnimationListener(new AnswerAnimationListener(1));
        animation.setFillAfter(true);
        answerTwoButton.startAnimation(animation);
    }

    public String getSelectedText() {
        // Answer one wins if both buttons are selected; an empty string means neither is.
        if (answerOneButton.isSelected()) {
            return answerOneButton.getText().toString();
        }
        if (answerTwoButton.isSelected()) {
            return answerTwoButton.getText().toString();
        }
        return "";
    }
}
