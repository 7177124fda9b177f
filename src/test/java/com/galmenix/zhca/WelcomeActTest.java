/*
 * Covers WelcomeAct from launch: the first start shows ProtocolDialog, and agreeing leads to a
 * camera and audio permission request with code 10001, after whose granted result the activity
 * finishes and starts HomeWebActivity. A second start in the same test must not show a new dialog.
 * Refusing twice, in ProtocolDialog and then RejectConfirmDialog, finishes without any permission
 * request. The class rule keeps one StubServer for both tests.
 */
package com.galmenix.zhca;

import static com.galmenix.zhca.Waits.await;
import static com.galmenix.zhca.Waits.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import app.internal.k_2;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.module.protocol.widget.ProtocolDialog;
import com.galmenix.android.sdk.module.protocol.widget.RejectConfirmDialog;
import com.galmenix.zhca.module.home.HomeWebActivity;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start as the manifest runs it: agreement dialog, permissions, home page; and the refusal. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActTest {
    @ClassRule public static StubServer server = new StubServer();

    @Before
    public void forgetStoredPreferences() {
        k_2.protocolPreferences = null; // the process-wide handle would outlive this test's application
    }

    @Test
    public void agreeingOpensTheHomePageAndTheNextStartSkipsTheDialog() throws Exception {
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        awaitDialog(ProtocolDialog.class).findViewById(IdRes.agree).performClick();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // The request code read here is the one passed back by hand below; Robolectric records the
        // request but does not answer it.
        assertEquals(10001, shadowOf(welcome).getLastRequestedPermission().requestCode);
        shadowOf(welcome.getApplication()).grantPermissions(asked);
        welcome.onRequestPermissionsResult(10001, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // await keeps idling the main looper, for up to 10 seconds, until the activity finishes.
        await(welcome::isFinishing);
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeWebActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://portal.example/h5/#/home", home.getStringExtra(HomeWebActivity.URL));
        HomeWebActivity page = Robolectric.buildActivity(HomeWebActivity.class, home).setup().get();
        assertNotNull(page.findViewById(app.res.IdRes.webView));

        // The agreed dialog must stay the latest one; if the second start showed ProtocolDialog
        // again, assertSame would fail. Waiting for that start's permission request shows it got
        // past the agreement step.
        Dialog agreed = ShadowDialog.getLatestDialog();
        WelcomeAct again = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        await(() -> shadowOf(again).getLastRequestedPermission() != null);
        assertSame(agreed, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingAndConfirmingQuits() throws Exception {
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        awaitDialog(ProtocolDialog.class).findViewById(IdRes.not_agree).performClick();
        // The refusal confirmation uses the same not_agree id for its own refusing button.
        awaitDialog(RejectConfirmDialog.class).findViewById(IdRes.not_agree).performClick();
        assertTrue(welcome.isFinishing());
        // A null last request proves the permission step was never reached.
        assertNull(shadowOf(welcome).getLastRequestedPermission());
    }
}
