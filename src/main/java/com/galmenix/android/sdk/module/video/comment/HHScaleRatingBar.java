/*
 * A rating bar whose setRating empties the stars above the rounded-up rating at once. The
 * remaining stars are filled by runnables posted 15 ms later under a shared token, so a new rating
 * cancels any fills still pending.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.comment.RatingRunnable;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.galmenix.android.sdk.uikit.widget.ratingbar.HHAnimationRatingBar;
import com.galmenix.android.sdk.uikit.widget.ratingbar.HHPartialView;

import java.util.Iterator;

public class HHScaleRatingBar extends HHAnimationRatingBar {
    public HHScaleRatingBar(Context context) {
        super(context);
    }

    public HHScaleRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HHScaleRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setRating(float rating) {
        this.rating = rating;
        RatingRunnable current = this.pendingRunnable;
        String token = this.token;
        if (current != null) {
            // Removing by token clears every fill runnable from the previous call, not just the
            // last one kept in pendingRunnable.
            handler.removeCallbacksAndMessages(token);
        }

        final Iterator iterator = ratingViews.iterator();
        while (iterator.hasNext()) {
            HHPartialView view = (HHPartialView) iterator.next();
            final int tag = (Integer) view.getTag();
            double ceil = Math.ceil(rating);
            // For a rating of 2.5 the ceiling is 3: a view tagged 4 is emptied now, while one
            // tagged 3 gets a runnable carrying the raw 2.5.
            if (tag > ceil) {
                view.setEmpty();
            } else {
                current = this.pendingRunnable =
                        new RatingRunnable(this, tag, ceil, view, rating);

                if (handler == null) {
                    // Created lazily on the calling thread, so setRating must run on a thread with
                    // a Looper.
                    handler = new Handler();
                }

                long triggerTime = SystemClock.uptimeMillis() + 15L;
                handler.postAtTime(current, token, triggerTime);
            }
        }
    }
}
