/*
 * Keeps a reference to one comment dialog in a final field.
 */
package app.comment;

import com.galmenix.android.sdk.module.video.comment.HHCommentDialog;

public final class DialogHolder {
    public final HHCommentDialog dialog;

    public DialogHolder(HHCommentDialog hHCommentDialog) {
        this.dialog = hHCommentDialog;
    }
}
