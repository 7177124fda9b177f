/*
 * Screen for entering an invitation code in a NumberCodeView before it is activated. On each
 * resume it reads the clipboard text and checks it with ActivateDC.isInvitationCode. If the check
 * fails, it schedules DelayedTask 0 on the code view after 300 ms. If it passes, it fills the
 * view, sets the notice and submit button visibility from the fill result, and on success clears
 * the error and schedules DelayedTask 1 after 100 ms. The keyboard is hidden on every pause.
 */
package com.galmenix.android.sdk.module.activate;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.activate.data.ActivateDC;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.uikit.HHActivity;
import com.galmenix.android.sdk.uikit.widget.numberCode.NumberCodeView;

import app.progress.UiHelper;
import app.upload.ClickListener;

import tasks.DelayedTask;

public class ActivateAct extends HHActivity implements NumberCodeView.InputListener {
    public TextView errorTips,notifyText;
    public Button submitButton;
    public NumberCodeView codeView;
    /**
     * Set from NumberCodeView.fillCode in onResume; it decides whether the notice and submit
     * button are shown.
     */
    public boolean codeValid = false;
    public ActivateDC activateDC;

    public final UiHelper inputHelper = new UiHelper();

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_hh_activate;
    }

    @Override
    public final void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        initActionBar(toolbar);
        setTitle(getString(StringResIds.hh_activate_title));
        errorTips = (TextView) findViewById(IdRes.error_tips);
        notifyText = (TextView) findViewById(IdRes.notify);
        codeView = (NumberCodeView) findViewById(IdRes.code);
        // Registering here makes every edit in the code view call onInputChanged.
        codeView.listener = this;
        submitButton = findViewById(IdRes.hh_submit_btn);
        submitButton.setOnClickListener(new ClickListener(this, 17));
    }

    /**
     * Typing hides the last error.
     */
    @Override
    public void onInputChanged(String code) {
        errorTips.setVisibility(View.GONE);
    }

    /**
     * The controller is built on the first call and the same instance is returned afterwards.
     */
    public final ActivateDC getActivateDC() {
        if (activateDC == null) {
            activateDC = new ActivateDC(this);
        }
        return activateDC;
    }


    @Override
    public final void onPause() {
        super.onPause();
        HhSdkUtils.hideKeyboard(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ClipboardManager manager = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // getText can return null, and TextUtils.isEmpty treats null as empty, so no separate null
        // check is needed.
        final CharSequence clip = manager.getText();
        if (TextUtils.isEmpty(clip) || !ActivateDC.isInvitationCode(clip.toString())) {
            // This early return leaves the notice, button and error visibility as they were.
            codeView.postDelayed(new DelayedTask(this, 0), 300);
            return;
        }
        codeValid = true;
        // The value actually used comes from fillCode, so the view decides whether the clipboard
        // text was accepted.
        codeValid = codeView.fillCode(clip.toString());
        int visible = codeValid ? View.VISIBLE : View.GONE;
        notifyText.setVisibility(visible);
        submitButton.setVisibility(visible);
        if (codeValid) {
            errorTips.setVisibility(View.GONE);
            submitButton.postDelayed(new DelayedTask(this, 1), 100);
        }
    }

}
