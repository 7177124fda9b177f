/*
 * Feeds a page's requests through the home page WebChromeClient: file chooser, camera and
 * microphone, and location. Each request brings up a hint AlertDialog first, then a permission
 * request, and then the outcome goes back to the page's callback. agreeToTheHint presses the
 * hint's positive button. Accepting is the file-chooser parameters given to the client, and Asking
 * records the one answer a page request gets and throws on a second. Location goes through the
 * permission library's PermissionActivity instead of the home page's own request.
 */
package com.galmenix.zhca;

import static com.galmenix.zhca.Waits.await;
import static com.galmenix.zhca.Waits.awaitDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.app.AlertDialog;
import com.galmenix.zhca.module.home.HomeWebActivity;
import com.yanzhenjie.permission.PermissionActivity;
import java.util.concurrent.TimeUnit;
import com.galmenix.android.sdk.pdf.PDFSearchActivity;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** What a page asks of the device through the home page's chrome client: files, camera and microphone. */
@RunWith(RobolectricTestRunner.class)
public class PagePermissionsTest {
    @ClassRule public static StubServer server = new StubServer();
    HomeWebActivity home;
    WebView web;

    @Before
    public void openHome() {
        // Also called in the middle of a test to get a new page and WebView.
        home = HomeWebTest.open(HomeWebTest.PORTAL);
        web = home.findViewById(app.res.IdRes.webView);
    }

    /** Taps "I know" on the permission hint that the page's request brought up. */
    void agreeToTheHint() throws InterruptedException {
        awaitDialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the press lets the permission request that follows the hint reach the
        // shadow activity before the test reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fileChooserAsksForMediaPermissionsThenHandsThePickedFileToThePage() throws Exception {
        // The array starts out non-null, so the assertNull below proves the page callback was
        // called with null.
        Uri[][] given = {{Uri.EMPTY}};
        ValueCallback<Uri[]> page = uris -> given[0] = uris;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The client takes the chooser, and with the permissions not held it answers the page with
        // null at once, before the hint.
        assertTrue(chrome.onShowFileChooser(web, page, new Accepting("application/pdf")));
        assertNull(given[0]);
        agreeToTheHint();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Camera comes first, then reading and writing external storage, in this exact order.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        // With all three held, a second chooser call needs no hint and starts PDFSearchActivity
        // for result for a PDF accept type.
        chrome.onShowFileChooser(web, page, new Accepting("application/pdf"));
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PDFSearchActivity.class.getName(), chooser.intent.getComponent().getClassName());
        Uri pdf = Uri.parse("content://docs/report.pdf");
        // RESULT_OK for the chooser's request code hands its single data Uri to the page as a
        // one-element array.
        home.onActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().setData(pdf));
        assertArrayEquals(new Uri[] {pdf}, given[0]);
    }

    @Test
    public void cameraAndMicrophoneForThePageAreAskedAndTheAnswerPassedOn() throws Exception {
        Asking granted = new Asking();
        shadowOf(web).getWebChromeClient().onPermissionRequest(granted);
        agreeToTheHint();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // Both granted, so the page's request is granted.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", granted.answer);

        // The result below uses the request code from the first page.
        openHome(); // a second request, on a page whose first one was answered
        Asking denied = new Asking();
        shadowOf(web).getWebChromeClient().onPermissionRequest(denied);
        agreeToTheHint();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("denied", denied.answer);
    }

    /** Camera and microphone that the app holds go to the page at once, each request answered once; one missing is asked for first. */
    @Test
    public void heldPermissionsAreGrantedOnceAndAMissingOneIsAskedForFirst() throws Exception {
        // With only the camera held, the request stays unanswered and the hint comes up for the
        // missing microphone.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Asking cameraHeld = new Asking();
        shadowOf(web).getWebChromeClient().onPermissionRequest(cameraHeld);
        assertNull(cameraHeld.answer);
        agreeToTheHint();

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Asking bothHeld = new Asking();
        shadowOf(web).getWebChromeClient().onPermissionRequest(bothHeld);
        // With both held, the request is granted at once, without a hint. Asking would throw if it
        // were answered twice.
        assertEquals("granted", bothHeld.answer);
    }

    @Test
    public void locationForThePageIsAskedAndARefusalRefusesIt() throws Exception {
        String[] answer = {null};
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(HomeWebTest.PORTAL,
                (origin, allow, retain) -> answer[0] = origin + " " + allow);
        agreeToTheHint();
        // The hint leads to the library's PermissionActivity, which is built from that intent so
        // its request can be answered.
        Intent asking = shadowOf(home).getNextStartedActivity();
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, asking).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(system).getLastRequestedPermission();
        // Both location permissions are refused.
        system.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the library checks again a moment later
        await(() -> answer[0] != null);
        assertEquals(HomeWebTest.PORTAL + " false", answer[0]);
    }

    /**
     * Single-file open mode with one accept type, and no title, file name hint or intent of its
     * own.
     */
    public static class Accepting extends WebChromeClient.FileChooserParams {
        final String type;
        public Accepting(String type) { this.type = type; }
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[] {type}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return null; }
    }

    static class Asking extends PermissionRequest {
        String answer;
        public Uri getOrigin() { return Uri.parse(HomeWebTest.PORTAL); }
        /**
         * Asks for both video and audio capture, the resources the page request is checked
         * against.
         */
        public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
        public void grant(String[] resources) { notAnsweredYet(); answer = "granted"; }
        public void deny() { notAnsweredYet(); answer = "denied"; }
        void notAnsweredYet() { if (answer != null) throw new IllegalStateException("already answered"); } // as WebView's own request
    }
}
