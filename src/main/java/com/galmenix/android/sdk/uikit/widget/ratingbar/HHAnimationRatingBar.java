package com.galmenix.android.sdk.uikit.widget.ratingbar;

import app.comment.RatingRunnable;
import app.rating.RatingListener;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A row of five stars. A touch sets the rating (in half steps) under the finger and tells the
 * listener when the finger lifts; subclasses draw the change through setRating.
 */
public class HHAnimationRatingBar extends LinearLayout {
    public static final int NUM_STARS = 5;
    public static final float STEP_SIZE = 0.5f;

    public final ArrayList<HHPartialView> ratingViews = new ArrayList<>();
    public Handler handler;
    public RatingRunnable pendingRunnable;
    /** Tags every runnable one setRating posts, so the next call can drop them all at once. */
    public final String token = UUID.randomUUID().toString();
    public float rating;
    public RatingListener listener;

    public HHAnimationRatingBar(Context context) {
        this(context, null);
    }

    public HHAnimationRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HHAnimationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        for (int i = 1; i <= NUM_STARS; i++) {
            HHPartialView star = new HHPartialView(context);
            star.setTag(i);
            ratingViews.add(star);
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setOnRatingChangeListener(RatingListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Fills the stars up to rating at once; HHScaleRatingBar animates the same change.
     */
    public void setRating(float rating) {
        this.rating = rating;
        for (HHPartialView view : ratingViews) {
            int tag = (Integer) view.getTag();
            if (tag > Math.ceil(rating)) {
                view.setEmpty();
            } else if (tag == Math.ceil(rating)) {
                view.setPartialFilled(rating);
            } else {
                view.setFilled();
            }
        }
    }

    /**
     * The star under the finger, its left half counting half a star, becomes the rating; the
     * listener hears it when the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touched = 0;
        for (HHPartialView star : ratingViews) {
            if (event.getX() > star.getLeft()) {
                touched = (Integer) star.getTag() - (event.getX() < star.getLeft() + star.getWidth() / 2f ? STEP_SIZE : 0);
            }
        }
        if (touched != rating) {
            rating = touched;
            setRating(touched);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onRatingChange(this, rating);
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        HHSavedState state = new HHSavedState(super.onSaveInstanceState());
        state.rating = rating;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof HHSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((HHSavedState) state).getSuperState());
        rating = ((HHSavedState) state).rating;
        setRating(rating);
    }
}
