/*
 * Comment sheet for one order, holding rating, question, feedback and result panels plus a
 * complain button. It gives the question, rating and feedback panels a DialogHolder pointing back
 * at it. Those panels reach commentDC, orderId, resultView and complainButton through the holder
 * to send their answer and switch to the result panel.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.comment.CommentDialogClickListener;
import app.comment.DialogHolder;
import app.galmenix.callbacks.DelegatingCallback;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.video.data.CommentDC;

public class HHCommentDialog extends HHBaseBottomDialog {

    public static final int DEFAULT_STATE = 0;
    public ResultView resultView;
    public TextView titleView;
    public RatingView ratingView;
    public QuestionView questionView;
    public FeedbackView feedbackView;
    public Button complainButton;
    /** The order the comments are about, and what sends them. */
    public final String orderId;
    /** The question QuestionView answers, as the hang-up result names it. */
    public int questionId;
    public final CommentDC commentDC;
    /** Told when the sheet has closed after its result was shown. */
    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * setContentView runs initContent immediately, so every panel field is filled before the
     * constructor returns.
     */
    public HHCommentDialog(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
        this.commentDC = new CommentDC(context);
        setContentView(LayoutRes.hh_comment_dialog_layout);
    }

    @Override
    public final void initContent() {
        // The close and complain buttons share one listener class, told apart by DEFAULT_STATE (0)
        // and 1.
        findViewById(IdRes.close).setOnClickListener(new CommentDialogClickListener(this, DEFAULT_STATE));
        titleView = findViewById(IdRes.title);
        feedbackView = findViewById(IdRes.feedback);
        resultView = findViewById(IdRes.result);
        ratingView = findViewById(IdRes.rating);
        questionView = findViewById(IdRes.question);
        // Each panel gets its own DialogHolder, all referring to this dialog.
        questionView.listener = new DialogHolder(this);
        ratingView.listener = new DialogHolder(this);
        complainButton = findViewById(IdRes.complain);
        complainButton.setOnClickListener(new CommentDialogClickListener(this, 1));
        feedbackView.listener = new DialogHolder(this);
        // The result panel gets a DelegatingCallback built with 7 instead of a DialogHolder.
        resultView.listener = new DelegatingCallback(this, 7);
    }
}
