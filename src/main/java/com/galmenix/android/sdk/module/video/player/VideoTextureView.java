/*
 * TextureView that fits the video's aspect ratio, set from outside through videoWidth and
 * videoHeight, into the measure specs its parent gives. At 90 or 270 degrees of rotation onMeasure
 * swaps the specs and briefly adjusts videoHeight to the parent's ratio. setRotation asks for a
 * new layout whenever the angle changes, so that swap is applied.
 */
package com.galmenix.android.sdk.module.video.player;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class VideoTextureView extends TextureView {
    /**
     * Video size in pixels; if either side is zero or less, measuring falls back to the default
     * sizes from the specs.
     */
    public int videoHeight;
    public int videoWidth;

    public VideoTextureView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        float rot = getRotation();
        // The parent is cast to View and read at once, so measuring needs the view to be attached
        // to a parent.
        int rotParentHeight = ((View) getParent()).getMeasuredHeight();
        int rotParentWidth = ((View) getParent()).getMeasuredWidth();
        // Saved so the rotated value set below can be put back after measuring.
        int savedVideoHeight = this.videoHeight;
        // At 90 or 270 degrees the view is drawn turned, so the specs swap and, once the parent
        // has a width, videoHeight follows the parent's ratio for this measure only. For example,
        // width 1280 in a 1080x1920 parent gives 1280*1920/1080 = 2275.
        if (rot == 90.0f || rot == 270.0f) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
            if (rotParentWidth > 0) {
                this.videoHeight = (this.videoWidth * rotParentHeight) / rotParentWidth;
            }
        }
        // These default sizes stand when either video side is not positive.
        width = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        height = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (!(this.videoWidth <= 0 || this.videoHeight <= 0)) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // Both sides fixed: shrink one side to keep the video's aspect ratio.
                if (this.videoWidth * height < width * this.videoHeight) {
                    // Cross-multiplying compares the two ratios in integers without division;
                    // example: video 1080x1920 in exact 1080x1080 gives 1080*1080 < 1080*1920, so
                    // width becomes 1080*1080/1920 = 607.
                    width = (this.videoWidth * height) / this.videoHeight;
                } else if (this.videoWidth * height > width * this.videoHeight) {
                    // Example: video 1920x1080 in exact 1080x1920 gives 1920*1920 > 1080*1080, so
                    // height becomes 1080*1080/1920 = 607 and width stays 1080.
                    height = (this.videoHeight * width) / this.videoWidth;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // Width fixed: height follows the ratio, e.g. width 1080 with video 1920x1080
                // gives 1080*1080/1920 = 607.
                int scaledHeight = (width * this.videoHeight) / this.videoWidth;
                // Under AT_MOST a height above the limit is not allowed, so height keeps the limit
                // and width shrinks to match the ratio instead.
                if (heightMode == MeasureSpec.AT_MOST && scaledHeight > height) {
                    width = (this.videoWidth * height) / this.videoHeight;
                } else {
                    height = scaledHeight;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // Height fixed: width follows the ratio, shrinking height instead when an AT_MOST
                // width limit would be passed.
                int scaledWidth = (height * this.videoWidth) / this.videoHeight;
                if (widthMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                    height = (this.videoHeight * width) / this.videoWidth;
                } else {
                    width = scaledWidth;
                }
            } else {
                int scaledWidth;
                // Neither side exact: start from the video's own size, scale down to an AT_MOST
                // height limit first, then to an AT_MOST width limit.
                if (heightMode == MeasureSpec.AT_MOST && this.videoHeight > height) {
                    scaledWidth = (height * this.videoWidth) / this.videoHeight;
                } else {
                    scaledWidth = this.videoWidth;
                    height = this.videoHeight;
                }
                if (widthMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                    height = (this.videoHeight * width) / this.videoWidth;
                } else {
                    width = scaledWidth;
                }
            }
        }
        this.videoHeight = savedVideoHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // Equal angles are skipped to avoid needless layouts; a changed angle needs requestLayout
        // because onMeasure swaps the specs at 90 and 270.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
