/*
 * Thin container that inflates the calling layout into itself and exposes the inner content frame
 * as contentLayout, so callers can place whichever call-state view they need inside it.
 */
package com.galmenix.android.sdk.module.video.widget.calling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;

public class CallingView extends FrameLayout {
    public final FrameLayout contentLayout;

    public CallingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutRes.hh_calling_layout, this);
        contentLayout = findViewById(IdRes.calling_content);
    }
}
