/*
 * A frame layout holding the real-name form: a summary text view and three clearable inputs for
 * name, card number and phone, with the phone input inside a row that can be hidden. getRealName
 * copies the inputs into a single RealNameParams that is created on first use and then kept.
 */
package com.galmenix.android.sdk.module.realname.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.drug.rx.RealNameParams;
import com.galmenix.android.sdk.uikit.widget.HHClearEditText;

public class RealNameView extends FrameLayout {
    public final TextView nameView;
    public final HHClearEditText realNameEdit;
    public final HHClearEditText cardNoEdit;
    public final HHClearEditText phoneEdit;
    public final LinearLayout phoneLayout;

    @Nullable
    public RealNameParams realName = null;

    public RealNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutRes.hh_sdk_real_name_view_new_layout, this);
        nameView = findViewById(IdRes.tv_hh_name);
        realNameEdit = findViewById(IdRes.et_hh_real_name);
        cardNoEdit = findViewById(IdRes.et_hh_card_no);
        phoneEdit = findViewById(IdRes.et_hh_phone);
        phoneLayout = findViewById(IdRes.layout_hh_phone);
    }

    /**
     * name and idCard are overwritten on every call, even with empty text.
     */
    public RealNameParams getRealName() {
        if (realName == null) realName = new RealNameParams();
        if (realNameEdit != null && realNameEdit.getText() != null)
            realName.name = realNameEdit.getText().toString();
        if (cardNoEdit != null && cardNoEdit.getText() != null)
            realName.idCard = cardNoEdit.getText().toString();
        // phone is read only while phoneEdit is visible. When it is hidden, any preset or earlier
        // phone is kept.
        if (phoneEdit != null)
            if (phoneEdit.getVisibility() == VISIBLE && phoneEdit.getText() != null)
                realName.phone = phoneEdit.getText().toString();
        // certificatesType is always overwritten with "ID_CARD", whatever was set earlier.
        realName.certificatesType = "ID_CARD";
        return realName;
    }
}
