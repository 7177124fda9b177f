/*
 * Tracks animation state on four dialog types, chosen by kind. On start it sets the dialog's busy
 * flag. On end it clears that flag and posts follow-up work to the dialog's content view, so the
 * work runs on a later pass of that view's message queue. The dialog passed in must match the
 * kind, because each branch casts it and a mismatch throws ClassCastException. Repeat callbacks do
 * nothing.
 */
package app.comment;

import android.app.Dialog;
import android.view.animation.Animation;

import app.rtc.ActionRunnable;
import app.ui.tasks.TaskRunnable;
import com.galmenix.android.sdk.module.call.widget.CallDialog;
import com.galmenix.android.sdk.module.video.comment.HHBaseBottomDialog;
import com.galmenix.android.sdk.module.video.comment.HHBaseCenterDialog;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;

public final class DialogAnimationListener implements Animation.AnimationListener {

    // 0: bottom dialog, 1: center dialog, 2: bottom sheet, otherwise: call dialog
    public final int kind;
    public final Dialog dialog;

    public DialogAnimationListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        // Kinds 0 to 2 set an animating flag; any other value, not just 3, locks the call dialog.
        switch (kind) {
            case 0:
                ((HHBaseBottomDialog) dialog).animating = true;
                return;
            case 1:
                ((HHBaseCenterDialog) dialog).isAnimating = true;
                return;
            case 2:
                ((HHUIBottomSheet) dialog).animating = true;
                return;
            default:
                ((CallDialog) dialog).locked = true;
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                HHBaseBottomDialog hHBaseBottomDialog = (HHBaseBottomDialog) this.dialog;
                hHBaseBottomDialog.animating = false;
                // Posting defers the follow-up until this animation callback has returned, rather
                // than running it inside the callback.
                hHBaseBottomDialog.contentView.post(new ActionRunnable(this, 2));
                return;
            case 1:
                HHBaseCenterDialog hHBaseCenterDialog = (HHBaseCenterDialog) this.dialog;
                hHBaseCenterDialog.isAnimating = false;
                hHBaseCenterDialog.contentView.post(new ActionRunnable(this, 3));
                return;
            case 2:
                HHUIBottomSheet hHUIBottomSheet = (HHUIBottomSheet) this.dialog;
                hHUIBottomSheet.animating = false;
                hHUIBottomSheet.contentView.post(new TaskRunnable(this, 26));
                return;
            default:
                // The flag is cleared before the post, so the posted work already finds the dialog
                // unlocked.
                CallDialog callDialog = (CallDialog) this.dialog;
                callDialog.locked = false;
                callDialog.contentView.post(new ActionRunnable(this, 17));
                return;
        }
    }

    private final void onStartAnimation(Animation animation) {
    }

    private final void onEndAnimation(Animation animation) {
    }

    private final void onRepeatAnimation(Animation animation) {
    }

    private final void onCancelAnimation(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
        }
    }
}
