/*
 * Records a choice between two answers in a question view. The first click on either answer marks
 * the view selected, highlights the clicked button and animates both answers. It also schedules
 * the view's dismiss runnable on the main handler 1500 ms later.
 */
package app.comment;

import android.view.View;

import com.galmenix.android.sdk.module.video.comment.QuestionView;
import com.galmenix.android.sdk.tim.HhSdkUtils;

public final class QuestionClickListener implements View.OnClickListener {

    // 0: first answer, otherwise: second answer
    public final int kind;
    public final QuestionView questionView;

    public QuestionClickListener(QuestionView questionView, int i) {
        this.kind = i;
        this.questionView = questionView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                QuestionView questionView = this.questionView;
                // Both kinds check the same selected flag, so after either answer is chosen,
                // clicks on both answers are ignored.
                if (!questionView.selected) {
                    questionView.selected = true;
                    questionView.answerOneButton.setSelected(true);
                    // The other answer is animated with true and the chosen one with false; the
                    // second branch mirrors this.
                    questionView.animateAnswerTwo(true);
                    questionView.animateAnswerOne(false);
                    HhSdkUtils.getMainHandler(questionView.getContext()).postDelayed(questionView.dismissRunnable, 1500L);
                    return;
                }
                return;
            default:
                QuestionView questionView2 = this.questionView;
                if (!questionView2.selected) {
                    questionView2.selected = true;
                    questionView2.answerTwoButton.setSelected(true);
                    questionView2.animateAnswerOne(true);
                    questionView2.animateAnswerTwo(false);
                    HhSdkUtils.getMainHandler(questionView2.getContext()).postDelayed(questionView2.dismissRunnable, 1500L);
                    return;
                }
                return;
        }
    }
}
