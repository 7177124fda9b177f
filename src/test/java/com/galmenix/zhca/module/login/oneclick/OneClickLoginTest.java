/*
 * Checks the oneLogin JS command and the token listener behind it, with PhoneNumberAuthHelper
 * answering from its static answer and answerSucceeds fields. The first test opens the home page,
 * follows a mine URL to BrowserActivity, gives that screen a key, sends oneLogin through the
 * page's android interface and expects the token back in a toJS call. The second test feeds
 * OneClickTokenListener a 600001 answer, then a 600000 answer with a token, and expects only the
 * token as an outcome.
 */
package com.galmenix.zhca.module.login.oneclick;

import static com.galmenix.zhca.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.res.IdRes;
import app.res.StringRes;

import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.zhca.module.browser.BrowserActivity;
import com.galmenix.zhca.module.home.HomeWebActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import web.bridge.WebViewJsBridge;

/** The page's JS call oneLogin, answered through the carrier sign-in (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {
    /** The screens' 300 ms debounce (HhSdkUtils.lastOpenTime) starts afresh, as in a new process. */
    @Before
    public void newProcess() {
        HhSdkUtils.lastOpenTime = 0;
    }

    /**
     * Captured when the test instance is made, before any test changes the static field, so reset
     * can put it back.
     */
    private final String noCarrier = PhoneNumberAuthHelper.answer;

    @After
    public void reset() {
        // The helper's fields are static, so without this reset one test's answer would reach the
        // next.
        PhoneNumberAuthHelper.answerSucceeds = false;
        PhoneNumberAuthHelper.answer = noCarrier;
    }

    /** The app ships no carrier key (the string stays empty): this test's screen gets one of its own. */
    static void giveKey(AppCompatActivity activity) throws Exception {
        Resources base = activity.getResources();
        Field field = AppCompatActivity.class.getDeclaredField("mResources");
        field.setAccessible(true);
        // The override is built on the activity's own assets, metrics and configuration and
        // changes only getString for the key id, so every other lookup gives what it did before.
        field.set(activity, new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == StringRes.aliyun_auth_secret_info ? "test-key" : super.getString(id);
            }
        });
    }

    @Test
    public void carrierTokenGoesToThePage() throws Exception {
        PhoneNumberAuthHelper.answerSucceeds = true;
        PhoneNumberAuthHelper.answer = "{\"code\":\"600000\",\"token\":\"carrier-token-1\"}";
        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class,
                new Intent().putExtra("com.zhca.url", "https://portal.example/h5/#/home")).setup().get();
        WebView homeWeb = home.findViewById(IdRes.webView);
        // The mine URL makes the home page start another screen, whose intent then builds the
        // BrowserActivity.
        shadowOf(homeWeb).getWebViewClient().shouldOverrideUrlLoading(homeWeb, "https://portal.example/h5/#/mine");
        Intent next = shadowOf(home).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        // The key is given after setup and before the oneLogin call.
        giveKey(browser);
        WebView web = browser.findViewById(IdRes.webView);

        ((WebViewJsBridge) shadowOf(web).getJavascriptInterface("android")).toClient("{\"command\":\"oneLogin\"}");
        // The answer does not arrive within the direct call, so the test waits until the WebView
        // has evaluated some script.
        await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        // The JSON reaches toJS as an escaped JS string literal.
        assertEquals("javascript:toJS(\"{\\\"command\\\":\\\"oneLoginSuccess\\\",\\\"token\\\":\\\"carrier-token-1\\\"}\")",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    /** The carrier shows its sign-in page (600001) before the token: only the token is an outcome. */
    @Test
    public void theSignInPageShownIsNoOutcome() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneNumberAuthHelper helper = OneClickLogin.INSTANCE.getAuthHelper(page);
        List<String> outcomes = new ArrayList<>();
        // Kotlin function types need Unit.INSTANCE returned from Java lambdas; the second lambda
        // records unavailable so any call to it would show in the list.
        OneClickTokenListener listener = new OneClickTokenListener(page, helper,
                new OneClickLoginHelper.LoginStep[] {OneClickLoginHelper.LoginStep.CHECK_ENV},
                token -> { outcomes.add(token); return Unit.INSTANCE; },
                () -> { outcomes.add("unavailable"); return Unit.INSTANCE; });
        listener.onTokenSuccess("{\"code\":\"600001\"}");
        listener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"carrier-token-2\"}");
        // Idling runs any work the listener posts to the main thread before the outcomes are
        // compared.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("carrier-token-2"), outcomes);
    }
}
