/*
 * Handles clicks in a comment dialog, chosen by kind. Kind 0 dismisses the dialog and cancels the
 * question view's pending dismissal. Any other kind turns the dialog into its complaint page: it
 * shows the feedback view, hides the question, rating and result views and the complain button,
 * and retitles the dialog.
 */
package app.comment;

import android.view.View;

import app.log.Logger;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.video.comment.HHCommentDialog;

public final class CommentDialogClickListener implements View.OnClickListener {
    // 0: close the dialog, otherwise: show the complaint page
    public final int kind;
    public final HHCommentDialog dialog;

    public CommentDialogClickListener(HHCommentDialog hHCommentDialog, int i) {
        this.kind = i;
        this.dialog = hHCommentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HHCommentDialog hHCommentDialog = this.dialog;
        switch (this.kind) {
            case 0:
                int defaultState = HHCommentDialog.DEFAULT_STATE;
                // A failure in dismiss or cancelDismiss is logged and swallowed, so the click
                // never throws; if dismiss fails, cancelDismiss is not reached.
                try {
                    hHCommentDialog.dismiss();
                    hHCommentDialog.questionView.cancelDismiss();
                    return;
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    return;
                }
            default:
                hHCommentDialog.questionView.cancelDismiss();
                hHCommentDialog.feedbackView.setVisibility(View.VISIBLE);
                hHCommentDialog.questionView.setVisibility(View.GONE);
                hHCommentDialog.ratingView.setVisibility(View.GONE);
                hHCommentDialog.resultView.setVisibility(View.GONE);
                hHCommentDialog.complainButton.setVisibility(View.GONE);
                hHCommentDialog.titleView.setText(StringResIds.hh_comment_complaint);
                return;
        }
    }
}
