/*
 * Full-screen page that hides the action bar and fills its title, description and QR caption from
 * string resources. Glide loads a fixed remote image into the QR image view. Both the back button
 * and the image view use this activity as their click listener, but in onClick only the back id
 * finishes the screen.
 */
package com.galmenix.android.sdk.module.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.uikit.HHActivity;

public class ZYInBackAct extends HHActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleText;
    public TextView descriptionText;
    public ImageView qrCodeImage;
    public TextView qrCodeText;
    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_zy_in_back_layout;
    }

    @Override
    public final void initViews() {
        // getSupportActionBar returns null when the theme supplies no action bar, so the null
        // check avoids a crash.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        backButton = findViewById(IdRes.btn_back);
        titleText = findViewById(IdRes.title_text);
        descriptionText = findViewById(IdRes.description_text);
        qrCodeImage = findViewById(IdRes.qr_code_image);
        qrCodeText = findViewById(IdRes.qr_code_text);
        Glide.with(this).load("https://static.example/app/img/partner/blackManager.png").into(qrCodeImage);
        // findViewById returns null when the layout lacks the id, so each view is checked before
        // use.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (qrCodeImage != null) {
            qrCodeImage.setOnClickListener(this);
        }
        if (titleText != null) {
            titleText.setText(StringResIds.zy_in_back_title);
        }
        if (descriptionText != null) {
            descriptionText.setText(StringResIds.zy_in_back_description);
        }
        if (qrCodeText != null) {
            qrCodeText.setText(StringResIds.zy_in_back_qr_code_text);
        }

    }

    @Override
    public void onClick(View view) {
        // Only btn_back leads to an action here. Clicks on any other view, including the QR image,
        // change nothing.
        int i = view.getId();
        if (i == IdRes.btn_back) {
            finish();
        } else {
            view.getId();
        }
    }
}
