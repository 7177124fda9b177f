package com.galmenix.android.sdk.module.protocol.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Dialog base of the protocol dialogs: setContentView inflates the layout and hands its root to
 * initView. Only a button of the dialog closes it.
 */
public abstract class HHBaseDialog extends Dialog {

    public HHBaseDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public abstract void initView(View view);

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(view);
        initView(view);
    }
}
