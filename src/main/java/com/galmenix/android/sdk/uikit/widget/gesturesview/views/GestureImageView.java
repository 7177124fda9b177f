package com.galmenix.android.sdk.uikit.widget.gesturesview.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of the shared-image preview (PreviewPopup), fitted into the view; it takes no zoom or
 * pan gestures.
 */
public class GestureImageView extends AppCompatImageView {

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
