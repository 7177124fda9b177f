package com.galmenix.android.sdk.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input whose imeActionId is the editor action it consumes.
 */
public class HHEditText extends AppCompatEditText {
    public int imeActionId;

    public HHEditText(Context context) {
        super(context);
    }

    public HHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
