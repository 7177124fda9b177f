/*
 * A dialog that shows the protocol update text from a ProtocolResult and has two buttons,
 * not_agree and agree, bound to ProtocolClickListener with codes 0 and 1. Every occurrence of the
 * user-document name and the privacy-document name inside the text becomes a coloured span with
 * its own callback. initView first binds the text through setupText and then wires the buttons.
 * setupText calls highlightLink once for each document name.
 */
package com.galmenix.android.sdk.module.protocol.widget;

import app.dialog.ActionCallback;
import app.dialog.ProtocolClickListener;
import app.dialog.ProtocolLinkSpan;
import app.dialog.ResultCallback;
import app.galmenix.callbacks.DelegatingCallback;
import app.callback.CallbackDispatcher;

import com.galmenix.android.sdk.ColorIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.protocol.entity.ProtocolResult;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ProtocolDialog extends HHBaseDialog {

    public static final int DEFAULT_VALUE = 0;

    public final ProtocolResult protocolResult;
    public final ResultCallback listener;

    public ProtocolDialog(Context context, ProtocolResult protocolResult, ResultCallback listener) {
        super(context);
        this.protocolResult = protocolResult;
        this.listener = listener;
        setContentView(LayoutRes.dialog_confirm_protocol);
    }


    @Override
    public final void initView(View view) {
        if (view == null) return;
        // Only the text setup is guarded, so a failure there is logged and the two buttons are
        // still wired below.
        try {
            TextView contentView = view.findViewById(IdRes.content);
            setupText(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(IdRes.not_agree).setOnClickListener(new ProtocolClickListener(this, DEFAULT_VALUE));
        view.findViewById(IdRes.agree).setOnClickListener(new ProtocolClickListener(this, 1));
    }


    /**
     * Offsets are found in targetStr but applied to builder, so builder must hold exactly
     * targetStr's characters at the same positions. linkStr must be non-empty, which setupText
     * ensures. Each search resumes at the previous end, so overlapping matches are skipped. For
     * example, targetStr "see A and A" with linkStr "A" gets spans at [4,5) and [10,11).
     */
    public final void highlightLink(SpannableStringBuilder builder, String targetStr, String linkStr, ActionCallback actionCallback) {
        int color = ContextCompat.getColor(getContext(), ColorIds.hp_sdk_blue);
        int length = linkStr.length();
        int startIndex = targetStr.indexOf(linkStr);
        while (startIndex >= 0) {
            ProtocolLinkSpan span = new ProtocolLinkSpan(actionCallback, color);
            int endIndex = startIndex + length;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
            builder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = targetStr.indexOf(linkStr, endIndex);
        }
    }

    public final void setupText(TextView contentView) {
        if (contentView == null || protocolResult == null) return;
        String updateContent = protocolResult.updateContent;
        String userDoc = protocolResult.userDoc;
        String privateDoc = protocolResult.privateDoc;
        // If any of the three strings is null or empty, no links are built and the raw update
        // text, possibly null, is shown as is.
        if (TextUtils.isEmpty(updateContent) || TextUtils.isEmpty(userDoc) || TextUtils.isEmpty(privateDoc)) {
            contentView.setText(updateContent);
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The builder starts empty and receives only updateContent, which keeps highlightLink's
        // offsets valid.
        spannableStringBuilder.append(updateContent);
        DelegatingCallback delegatingCallback = new DelegatingCallback(this, 4);
        highlightLink(spannableStringBuilder, updateContent, userDoc, delegatingCallback);
        CallbackDispatcher callback = new CallbackDispatcher(this, 1);
        highlightLink(spannableStringBuilder, updateContent, privateDoc, callback);
        // Without LinkMovementMethod the TextView does not route taps to clickable spans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableStringBuilder);
    }
}
