/*
 * Exercises HHDoctor's public login, logout and IM flow under Robolectric against one StubServer
 * that lives for the whole class. Each login goes through result, which turns the LoginCallback
 * into "ok" or "failure: <message>" and polls until one of them arrives. awaitImLogin then polls
 * the IM SDK until its login user is the cached user's uuid. The @After logOut runs after every
 * test, so each test starts without a user, while the server keeps its accounts and its request
 * log from one test to the next.
 */
package com.galmenix.android.sdk;

import static com.galmenix.zhca.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.common.CommonUtils;
import app.common.LoginCallback;
import app.im.ImMessageDispatcher;
import com.galmenix.android.sdk.config.HHSDKOptions;
import com.galmenix.android.sdk.module.message.Body;
import com.galmenix.zhca.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK entry as the app uses it: MApplication's HHDoctor.init, then login, IM messages, logout. */
@RunWith(RobolectricTestRunner.class)
public class HHDoctorTest {
    /**
     * A class rule starts the stub server once for all tests, so its request log counts requests
     * from earlier tests too; the later tests use distinct account names to keep their users
     * apart.
     */
    @ClassRule public static StubServer server = new StubServer();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Logging out after each test clears the cached user and the IM login, so isLoggedIn starts
     * false in the next test.
     */
    @After
    public void logOut() {
        HHDoctor.logOut(context);
    }

    /** Logs in with the token and returns "ok" or "failure: <message>". */
    private String login(String token) throws Exception {
        // The lambda binds context and token, leaving result to supply the callback.
        return result(cb -> HHDoctor.login(context, token, cb));
    }

    private String result(Consumer<LoginCallback> login) throws Exception {
        // The callback may fire on another thread, so the answer is held in an AtomicReference,
        // and null means no answer yet.
        AtomicReference<String> result = new AtomicReference<>();
        login.accept(new LoginCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFailure(String message) {
                result.set("failure: " + message);
            }
        });
        // Blocks until either callback has set a value; without this wait the method could return
        // null before the login finishes.
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginWithAServerTokenCachesTheUserAndLogsIntoIm() throws Exception {
        // The stub server issues a valid token for the named account, so the login succeeds
        // without the SMS flow.
        String token = server.userToken("account-1");
        assertEquals("ok", login(token));
        assertTrue(HHDoctor.isLoggedIn(context));
        // The token is cached in the user extension exactly as it was passed in.
        assertEquals(token, CommonUtils.getUserExtension(context).userToken);
        awaitImLogin();
    }

    /** IM logs in as the cached user. */
    private void awaitImLogin() throws Exception {
        // The uuid is read after login because the IM login is expected to use the cached user's
        // uuid as its user id.
        String uuid = String.valueOf(CommonUtils.getUserExtension(context).uuid);
        await(() -> uuid.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void loginForAThirdPartyAccountGetsAServerToken() throws Exception {
        HashMap<String, Object> account = new HashMap<>();
        account.put("thirdId", "T-1");
        // No token is passed, only the third-party account map; success means the server answered
        // with a token for it.
        assertEquals("ok", result(cb -> HHDoctor.loginForThirdId(context, account, cb)));
        // the server keeps a third-party account as a user whose phone is "third:" and the account's JSON
        assertEquals("third:{\"thirdId\":\"T-1\"}", CommonUtils.getUserExtension(context).phoneNum);
        awaitImLogin();
    }

    @Test
    public void aBadTokenFailsWithTheServersMessage() throws Exception {
        // An unknown token yields the server's error text after the "failure: " prefix.
        assertEquals("failure: login required", login("no-such-token"));
        assertFalse(HHDoctor.isLoggedIn(context));
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        assertEquals("ok", login(server.userToken("account-2")));
        awaitImLogin();
        HHDoctor.logOut(context);
        assertFalse(HHDoctor.isLoggedIn(context));
        // After logout the user extension is gone, not just emptied.
        assertNull(CommonUtils.getUserExtension(context));
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    /** A host that inits the SDK a second time (MApplication did the first): a doctor's message is still handled once. */
    @Test
    public void aDoctorsImCommandIsDispatchedByItsCommand() throws Exception {
        // A second init with the same options, on top of the one the application already ran, must
        // not register a second message listener.
        HHDoctor.init(context, new HHSDKOptions("YOUR_SDK_APP_ID"));
        String token = server.userToken("account-3");
        assertEquals("ok", login(token));
        awaitImLogin();
        // The control endpoint pushes an IM message carrying the command and orderId to the user
        // who owns the token.
        server.post("/_control/im/send", new JSONObject().put("to", token)
                .put("data", new JSONObject().put("command", "waitUserInfo").put("orderId", "O-7")).toString());
        // Once the message is dispatched, the dispatcher's owner becomes a dispatcher whose target
        // is the parsed message body.
        await(() -> ImMessageDispatcher.getInstance().owner instanceof ImMessageDispatcher);
        Body body = (Body) ((ImMessageDispatcher) ImMessageDispatcher.getInstance().owner).target;
        assertEquals("waitUserInfo", body.command);
        Thread.sleep(500); // a second listener would handle the message right after the first
        // Exactly one read report reaches the server, so the message was handled by only one
        // listener.
        assertEquals(1, server.log.stream().filter(l -> l.contains("/im/read")).count());
        assertEquals(0, server.log.stream().filter(l -> l.contains("RECEIVE_NEW_MESSAGE_LONG_TIME")).count()); // it came at once
    }
}
