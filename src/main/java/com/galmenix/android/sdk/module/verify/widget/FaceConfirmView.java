/*
 * A frame layout that inflates a confirmation panel with name, ID-card and tip text and two
 * buttons, start and guardian. Both constructors run initViews, so the text fields and
 * guardianButton are set once construction returns. userInfo and listener stay null until a caller
 * assigns them.
 */
package com.galmenix.android.sdk.module.verify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import browser.ChooserItemListener;
import app.verify.FaceConfirmClickListener;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.account.HHUserPro;

public class FaceConfirmView extends FrameLayout {

    public TextView nameText;
    public TextView idCardText;
    public TextView tipText;
    public Button guardianButton;
    public ChooserItemListener listener;
    public HHUserPro userInfo;

    public FaceConfirmView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FaceConfirmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public boolean verified = false;
    /**
     * Passing this as root attaches the layout directly, so the findViewById calls below search
     * the new children. Each button gets its own FaceConfirmClickListener, told apart only by the
     * integer 0 or 1.
     */
    public final void initViews() {
        View.inflate(getContext(), LayoutRes.hh_face_verify_info_layout,this);
        nameText = (TextView) findViewById(IdRes.hh_name);
        idCardText = (TextView) findViewById(IdRes.hh_id_card_text);
        tipText = (TextView) findViewById(IdRes.hh_face_verify_tip);
        View startBt = findViewById(IdRes.hh_start_face_verify);
        startBt.setOnClickListener(new FaceConfirmClickListener(this, 0));

        guardianButton = findViewById(IdRes.hh_guardian_face_verify);
        guardianButton.setOnClickListener(new FaceConfirmClickListener(this, 1));
    }

    public HHUserPro getUserInfo() {
        return userInfo;
    }
}
