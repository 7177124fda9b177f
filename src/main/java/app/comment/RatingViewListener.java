package app.comment;

import app.rating.RatingListener;
import com.galmenix.android.sdk.module.video.comment.RatingView;

/**
 * Keeps a final reference to the RatingView it was created for.
 */
public final class RatingViewListener implements RatingListener {
    public final RatingView ratingView;

    public RatingViewListener(RatingView ratingView) {
        this.ratingView = ratingView;
    }
}
