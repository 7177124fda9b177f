package com.galmenix.zhca.module.login;

import static com.galmenix.zhca.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import app.binding.LoginBindingImpl;
import app.internal.k_2;
import app.res.IdRes;

import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.zhca.StubServer;
import com.galmenix.zhca.module.home.HomeWebActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** SMS login as the program reaches it: the home page asks for back://login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @ClassRule
    public static StubServer server = new StubServer();

    /** The screens' 300 ms debounce (HhSdkUtils.lastOpenTime) starts afresh, as in a new process. */
    @Before
    public void newProcess() {
        HhSdkUtils.lastOpenTime = 0;
    }

    /**
     * The log is rescanned on every poll and the last matching line wins, so a later code for the
     * same phone replaces an earlier one; the one-element array lets the lambda store the match.
     */
    static String codeFor(String phone) throws InterruptedException {
        Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d+)");
        String[] code = new String[1];
        await(() -> {
            for (String line : server.log) {
                Matcher m = p.matcher(line);
                if (m.find()) code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    static HomeWebActivity home() {
        return Robolectric.buildActivity(HomeWebActivity.class,
                new Intent().putExtra("com.zhca.url", "https://portal.example/h5/#/home")).setup().get();
    }

    /** Home page → back://login → the login screen, with the phone typed in and a code sent. */
    static LoginActivity loginScreen(HomeWebActivity home, String phone) throws InterruptedException {
        WebView web = home.findViewById(IdRes.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "back://login");
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        LoginBindingImpl binding = (LoginBindingImpl) login.binding;
        binding.phoneInput.setText(phone);
        // After this click the server logs the SMS code that codeFor looks for.
        binding.mboundView2.performClick();
        return login;
    }

    @Test
    public void smsCodeLogsInAndReloadsHome() throws Exception {
        HomeWebActivity home = home();
        LoginActivity login = loginScreen(home, "13800000001");
        LoginBindingImpl binding = (LoginBindingImpl) login.binding;
        binding.verificationCodeInput.setText(codeFor("13800000001"));
        // Idling lets the screen react to the typed code before the login button is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(binding.loginButton.isEnabled());
        binding.mboundView3.setChecked(true);
        newProcess(); // the user typed for a while: the real-name page is not taken for a double tap
        binding.loginButton.performClick();
        await(login::isFinishing);
        assertEquals("https://portal.example/h5/realname.html", // a new user
                shadowOf(login).getNextStartedActivity().getStringExtra("com.tv.browser.url"));

        // A non-empty token in the app's preferences shows the login was stored.
        String userToken = login.getSharedPreferences("com.zhca", Context.MODE_PRIVATE)
                .getString("com.zhca.login.userToken", "");
        assertTrue(userToken.length() > 0);
        WebView web = home.findViewById(IdRes.webView);
        // The home WebView reloads later with the access token in its URL, so the test waits for a
        // load that contains it.
        await(() -> shadowOf(web).getLastLoadedUrl().contains("token=" + k_2.accessToken));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = loginScreen(home(), "13800000002");
        String code = codeFor("13800000002");
        LoginBindingImpl binding = (LoginBindingImpl) login.binding;
        // Picks a code that surely differs from the real one: 111111 when the server sent 000000,
        // otherwise 000000.
        binding.verificationCodeInput.setText(code.equals("000000") ? "111111" : "000000");
        binding.mboundView3.setChecked(true);
        binding.loginButton.performClick();
        await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeCountdownGoesOnAfterRestart() throws Exception {
        LoginActivity login = loginScreen(home(), "13800000003");
        // Once the control is disabled the countdown has begun; a fresh LoginActivity built
        // without an intent must then show it disabled too.
        await(() -> !((LoginBindingImpl) login.binding).mboundView2.isEnabled());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(((LoginBindingImpl) again.binding).mboundView2.isEnabled());
    }

    @Test
    public void agreementLinksOpenTheAgreements() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned text = (Spanned) login.binding.protocolText.getText();
        Set<String> opened = new HashSet<>();
        // Each clickable span is tapped once and the URL it opens is collected; the set must equal
        // exactly the two agreement URLs, so two links opening the same page would fail.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            newProcess(); // two taps, not one double tap
            link.onClick(login.binding.protocolText);
            opened.add(shadowOf(login).getNextStartedActivity().getStringExtra("com.tv.browser.url"));
        }
        assertEquals(new HashSet<>(Arrays.asList(k_2.C("11185", "user"), k_2.C("11185", "private"))), opened);
    }
}
