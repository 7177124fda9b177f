/*
 * A frame layout that inflates a container with a red tip line and a RealNameView. It shows or
 * hides the red tip based on its text. getRealName delegates to RealNameView.getRealName and then,
 * when the form gave no phone, fills it in from the stored user.
 */
package com.galmenix.android.sdk.module.realname.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.CommonUtils;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.base.user.HHUser;
import com.galmenix.android.sdk.module.drug.rx.RealNameParams;

public class RealNameContainerView extends FrameLayout {
    public final TextView redTipView;
    public final RealNameView realNameView;

    public RealNameContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this view, so the findViewById calls below resolve its
        // children.
        inflate(getContext(), LayoutRes.hh_sdk_real_name_view_container_new_layout, this);
        TextView yellowTipView = findViewById(IdRes.tv_hh_yellow_bg_tip);
        redTipView = findViewById(IdRes.tv_hh_red_tip);
        realNameView = findViewById(IdRes.hh_real_name_view);
    }

    public final void showRedTip(String tipStr) {
        // A null or empty tip hides the line with GONE, so it takes no space.
        redTipView.setVisibility(TextUtils.isEmpty(tipStr) ? GONE : VISIBLE);
        redTipView.setText(tipStr);
    }


    /**
     * The object returned is the one RealNameView keeps in its realName field. The phone patched
     * here therefore also stays stored in that view for later calls.
     */
    public RealNameParams getRealName() {
        RealNameParams realName = realNameView.getRealName();
        // Empty covers both a phone field that was never read because it is hidden and an input
        // left blank.
        if (TextUtils.isEmpty(realName.phone)) {
            // The phone comes from CommonUtils.userExtension when it is set, even if its phoneNum is
            // empty. Otherwise it comes from getUser, and it stays null if neither user exists.
            String phoneNum = null;
            Context context = getContext();
            HHUser currentUser = CommonUtils.userExtension;
            if (currentUser != null) {
                phoneNum = currentUser.phoneNum;
            } else {
                HHUser user = CommonUtils.getUserExtension(context);
                if (user != null) {
                    phoneNum = user.phoneNum;
                }
            }
            realName.phone = phoneNum;
        }
        return realName;
    }
}
