/*
 * Starts the home page with a URL extra and checks what its WebView loads. The portal URL gets a
 * query holding the stored access token and a pid. A null URL brings up a hint dialog whose button
 * ends the activity. A main-frame load error shows a retry view that loads the portal again.
 * open() and loaded() are shared with the browser, page command and page permission tests, and
 * MainFrame is the request passed to onReceivedError.
 */
package com.galmenix.zhca;

import static com.galmenix.zhca.Waits.await;
import static com.galmenix.zhca.Waits.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.galmenix.zhca.common.dialog.BaseCenterDialog;
import com.galmenix.zhca.module.home.HomeWebActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home page that the start opens: its URL, the empty-URL hint, load errors and back (a login change: PageCommandsTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeWebTest {
    @ClassRule public static StubServer server = new StubServer();
    static final String PORTAL = "https://portal.example/h5/#/home";

    static HomeWebActivity open(String url) {
        // The URL travels in the HomeWebActivity.URL extra, and passing null gives the empty-URL
        // case below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWebActivity.class).putExtra(HomeWebActivity.URL, url);
        return Robolectric.buildActivity(HomeWebActivity.class, intent).setup().get();
    }

    static String loaded(HomeWebActivity home) {
        // Only the most recent load or reload is seen here.
        return shadowOf((WebView) home.findViewById(app.res.IdRes.webView)).getLastLoadedUrl();
    }

    @Test
    public void loadsThePortalWithTheStoredTokenAndPid() {
        // The token is committed, a synchronous write, before open() so the activity finds it when
        // it loads the portal.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zhca", 0).edit()
                .putString("com.zhca.login.accessToken", "acc-1").commit();
        String url = loaded(open(PORTAL));
        // The query follows the whole URL, fragment included, so it comes after "#/home" rather
        // than before the "#".
        assertTrue(url, url.startsWith(PORTAL + "?"));
        assertTrue(url, url.contains("token=acc-1"));
        assertTrue(url, url.contains("pid=YOUR_SDK_APP_ID"));
    }

    @Test
    public void anEmptyUrlShowsTheHintAndItsConfirmQuits() throws Exception {
        HomeWebActivity home = open(null);
        BaseCenterDialog hint = awaitDialog(BaseCenterDialog.class);
        assertEquals(home.getString(R.string.home_url_error),
                ((android.widget.TextView) hint.findViewById(app.res.IdRes.dialog_hint_msg)).getText().toString());
        // The button with the dialog_hint_cancel id is the one whose click ends the activity.
        hint.findViewById(app.res.IdRes.dialog_hint_cancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLoadErrorShowsRetryWhichReloadsAndBackTwiceQuits() {
        HomeWebActivity home = open(PORTAL);
        WebView web = home.findViewById(app.res.IdRes.webView);
        // Loading about:blank first means the URL checked after the retry comes from the retry
        // itself.
        web.loadUrl("about:blank");
        // The error is a host-lookup failure on the main frame, the case that brings up the retry
        // view here.
        shadowOf(web).getWebViewClient().onReceivedError(web, new MainFrame(), new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        });
        // Lets the error handling queued on the main looper run before the views are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View retry = home.findViewById(R.id.hh_tv_admin_err);
        // The retry view's parent being shown means the error layout as a whole is visible.
        assertTrue(((View) retry.getParent()).isShown());
        retry.performClick();
        assertTrue(loaded(home), loaded(home).startsWith(PORTAL + "?"));

        // The first back press only shows the home_back_hint toast, and a second press straight
        // after finishes the activity.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(home.getString(R.string.home_back_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * A fixed main-frame GET of PORTAL with no headers, no redirect and no user gesture.
     */
    static class MainFrame implements WebResourceRequest {
        public Uri getUrl() { return Uri.parse(PORTAL); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    }
}
