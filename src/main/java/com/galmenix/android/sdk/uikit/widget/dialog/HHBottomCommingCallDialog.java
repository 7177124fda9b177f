/*
 * Shows an incoming call in a full-width dialog pinned to the bottom of the window. The view
 * fields are bound only inside setContentView(int), so a caller must set the layout before filling
 * userName or userIcon. Each of the two buttons gets a click listener built from this dialog and
 * its own button code.
 */
package com.galmenix.android.sdk.uikit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.call2.CommingCallClickListener;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.tim.TimMessageHandler;

/**
 * A doctor calls back during a call: who calls, with refuse (CommingCallClickListener 0) and accept
 * (1) at the bottom of the screen. callHandler holds the session (holder) and the call (payload).
 */
public class HHBottomCommingCallDialog extends Dialog {
    public TextView userName;
    public ImageView userIcon;
    public TimMessageHandler callHandler;

    public HHBottomCommingCallDialog(Context context, int theme) {
        super(context, theme);
        // The dialog is not cancelable, so the back key does not close it and the choice is left
        // to the two buttons.
        setCancelable(false);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are looked up after the layout is inflated; if the layout lacks these ids, the
        // setOnClickListener calls below throw a NullPointerException.
        userName = findViewById(IdRes.hh_comming_name);
        userIcon = findViewById(IdRes.hh_comming_icon);
        findViewById(IdRes.hh_comming_refuse).setOnClickListener(new CommingCallClickListener(this, 0));
        findViewById(IdRes.hh_comming_accept).setOnClickListener(new CommingCallClickListener(this, 1));
        // Only the width and gravity are changed, so the height keeps the window's existing value.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
        }
    }
}
