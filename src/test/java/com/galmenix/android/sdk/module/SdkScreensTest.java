package com.galmenix.android.sdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galmenix.android.sdk.R;
import com.galmenix.android.sdk.module.black.ZYInBackAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // MApplication is not in the build yet
public class SdkScreensTest {

    @Test
    public void inBlackPageShowsItsTextsAndBackCloses() {
        ZYInBackAct act = Robolectric.buildActivity(ZYInBackAct.class).setup().get();
        assertEquals(act.getString(R.string.zy_in_back_title), ((TextView) act.findViewById(R.id.title_text)).getText().toString());
        assertEquals(act.getString(R.string.zy_in_back_qr_code_text), act.qrCodeText.getText().toString());
        act.backButton.performClick();
        assertTrue(act.isFinishing());
    }
}
