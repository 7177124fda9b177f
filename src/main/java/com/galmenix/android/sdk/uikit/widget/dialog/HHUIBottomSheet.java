package com.galmenix.android.sdk.uikit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sheet at the bottom of the screen, full width. autoDismiss closes it after an item was picked
 * (read by the item listeners); cancelOnOutside closes it on a touch outside.
 */
public class HHUIBottomSheet extends Dialog {
    public boolean animateOnShow = true;
    public boolean cancelOnOutside = true;
    public boolean autoDismiss = true;
    public boolean animating;
    public View contentView;
    /** Set by HomeMenuController when the list was capped at half the screen. */
    public Object onShowListener;

    public HHUIBottomSheet(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(cancelOnOutside);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    @Override
    public void dismiss() {
        if (animating) {
            return;
        }
        dismissInternal(this);
    }

    public static void dismissInternal(HHUIBottomSheet sheet) {
        sheet.superDismiss();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
