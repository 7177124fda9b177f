package app.rating;

import com.galmenix.android.sdk.uikit.widget.ratingbar.HHAnimationRatingBar;

/**
 * Told the rating a user set on a rating bar by touch.
 */
public interface RatingListener {
    void onRatingChange(HHAnimationRatingBar ratingBar, float rating);
}
