/*
 * Copies each rating change into the RatingView's rating field, whichever bar reports it; it does
 * no redraw or validation.
 */
package app.comment;

import app.rating.RatingListener;
import com.galmenix.android.sdk.module.video.comment.RatingView;
import com.galmenix.android.sdk.uikit.widget.ratingbar.HHAnimationRatingBar;

public final class RatingViewListener implements RatingListener {
    public final RatingView ratingView;

    public RatingViewListener(RatingView ratingView) {
        this.ratingView = ratingView;
    }

    @Override
    public void onRatingChange(HHAnimationRatingBar ratingBar, float rating) {
        ratingView.rating = rating;
    }
}
