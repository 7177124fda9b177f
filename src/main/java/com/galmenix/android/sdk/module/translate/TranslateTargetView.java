/*
 * One selectable target-language button. The inner container takes clicks and selection state, the
 * label is recoloured by selection, and flag is the key TranslateView matches to decide which
 * buttons are selected.
 */
package com.galmenix.android.sdk.module.translate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmenix.android.sdk.ColorIds;

public class TranslateTargetView extends FrameLayout {
    public TextView textView;
    public LinearLayout container;
    public String flag;

    public String getFlag() {
        return flag;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks go to container instead of this frame; while container is null the listener is
        // dropped.
        if (container != null) {
            container.setOnClickListener(l);
        }
    }

    @Override
    public void setSelected(boolean select) {
        // This method has no null check, so container and textView must be set before the
        // selection changes.
        container.setSelected(select);
        int color = select ? Color.BLACK : getResources().getColor(ColorIds.hh_translate_target_text_color);
        textView.setTextColor(color);
    }

    public TranslateTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
