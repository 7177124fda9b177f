/*
 * Screen that takes an RxData from the "data" intent extra, keeps it in rxData, and labels the add
 * button with that data's drug count and button text. Clicks on the button go to a listener built
 * with this activity and code 15.
 */
package com.galmenix.android.sdk.module.drug;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.drug.rx.RxData;
import com.galmenix.android.sdk.uikit.HHActivity;

import java.io.Serializable;

import app.progress.UiHelper;

public class UpdateCountAct extends HHActivity {
    public final UiHelper dataPresenter = new UiHelper();
    public RxData rxData;

    @Override
    public final void initViews() {
        Toolbar toolbar = findViewById(IdRes.toolbar);

        initActionBar(toolbar);

        Intent intent = getIntent();
        Serializable info = intent.getSerializableExtra("data");
        // When the extra is missing or of another type, rxData stays null, and the button keeps
        // its layout text and gets no listener here.
        if (info instanceof RxData) {

            this.rxData = (RxData) info;

            Button add = findViewById(IdRes.add_btn);
            // The string resource receives the drug count as its first argument and the button
            // text as its second.
            add.setText(getString(StringResIds.hh_drug_add_count_btn_title, rxData.mDrugCount, rxData.mBtnStr));

            add.setOnClickListener(new app.upload.ClickListener(this, 15));
        }
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_hh_drug_update_count_layout;
    }
}
