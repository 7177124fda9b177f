/*
 * A full-size camera overlay whose buttons pass taps to CameraClickListener, each tagged with a
 * fixed index. animateVisibility slides the overlay in from below or out downward. The hosting
 * code supplies a CustomCameraListener through the setter.
 */
package com.galmenix.android.sdk.module.video.widget.chat.snapshot;

import app.camera.CameraClickListener;
import app.camera.CustomCameraListener;
import app.camera.VisibilityAnimationListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmenix.android.sdk.ColorIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Also registered as its own click listener so that touches on the overlay do not reach views
 * behind it.
 */
public class HHCustomCameraView extends FrameLayout implements View.OnClickListener {


    public final ImageView previewImage;
    public final Button sendButton;
    public final Button retakeButton;

    public final Button photoButton;
    public final Button cancelButton;
    public final Button switchButton;
    public final TextView tipsText;

    public Bitmap bitmap;

    /**
     * Held as a public field and set only through the setter here; the click listeners receive
     * this view and can reach it from there.
     */
    public CustomCameraListener cameraListener;

    public void setCustomCameraListener(CustomCameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleEnum {

    }

    /**
     * Inflates the camera layout into this frame, then looks up the child views. A missing id in
     * that layout would leave a null field and make the setOnClickListener calls throw.
     */
    public HHCustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(ColorIds.hp_black_33));
        View.inflate(getContext(), LayoutRes.hh_custom_camera_layout, this);
        previewImage = (ImageView) findViewById(IdRes.hh_preview_imageview);
        photoButton = (Button) findViewById(IdRes.hh_photo_button);
        sendButton = (Button) findViewById(IdRes.hh_send_button);
        retakeButton = (Button) findViewById(IdRes.hh_retake_button);
        cancelButton = (Button) findViewById(IdRes.hh_cancel_button);
        switchButton = (Button) findViewById(IdRes.hh_switch_button);
        // Indices 0 to 4 tell CameraClickListener which button fired: 0 switch, 1 cancel, 2 photo,
        // 3 send, 4 retake. Changing an index changes which action a button triggers.
        switchButton.setOnClickListener(new CameraClickListener(this, 0));
        tipsText = (TextView) findViewById(IdRes.hh_tips_text);
        cancelButton.setOnClickListener(new CameraClickListener(this, 1));
        photoButton.setOnClickListener(new CameraClickListener(this, 2));
        sendButton.setOnClickListener(new CameraClickListener(this, 3));
        retakeButton.setOnClickListener(new CameraClickListener(this, 4));
        // Registering a listener makes the view clickable, so taps on empty parts of the overlay
        // are consumed even though onClick does nothing.
        setOnClickListener(this);
    }

    /**
     * Only VISIBLE takes the show path; GONE and INVISIBLE both take the hide path. Each direction
     * runs for 200 ms with a decelerating curve.
     */
    public final void animateVisibility(final int visibility) {
        if (visibility == VISIBLE) {
            // Visibility must be set before the animation starts, or the slide-in would not be
            // drawn. Only the photo, cancel, tips and switch controls are made visible here; send
            // and retake keep their current state.
            setVisibility(visibility);
            photoButton.setVisibility(visibility);
            cancelButton.setVisibility(visibility);
            tipsText.setVisibility(visibility);
            switchButton.setVisibility(visibility);

            // Y goes from one own height below (1f of self) to the resting spot (0f), so the view
            // slides up into place.
            Animation animationUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            Animation alphaAnimation = new AlphaAnimation(0f, 1f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animationUp);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);

            startAnimation(animationSet);
        } else {
            // Slides down by one own height. The view stays visible while it moves. The requested
            // visibility goes to VisibilityAnimationListener instead of being set here, and
            // fill-after holds the off-screen end position until then.
            Animation animationUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
            Animation alphaAnimation = new AlphaAnimation(1f, 0f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animationUp);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new VisibilityAnimationListener(this, visibility));

            startAnimation(animationSet);
        }

    }


    /**
     * Has no body; its only effect comes from the registration in the constructor.
     */
    @Override
    public final void onClick(View v) {

    }
}
