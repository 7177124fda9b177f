/*
 * Bottom dialog that shows a list of members in a vertically scrolling RecyclerView, with a close
 * button wired to a ClickListener. setContentView inflates the given layout, hands it to the base
 * dialog and only then runs initContent, so the views it looks up already exist.
 */
package com.galmenix.android.sdk.module.video.invite;

import app.upload.ClickListener;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.module.video.comment.HHBaseBottomDialog;

public class InviteDialog extends HHBaseBottomDialog {
    public RecyclerView recyclerView;

    protected InviteDialog() {
        super(null);
    }

    // Lets outside listeners close the dialog through the base dialog's dismiss.
    public static void dismissDialog(InviteDialog dialog) {
        dialog.superDismiss();
    }

    @Override
    public final void initContent() {
        contentView.findViewById(IdRes.bottom);
        contentView.findViewById(IdRes.dialog_close).setOnClickListener(new ClickListener(this, 4));
        recyclerView = (RecyclerView) contentView.findViewById(IdRes.members);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the list in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // Mode 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll effect.
        recyclerView.setOverScrollMode(2);
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Inflated with a null root, so the layout's root layout parameters are not applied at
        // this step.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        super.setContentView(contentView);
        // initContent must follow the assignment of contentView, since every lookup in it reads
        // contentView.
        initContent();
    }

    @Override
    public final boolean isMoreFunc() {
        return true;
    }

    private void superDismiss() {
        // Reached only through the static dismissDialog, so outside code can close the dialog via
        // the base class dismiss.
        super.dismiss();
    }
}
