/*
 * Sets a camera view to a stored visibility when an animation on it ends; start and repeat events
 * are ignored.
 */
package app.camera;

import android.view.View;
import android.view.animation.Animation;

import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int visibility;
    public final HHCustomCameraView view;

    public VisibilityAnimationListener(HHCustomCameraView cameraView, int i) {
        this.view = cameraView;
        this.visibility = i;
    }

    public final void onAnimationEnd(Animation animation) {
        View targetView = this.view;
        // The animation is cleared first so it no longer applies when the new visibility takes
        // effect.
        targetView.clearAnimation();
        targetView.setVisibility(this.visibility);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
