/*
 * Updates one star of a scaling rating bar. It fills the star partly or fully, then starts a
 * scale-up and a scale-down animation on it when the star's position equals the rating.
 */
package app.comment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galmenix.android.sdk.AnimRes;
import com.galmenix.android.sdk.module.video.comment.HHScaleRatingBar;
import com.galmenix.android.sdk.uikit.widget.ratingbar.HHPartialView;

public final class RatingRunnable implements Runnable {
    public final HHScaleRatingBar ratingBar;
    public final int position;
    public final double target;
    public final HHPartialView partialView;
    public final float rating;

    public RatingRunnable(HHScaleRatingBar hHScaleRatingBar, int i, double d, HHPartialView hHPartialView, float f) {
        this.ratingBar = hHScaleRatingBar;
        this.position = i;
        this.target = d;
        this.partialView = hHPartialView;
        this.rating = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int position = this.position;
        double positionValue = position;
        double target = this.target;
        float rating = this.rating;
        HHPartialView hHPartialView = this.partialView;
        // Position is widened to double before the comparison: with position 3 and target 3.0 the
        // star is partly filled using the rating, while with position 2 it is filled fully.
        if (positionValue == target) {
            hHPartialView.setPartialFilled(rating);
        } else {
            hHPartialView.setFilled();
        }
        // The int is widened to float, so this holds only for whole ratings: position 4 matches
        // rating 4.0 but not 3.5.
        if (position == rating) {
            HHScaleRatingBar hHScaleRatingBar = this.ratingBar;
            Animation loadAnimation = AnimationUtils.loadAnimation(hHScaleRatingBar.getContext(), AnimRes.hh_scale_up);
            Animation loadAnimation2 = AnimationUtils.loadAnimation(hHScaleRatingBar.getContext(), AnimRes.hh_scale_down);
            hHPartialView.startAnimation(loadAnimation);
            hHPartialView.startAnimation(loadAnimation2);
        }
    }
}
