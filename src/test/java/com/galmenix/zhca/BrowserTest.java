/*
 * Opens the in-app browser the way the home page does and checks it through the shadow WebView.
 * open() builds the home page with HomeWebTest, clears HhSdkUtils' time of the last open, calls
 * openBrowser and builds BrowserActivity from the intent that call started. The tests cover the
 * loaded URL with an added number, a given title winning over the page's, back versus close, a
 * reload after a login-change link, and the toast and finish for a missing URL.
 */
package com.galmenix.zhca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.zhca.module.browser.BrowserActivity;
import com.galmenix.zhca.module.home.HomeWebActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The in-app browser that the home page's links open (its JS bridge's oneLogin: OneClickLoginTest). */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @ClassRule public static StubServer server = new StubServer();
    static final String NEWS = "https://portal.example/news?id=7";

    /** The browser as HhSdkUtils.openBrowser starts it from the home page. */
    static BrowserActivity open(String title, String url) {
        HomeWebActivity home = HomeWebTest.open(HomeWebTest.PORTAL);
        // Zeroing the time of the last open lets openBrowser start the browser even right after an
        // earlier open in the same test run.
        HhSdkUtils.lastOpenTime = 0;
        HhSdkUtils.openBrowser(home, title, url);
        // Pops the intent that openBrowser started, so the browser is built with exactly the
        // extras the home page passes.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    static WebView web(BrowserActivity browser) {
        return browser.findViewById(app.res.IdRes.webView);
    }

    @Test
    public void opensTheUrlWithACacheBusterAndTheGivenTitleThenCloses() {
        BrowserActivity browser = open("News", NEWS);
        String loaded = shadowOf(web(browser)).getLastLoadedUrl();
        // The page's own query is kept, and "&" plus digits is appended to it, e.g. "...news?id=7"
        // loads as "...news?id=7&" followed by a number.
        assertTrue(loaded, loaded.matches("https://portal\\.example/news\\?id=7&\\d+"));
        assertEquals("News", browser.getTitle().toString());
        shadowOf(web(browser)).getWebChromeClient().onReceivedTitle(web(browser), "Page title");
        // A title reported later by the page does not replace a title given by the caller.
        assertEquals("News", browser.getTitle().toString());

        // With web history to go back to, the back arrow calls goBack once and leaves the activity
        // open, while the close text finishes it.
        shadowOf(web(browser)).setCanGoBack(true);
        browser.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(web(browser)).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.findViewById(R.id.tv_close).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void withoutTitleThePageNamesItAndALoginChangeReloads() {
        BrowserActivity browser = open(null, "https://portal.example/news");
        WebView web = web(browser);
        String first = shadowOf(web).getLastLoadedUrl();
        // Without a query in the URL, the added number starts one with "?".
        assertTrue(first, first.matches("https://portal\\.example/news\\?\\d+"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page title");
        assertEquals("Page title", browser.getTitle().toString());

        // Moving the last loaded URL to about:blank first means a later match proves a new load of
        // the page, not the first load still on record.
        web.loadUrl("about:blank");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hhdoctor://userinfo/change");
        // Runs any work the link left queued on the main looper before the last URL is read.
        ShadowLooper.idleMainLooper();
        String again = shadowOf(web).getLastLoadedUrl();
        assertTrue(again, again.matches("https://portal\\.example/news\\?\\d+"));
    }

    @Test
    public void anEmptyUrlSaysSoAndCloses() {
        // Built with no intent at all, so there is no URL to load.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(browser.getString(R.string.web_error), ShadowToast.getTextOfLatestToast());
        assertTrue(browser.isFinishing());
    }
}
