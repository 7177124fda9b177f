/*
 * The star-rating panel of the comment dialog: a scaled rating bar, a grid of selectable tag items
 * from a string array, and a commit button. closeAndNotify hides the panel, sends the rounded
 * rating and the selected tags through the dialog's commentDC, and switches the dialog to its
 * result view.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.comment.DialogHolder;
import app.comment.RatingViewListener;
import app.comment.SpacingItemDecoration;
import app.upload.ClickListener;
import app.upload.MediaAdapter;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmenix.android.sdk.ArrayIds;
import com.galmenix.android.sdk.DimenRes;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;

import java.util.ArrayList;
import java.util.Iterator;

public class RatingView extends FrameLayout {

    public DialogHolder listener;
    public final Button commitButton;
    public final TextView contentView;
    public final RecyclerView recyclerView;
    public MediaAdapter adapter;
    /**
     * Holds one unselected CommentItem per entry of hh_comment_tags, in array order; getContent
     * reads their selected flags.
     */
    public ArrayList items;
    /** The stars the user set, 0 until then. */
    public float rating;

    public RatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), LayoutRes.hh_comment_rating_view, this);
        contentView = (TextView) findViewById(IdRes.content);
        recyclerView = (RecyclerView) findViewById(IdRes.recycler);
        commitButton = (Button) findViewById(IdRes.commit_btn);
        commitButton.setOnClickListener(new ClickListener(this, 3));
        ((HHScaleRatingBar) findViewById(IdRes.ratingbar)).setOnRatingChangeListener(new RatingViewListener(this));
        int horizontalSpacing = getContext().getResources().getDimensionPixelSize(DimenRes.hh_comment_horizontal_spacing);
        int verticalSpacing = getContext().getResources().getDimensionPixelSize(DimenRes.hh_comment_vertical_spacing);
        // Chosen once here: three columns in landscape, two otherwise. Rotating later does not
        // change it unless the view is rebuilt.
        int spanCount = getSpanCount();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        SpacingItemDecoration rv = new SpacingItemDecoration();
        rv.spanCount = spanCount;
        rv.spacing = horizontalSpacing;
        rv.verticalSpacing = verticalSpacing;
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) rv);
        items = new ArrayList();
        for (String tag : getResources().getStringArray(ArrayIds.hh_comment_tags)) {
            items.add(new HHCommentAdapter.CommentItem(tag, false));
        }
        adapter = new MediaAdapter(1);
        adapter.setItems(items);
        // The adapter and the rating bar each report to their own RatingViewListener, both bound
        // to this view.
        adapter.setOwner(new RatingViewListener(this));
        recyclerView.setAdapter(adapter);
    }

    private int getSpanCount() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
    }

    /**
     * Each selected tag name is followed by a comma, the last one included: tags A and C selected
     * give "A,C,". With no selection or no items the result is empty.
     */
    private String getContent() {
        StringBuilder builder = new StringBuilder();
        if (items != null && !items.isEmpty()) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                HHCommentAdapter.CommentItem item = (HHCommentAdapter.CommentItem) iterator.next();
                if (item.selected) {
                    builder.append(item.name).append(",");
                }
            }
        }

        return builder.toString();
    }

    public static void closeAndNotify(RatingView view) {
        view.setVisibility(GONE);
        DialogHolder holder = view.listener;
        if (holder != null) {
            String str = view.getContent();
            HHCommentDialog dialog = holder.dialog;
            // Math.round rounds half up, so 3.5 is sent as 4 and 2.5 as 3. A bar never touched
            // sends 0.
            dialog.commentDC.rate(dialog.orderId, str, Math.round(view.rating), null);
            dialog.resultView.showResult();
            dialog.complainButton.setVisibility(GONE);
            dialog.resultView.setVisibility(VISIBLE);
        }

        // Clearing the listener makes any later call only hide the panel, so the rating cannot be
        // sent twice.
        view.listener = null;
    }
}
