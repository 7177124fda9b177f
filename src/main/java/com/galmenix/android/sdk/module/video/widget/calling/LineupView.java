/*
 * Queue-status screen that inflates the line-up layout and binds its tips text, ad image and wait
 * indicator. Both constructors share initView for this work.
 */
package com.galmenix.android.sdk.module.video.widget.calling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.uikit.widget.WaitView;

/**
 * 排队状态view
 */
public class LineupView extends FrameLayout {

    public TextView tipsView;
    public ImageView adView;
    public WaitView waitView;


    public LineupView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LineupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * This method is final, so a subclass cannot override it while it runs from the constructors.
     * Each call inflates another copy of the layout into this view, so it runs once per instance
     * through the constructor.
     */
    public final void initView(){
        inflate(getContext(), LayoutRes.hh_line_up_calling_layout, this);
        tipsView = findViewById(IdRes.lineup_tips);
        adView = findViewById(IdRes.lineup_ad);
        waitView = findViewById(IdRes.wait);
    }

}
