/*
 * Sends URLs through the home page WebViewClient's shouldOverrideUrlLoading and checks what each
 * starts: app screens, system intents, another app's exported activity, a logout that clears the
 * stored tokens and reloads, and SDK calls and messages that need a signed-in user. send() clears
 * the time of the last open, requires the URL to be consumed and pops the next started activity.
 * signIn() runs the SMS login against the server, stores the user token as the app does and
 * records it for signOut. awaitStarted() is for commands whose activity only starts after server
 * requests are answered.
 */
package com.galmenix.zhca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.webkit.WebView;
import app.internal.k_2;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.zhca.module.browser.BrowserActivity;
import com.galmenix.zhca.module.home.HomeWebActivity;
import com.galmenix.zhca.module.login.LoginActivity;
import static com.galmenix.zhca.Waits.await;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;
import com.galmenix.android.sdk.HHDoctor;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The commands a page sends through the home page's web view client. */
@RunWith(RobolectricTestRunner.class)
public class PageCommandsTest {
    @ClassRule public static StubServer server = new StubServer();
    HomeWebActivity home;
    WebView web;

    @Before
    public void openHome() {
        // A fresh home page and WebView are made for every test.
        home = HomeWebTest.open(HomeWebTest.PORTAL);
        web = home.findViewById(app.res.IdRes.webView);
    }

    /** What the page's link starts (each command is sent later than the 300 ms that a repeat is ignored for). */
    Intent send(String url) {
        HhSdkUtils.lastOpenTime = 0;
        // Each URL must be consumed by the client rather than loaded in the WebView. When the
        // command starts nothing, the next started activity is null, which some tests assert.
        assertTrue(url, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void pageLinksOpenTheirScreens() throws Exception {
        assertEquals(LoginActivity.class.getName(), send("back://login").getComponent().getClassName());
        Intent browser = send("https://portal.example/news");
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://portal.example/news", browser.getStringExtra(BrowserActivity.URL));
        // The settings link becomes the system's application-details settings action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, send("page://permission/setting").getAction());
        Intent pdf = send("https://portal.example/report.pdf");
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // A PDF link goes out as ACTION_VIEW with no component, so the system picks the viewer.
        assertNull(pdf.getComponent());
        Intent other = send("intent://scan/#Intent;scheme=zxing;package=com.other.scan;component=com.other.scan/.Evil;end");
        assertEquals("zxing", other.getScheme());
        assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(other.getComponent());
        send("back://goHome");
        // goHome finishes the home page itself instead of starting anything.
        assertTrue(home.isFinishing());
    }

    @Test
    public void openStartsOnlyAnotherAppsExportedActivity() {
        ShadowPackageManager pm = shadowOf(home.getPackageManager());
        for (String name : new String[] {"Open", "Closed"}) {
            // Registers two activities of another package, and only the one named Open is
            // exported. addOrUpdateActivity saves the changed flag.
            ActivityInfo info = pm.addActivityIfNotPresent(new ComponentName("com.other.app", "com.other.app." + name));
            info.exported = name.equals("Open");
            pm.addOrUpdateActivity(info);
        }
        Intent open = send("hhdoctor://open?packageName=com.other.app&activityName=com.other.app.Open");
        assertEquals(new ComponentName("com.other.app", "com.other.app.Open"), open.getComponent());
        // An activity that is not exported is not started, so send returns null.
        assertNull(send("hhdoctor://open?packageName=com.other.app&activityName=com.other.app.Closed"));
    }

    @Test
    public void logoutClearsTheTokensAndReloadsTheHomePage() {
        SharedPreferences prefs = home.getSharedPreferences("com.zhca", 0);
        prefs.edit().putString("com.zhca.login.accessToken", "acc-1").putString("com.zhca.login.userToken", "user-1").commit();
        // Set so that logout's clearing of it can be checked.
        k_2.accessToken = "acc-1";
        // Loading about:blank first makes the checked URL the reload done by logout.
        web.loadUrl("about:blank");
        send("back://logout");
        // Runs the logout work queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Logout stores empty strings rather than removing the keys, since a removed key would
        // return the null default here.
        assertEquals("", prefs.getString("com.zhca.login.accessToken", null));
        assertEquals("", prefs.getString("com.zhca.login.userToken", null));
        assertNull(k_2.accessToken);
        String reloaded = shadowOf(web).getLastLoadedUrl();
        // With the access token gone, the reloaded portal has no token parameter.
        assertTrue(reloaded, reloaded.startsWith(HomeWebTest.PORTAL + "?") && !reloaded.contains("token="));
    }

    /** A test that signed a user in leaves no IM login behind (the IM stand-in lives on in the next test). */
    @After
    public void signOut() throws Exception {
        // Only tests that called signIn have a token to wait for and a session to log out of.
        if (signedToken == null) return;
        // Waits for a server log line holding IM_LOGIN_SUCCESS and this user's token, so logOut
        // does not run ahead of a login still in progress.
        await(() -> server.log.stream().anyMatch(l -> l.contains("IM_LOGIN_SUCCESS") && l.contains(signedToken)));
        HHDoctor.logOut(home);
    }

    /**
     * JUnit makes a new instance per test, so this starts null in each test.
     */
    String signedToken;

    /** A user who signed in with the SMS code (stubs/server), stored as the app stores a login. */
    String signIn(String phone) throws Exception {
        String who = "{\"phone\":\"" + phone + "\"}";
        server.post("/login/sendCode", who);
        // The control endpoint hands back the code sent to the phone, in "data".
        String code = new JSONObject(server.post("/_control/sms", who)).getString("data");
        server.post("/login/smsCode", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
        // The user token is read from the control endpoint because the smsCode response is not
        // parsed.
        String token = new JSONObject(server.post("/_control/call/token", who)).getJSONObject("data").getString("userToken");
        // Committed before the next command, which reads the stored token.
        home.getSharedPreferences("com.zhca", 0).edit().putString("com.zhca.login.userToken", token).commit();
        signedToken = token;
        return token;
    }

    /** The next activity the page's command starts, once the requests before it are answered. */
    Intent awaitStarted() throws InterruptedException {
        Intent[] next = {null};
        // Polled because the activity starts only after server replies, and the one-element array
        // carries the popped intent out of the lambda.
        await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void callNeedsASignedInUserThenSignsInToTheSdkAndCalls() throws Exception {
        // With no stored user token, the call command starts nothing and only shows a toast.
        assertNull(send("hhdoctor://call"));
        assertEquals("\u767b\u5f55\u540e\u4f7f\u7528\u8be5\u529f\u80fd", ShadowToast.getTextOfLatestToast());
        String token = signIn("13800000001");
        send("hhdoctor://call");
        assertEquals(VideoAct.class.getName(), awaitStarted().getComponent().getClassName());
        // The order was created with the token stored by signIn.
        assertTrue(server.log.stream().anyMatch(l -> l.contains("/order/create") && l.contains(token)));
    }

    @Test
    public void phoneCallTakesTheStoredTokenAndTheMicrophone() throws Exception {
        String token = signIn("13800000002");
        // The microphone is granted up front, so the phone call goes ahead without a permission
        // request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        send("hhdoctor://call/phone?phoneNo=13800000009&callName=Ann");
        assertEquals(VideoAct.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(server.log.stream().anyMatch(l -> l.contains("/order/create") && l.contains(token)));
    }

    @Test
    public void messageSignsInAndOpensTheSdkMessagePage() throws Exception {
        signIn("13800000003");
        send("hhdoctor://message");
        assertEquals(HomeActWeb.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
