/*
 * A ScrollView that limits its own height on every measure pass. The incoming height spec is
 * replaced by an AT_MOST spec of half the default display's pixel height, so short content wraps
 * and taller content scrolls inside that cap. The Context stored by each constructor supplies the
 * WindowManager for the display lookup.
 */
package com.galmenix.android.sdk.module.protocol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    public final Context context;

    public MaxHeightScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    // Caps the height at half of the screen height.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            // Integer division, so a 1920 px tall display gives a cap of 960 px, and an odd 2341
            // px gives 1170.
            int maxHeight = screenHeight / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
