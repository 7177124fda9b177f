package com.galmenix.android.sdk.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text input whose imeActionId is the editor action it consumes.
 */
public class HHClearEditText extends AppCompatEditText {
    public int imeActionId;

    public HHClearEditText(Context context) {
        super(context);
    }

    public HHClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
