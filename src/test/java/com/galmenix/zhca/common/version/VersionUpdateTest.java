/*
 * Sets the version answer on StubServer, opens the home page and waits for VersionUpdateDialog to
 * show the posted tips.
 */
package com.galmenix.zhca.common.version;

import static com.galmenix.zhca.Waits.awaitDialog;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galmenix.zhca.StubServer;
import com.galmenix.zhca.module.home.HomeWebActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's version check: the dialog once a newer version is out. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    @ClassRule
    public static StubServer server = new StubServer();

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // The control post comes before the activity is built, so the check made while the home
        // page starts sees 9.9.9.
        server.post("/_control/version", "{\"version\":\"9.9.9\",\"updateTips\":\"Clearer video\","
                + "\"downloadUrl\":\"https://sec.api.example/orderapp/download/hhtv.apk\"}");
        Robolectric.buildActivity(HomeWebActivity.class,
                new Intent().putExtra("com.zhca.url", "https://portal.example/h5/#/home")).setup();
        // awaitDialog idles the main looper for up to 10 seconds, since the answer comes back from
        // another thread.
        VersionUpdateDialog dialog = awaitDialog(VersionUpdateDialog.class);
        assertEquals("Clearer video", dialog.getBinding().betaUpgradeInfo.getText().toString());
    }
}
