/*
 * Hosts a WebView in a bottom dialog that is full width and 70% of the display tall.
 * setContentView binds the web view, title and progress bar fields, turns on JavaScript and then
 * sizes the window. The fields stay null until that call.
 */
package com.galmenix.android.sdk.uikit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmenix.android.sdk.IdRes;

/**
 * Web page in a sheet at the bottom of the screen, with a title line and a progress bar.
 */
public class HHBottomWebDialog extends Dialog {
    public WebView webView;
    public TextView titleView;
    public ProgressBar progressBar;

    public HHBottomWebDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        webView = findViewById(IdRes.webView);
        titleView = findViewById(IdRes.title);
        progressBar = findViewById(IdRes.hh_progress);
        // JavaScript is on for every page loaded into this view; if the layout has no webView id,
        // this line throws.
        webView.getSettings().setJavaScriptEnabled(true);
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is truncated to whole pixels, so a display 2000 px tall gives a 1400 px
            // dialog.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
        }
    }
}
