/*
 * Bottom dialog showing the more-functions grid. initContent finds the list, lays it out as a grid
 * four columns wide with overscroll effects off, and wires the close button to a listener built
 * with this dialog and code 6.
 */
package com.galmenix.android.sdk.module.home.right;

import app.galmenix.callbacks.DialogClickListener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.module.video.comment.HHBaseBottomDialog;

import app.text.ErrorText;

public final class MoreFuncDialog extends HHBaseBottomDialog {
    public RecyclerView moreList;
    public static final int DEFAULT_TYPE = 0;

    public MoreFuncDialog(Context context) {
        super(context);
    }

    @Override
    public final void initContent() {
        // Any failure while finding or setting up views, such as a missing close button, is
        // logged, and the remaining setup steps are skipped.
        try {
            this.moreList = findViewById(IdRes.hh_sdk_more_list);

            Context context = getContext();
            // Four cells per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            this.moreList.setLayoutManager(gridLayoutManager);
            moreList.setOverScrollMode(View.OVER_SCROLL_NEVER);

            View closeView = findViewById(IdRes.hh_close_btn);
            closeView.setOnClickListener(new DialogClickListener(this, 6));

        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("MoreFuncDialog initUI error:")));
        }
    }
}
