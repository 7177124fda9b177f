/*
 * A confirmation dialog that reuses the protocol layout. Its content is the hh_not_agree_tip
 * format string filled with the user-document name and then the privacy-document name. Its two
 * buttons get new labels and are bound to RejectDialogClickListener with codes 0 and 1.
 */
package com.galmenix.android.sdk.module.protocol.widget;

import app.dialog.RejectDialogClickListener;
import app.dialog.ResultCallback;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.protocol.entity.ProtocolResult;

public class RejectConfirmDialog extends HHBaseDialog {

    public static final int DEFAULT_VALUE = 0;
    public final ResultCallback listener;
    public final ProtocolResult protocolResult;

    public RejectConfirmDialog(Context context, ProtocolResult protocolResult, ResultCallback listener) {
        super(context);
        this.listener = listener;
        this.protocolResult = protocolResult;
        setContentView(LayoutRes.dialog_confirm_protocol);
    }


    @Override
    public final void initView(View view) {
        if (view == null) return;
        // A null protocolResult or content view throws here. The exception is caught and logged,
        // the content stays unset, and the buttons are still configured.
        try {
            TextView contentView = view.findViewById(IdRes.content);
            contentView.setText(getContext().getString(StringResIds.hh_not_agree_tip, protocolResult.userDoc, protocolResult.privateDoc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Button notAgreeButton = view.findViewById(IdRes.not_agree);
        Button agreeButton = view.findViewById(IdRes.agree);
        // setText with an int resolves a string resource ID, so the shared layout's button labels
        // are replaced.
        notAgreeButton.setText(StringResIds.hh_privacy_button_cancel);
        agreeButton.setText(StringResIds.hh_privacy_button_ok);
        view.findViewById(IdRes.not_agree).setOnClickListener(new RejectDialogClickListener(this, DEFAULT_VALUE));
        view.findViewById(IdRes.agree).setOnClickListener(new RejectDialogClickListener(this, 1));
    }
}
