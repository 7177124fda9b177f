/*
 * Offers one static helper; the private constructor means the class is never instantiated.
 */
package com.galmenix.android.sdk.uikit.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the activity's content run under a transparent status bar.
 */
public final class HHStatusBarHelper {
    private HHStatusBarHelper() {
    }

    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the window draws bar backgrounds itself, so the
        // transparent color set below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content is laid out behind the status bar while the bar stays shown. Stable layout keeps
        // insets from shifting when bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
