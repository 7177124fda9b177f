/*
 * A bottom dialog that hosts the real-name form. initContent finds the container, the close and
 * submit buttons and the parent view, and attaches their listeners. setUserInfo then fills the
 * form from an HHUserPro, so it requires initContent to have run first, because it reads
 * containerView. It clears all inputs, builds a one-line summary of name, address and extra info,
 * decides whether the phone row is shown, and preloads the known name and phone.
 */
package com.galmenix.android.sdk.module.realname.widget;

import realname.ui.DialogTouchListener;
import realname.ui.RealNameSubmitListener;

import app.call.ControllerHolder;
import app.common.CommonUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.base.user.UserExtension;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.drug.rx.RealNameParams;
import com.galmenix.android.sdk.module.realname.data.RealNameInfo;
import com.galmenix.android.sdk.module.video.comment.HHBaseBottomDialog;

public class RealNameDialog extends HHBaseBottomDialog {

    public static final int DEFAULT_VALUE = 0;
    public RealNameContainerView containerView;
    public Button submitButton;
    public ControllerHolder presenter;
    public HHUserPro userPro;

    public RealNameDialog(Context context) {
        super(context);
    }

    @Override
    public final void initContent() {
        containerView = findViewById(IdRes.hh_real_name);
        // The close button and the submit button share RealNameSubmitListener, told apart by codes
        // 0 and 1.
        findViewById(IdRes.hh_close_btn).setOnClickListener(new RealNameSubmitListener(this, DEFAULT_VALUE));
        View parentView = findViewById(IdRes.hh_real_name_parent);
        // Touch listeners are attached only when the parent view exists; the parent gets code 0
        // and the container gets code 1.
        if (parentView != null) {
            parentView.setOnTouchListener(new DialogTouchListener(this, DEFAULT_VALUE));
            containerView.setOnTouchListener(new DialogTouchListener(this, 1));
        }
        submitButton = findViewById(IdRes.hh_submit_btn);
        submitButton.setOnClickListener(new RealNameSubmitListener(this, 1));
    }

    public final void setUserInfo(HHUserPro model) {
        this.userPro = model;
        RealNameContainerView container = containerView;
        RealNameInfo info = CommonUtils.toRealNameInfo(model);
        UserExtension user = CommonUtils.getUserExtension(container.getContext());
        // The phone input is only needed when no phone number is known yet
        if (TextUtils.isEmpty(info.phone) && (user == null || TextUtils.isEmpty(user.phoneNum))) {
            container.realNameView.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            container.realNameView.phoneLayout.setVisibility(View.GONE);
        }
        RealNameView realNameView = container.realNameView;
        TextView nameView = realNameView.nameView;
        // All four fields are cleared first, so values from an earlier setUserInfo call do not
        // remain when the new model lacks them.
        if (nameView != null) {
            nameView.setText("");
        }
        TextView realNameEdit = realNameView.realNameEdit;
        if (realNameEdit != null) {
            realNameEdit.setText("");
        }
        TextView cardNoEdit = realNameView.cardNoEdit;
        if (cardNoEdit != null) {
            cardNoEdit.setText("");
        }
        TextView phoneEdit = realNameView.phoneEdit;
        if (phoneEdit != null) {
            phoneEdit.setText("");
        }
        // A name equal to the default placeholder string is turned into "", so it is neither
        // prefilled nor shown in the summary.
        if (TextUtils.equals(container.getResources().getString(StringResIds.hh_real_name_default_name), info.name)) {
            info.name = "";
        }
        if (realNameView.nameView != null) {
            StringBuilder builder = new StringBuilder();
            Context context = realNameView.getContext();
            String name = info.name;
            // Only a null field is replaced by hh_real_name_empty; an empty string is appended as
            // it is. A name cleared to "" above is therefore passed on as "", not as the
            // empty-field text.
            CommonUtils.appendWithSeparator(builder,
                    context != null && name == null ? context.getResources().getString(StringResIds.hh_real_name_empty) : name);
            Context addressContext = realNameView.getContext();
            String address = info.address;
            CommonUtils.appendWithSeparator(builder,
                    addressContext != null && address == null ? addressContext.getResources().getString(StringResIds.hh_real_name_empty) : address);
            Context extraContext = realNameView.getContext();
            String extraInfo = info.extraInfo;
            CommonUtils.appendWithSeparator(builder,
                    extraContext != null && extraInfo == null ? extraContext.getResources().getString(StringResIds.hh_real_name_empty) : extraInfo);
            // The getUser result may be null when no user is stored. Only known
            // non-account users see the formatted card in parentheses.
            if (user != null && !user.isAccount) {
                // The card number is shown only through HHUserPro.maskIdCard, in the form "
                // (masked)".
                builder.append(" (" + HHUserPro.maskIdCard(info.cardNumber) + ")");
            }
            realNameView.nameView.setText(builder);
        }
        // The phone is prefilled only when it is known and phoneEdit itself is visible.
        if (realNameView.phoneEdit != null && !TextUtils.isEmpty(info.phone) && realNameView.phoneEdit.getVisibility() == View.VISIBLE) {
            realNameView.phoneEdit.setText(info.phone);
        }
        if (realNameView.realNameEdit != null && !TextUtils.isEmpty(info.name)) {
            realNameView.realNameEdit.setText(info.name);
        }
        // A known phone is placed in a new RealNameParams, which replaces any earlier one.
        // RealNameView.getRealName reads phoneEdit only when it is visible, so this preset phone
        // still reaches getRealName when the phone row is hidden.
        if (!TextUtils.isEmpty(info.phone)) {
            (realNameView.realName = new RealNameParams()).phone = info.phone;
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
