package com.galmenix.android.sdk.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.galmenix.android.sdk.HHDoctor;
import com.galmenix.android.sdk.module.video.widget.calling.DoctorCallView;
import com.galmenix.android.sdk.module.video.widget.calling.LineupView;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.android.sdk.tim.TimMessageHandler;
import com.galmenix.zhca.StubServer;
import com.galmenix.zhca.Waits;
import com.tencent.imsdk.v2.V2TIMManager;

import app.common.CommonUtils;

import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The video consultation, from HHDoctor.call to the end of the call, against stubs/server's doctor side. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    @ClassRule
    public static StubServer server = new StubServer();

    static String token(String phone) throws Exception {
        server.post("/login/sendCode", "{\"phone\":\"" + phone + "\"}");
        String[] code = new String[1];
        Waits.await(() -> server.log.stream().filter(l -> l.startsWith("SMS code for " + phone)).peek(l -> code[0] = l.substring(l.length() - 6)).count() > 0);
        server.post("/login/smsCode", "{\"phone\":\"" + phone + "\",\"code\":\"" + code[0] + "\"}");
        return new JSONObject(server.post("/_control/call/token", "{\"phone\":\"" + phone + "\"}")).getJSONObject("data").getString("userToken");
    }

    /** Dials from a page of the app; returns the call screen once it is created. */
    static VideoAct dial(String phone) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        HHDoctor.call(page, token(phone), null);
        Intent[] next = new Intent[1];
        Waits.await(() -> (next[0] = Shadows.shadowOf(page).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(VideoAct.class, next[0]).setup().get();
    }

    /**
     * Each test is one run of the app, but the SDK's and the IM stand-in's statics outlive it (other test classes'
     * runs too): log out and drop the IM handler that holds an earlier run's context.
     */
    @Before
    public void freshProcess() {
        HHDoctor.logOut(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(TimMessageHandler.class, "instance", null);
        CommonUtils.lastTime = 0; // the 3 s throttle of the audio/video switch starts afresh
        // The ring and hang-up tones play from the app's assets; the host has no media, so any source is a silent one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void logOut() {
        HHDoctor.logOut(RuntimeEnvironment.getApplication());
    }


    /** The user leaves a call screen (if still open); the finished screen is destroyed, so its session stops observing the IM commands. */
    static void leave(VideoAct act) throws InterruptedException {
        if (act == null) return;
        if (!act.isFinishing()) act.onBackPressed();
        Waits.await(act::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(act);
    }

    /** The order as the server keeps it: status, signals (messages to the doctor), heartbeats, log. */
    static JSONObject order(VideoAct act) {
        return order(act.session.orderId);
    }

    static JSONObject order(String orderId) {
        try {
            return new JSONObject(server.post("/_control/call/order", "{\"orderId\":\"" + orderId + "\"}")).getJSONObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void doctor(String action, VideoAct act) throws Exception {
        server.post("/_control/call/" + action, "{\"orderId\":\"" + act.session.orderId + "\"}");
    }

    /** The dispatched doctor's call, with call_wmp sent, accepted by the doctor side. */
    static void connect(VideoAct act) throws Exception {
        doctor("dispatch", act);
        Waits.await(() -> act.callingView.contentLayout.getChildAt(0) instanceof DoctorCallView);
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"call_wmp\""));
        doctor("accept", act);
        Waits.await(() -> act.session.isAccepted && act.chatVideoView.getVisibility() == View.VISIBLE);
        assertFalse("a call starts as video", act.session.isAudioOnly);
    }

    /** Lineup until a doctor is dispatched, then the doctor's view, the room and call_wmp; the doctor accepts; the user hangs up. */
    @Test
    public void dialConnectHangUp() throws Exception {
        VideoAct act = dial("13800000001");
        assertTrue(act.callingView.contentLayout.getChildAt(0) instanceof LineupView);
        connect(act);
        assertNotNull(act.chatVideoView.controllerView);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Waits.await(() -> order(act).optJSONArray("heartbeats").toString().contains("calling"));
        act.chatVideoView.controllerView.hangupButton.performClick();
        Waits.await(() -> "hangup".equals(order(act).optString("status")) && act.isFinishing());
        assertEquals("\u4e3b\u52a8\u6302\u65ad", order(act).getJSONObject("hangup").getString("reason")); // hung up by the user, not cancelled
    }

    /** A dispatched doctor's call is ringing; the user cancels: the doctor side is told and the order ends. */
    @Test
    public void cancelWhileRinging() throws Exception {
        VideoAct act = dial("13800000002");
        doctor("dispatch", act);
        Waits.await(() -> act.callingView.contentLayout.getChildAt(0) instanceof DoctorCallView);
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"call_wmp\""));
        ((DoctorCallView) act.callingView.contentLayout.getChildAt(0)).cancelButton.performClick();
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"cancel\"") && act.isFinishing()
                && "hangup".equals(order(act).optString("status")));
    }

    /** The doctor refuses the ringing call: the call screen closes. */
    @Test
    public void doctorRefuses() throws Exception {
        VideoAct act = dial("13800000003");
        doctor("dispatch", act);
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"call_wmp\""));
        doctor("refuse", act);
        Waits.await(act::isFinishing);
    }

    /** Idle, the doctor side calls the user back on an earlier order: the incoming view answers, accept joins the room. */
    @Test
    public void incomingCallAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = login("13800000004");
        String orderId = new JSONObject(server.post("/order/create", "{\"userToken\":\"" + token + "\"}"))
                .getJSONObject("data").getJSONObject("order").getString("orderid");
        server.post("/_control/call/im", "{\"orderId\":\"" + orderId + "\",\"command\":\"call\"}");
        Intent[] next = new Intent[1];
        Waits.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the call is handled 200 ms after it arrives
            return (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null;
        });
        VideoAct act = Robolectric.buildActivity(VideoAct.class, next[0]).setup().get();
        DoctorCallView view = (DoctorCallView) act.callingView.contentLayout.getChildAt(0);
        assertEquals(View.VISIBLE, view.bottomView.getVisibility());
        view.findViewById(com.galmenix.android.sdk.R.id.accept).performClick();
        Waits.await(() -> "accept".equals(order(act).optString("status"))
                && server.log.contains("TRTC " + CommonUtils.getUuid(app) + " entered room " + order(act).optString("roomId")));
        act.onBackPressed();
        Waits.await(act::isFinishing);
    }

    /** In a call the user switches to audio: the order's type changes and the doctor side is told; switching back within 3 s is refused. */
    @Test
    public void switchToAudio() throws Exception {
        VideoAct act = dial("13800000005");
        connect(act);
        MobileControllerView bar = (MobileControllerView) act.chatVideoView.controllerView;
        int synced = order(act).optJSONArray("signals").toString().split("SWITCH_TO_AUDIO_SYNC_wmp").length;
        bar.toAudioButton.performClick();
        bar.toVideoButton.performClick();
        assertEquals(act.getString(com.galmenix.android.sdk.R.string.hh_video_change_fast), ShadowToast.getTextOfLatestToast());
        Waits.await(() -> "voice".equals(order(act).optString("orderType"))
                && order(act).optJSONArray("signals").toString().split("SWITCH_TO_AUDIO_SYNC_wmp").length > synced);
        act.onBackPressed();
        Waits.await(act::isFinishing);
    }

    /**
     * Translation on ("Translate", shown while it is off): the first language of the remote config (app_wmp_translation)
     * goes to the doctor side; off ("Stop translating", shown while it is on) sends an empty one.
     */
    @Test
    public void translationOnAndOff() throws Exception {
        VideoAct act = dial("13800000006");
        connect(act);
        MobileControllerView bar = (MobileControllerView) act.chatVideoView.controllerView;
        Waits.await(() -> bar.translateOffButton.getVisibility() == View.VISIBLE);
        assertEquals(act.getString(com.galmenix.android.sdk.R.string.hh_call_translate_on), bar.translateOffButton.getText().toString());
        bar.translateOffButton.performClick();
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"language\":\"en\""));
        assertEquals(View.VISIBLE, bar.translateOnButton.getVisibility());
        assertEquals(act.getString(com.galmenix.android.sdk.R.string.hh_call_translate_off), bar.translateOnButton.getText().toString());
        bar.translateOnButton.performClick();
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"language\":\"\""));
        assertEquals(View.VISIBLE, bar.translateOffButton.getVisibility());
        act.onBackPressed();
        Waits.await(act::isFinishing);
    }

    /** A family member's call (made on the server alone) that its doctor has joined; returns the order id. */
    static String familyCall(String phone) throws Exception {
        String order = new JSONObject(server.post("/order/create", "{\"userToken\":\"" + token(phone) + "\"}"))
                .getJSONObject("data").getJSONObject("order").getString("orderid");
        server.post("/_control/call/dispatch", "{\"orderId\":\"" + order + "\"}");
        server.post("/_control/call/accept", "{\"orderId\":\"" + order + "\"}");
        return order;
    }

    /** The user logs in with the SDK, and its IM with it; returns the user's token. */
    static String login(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = token(phone);
        HHDoctor.login(app, token, null);
        Waits.await(() -> CommonUtils.getUuid(app).equals(V2TIMManager.getInstance().getLoginUser()));
        return token;
    }

    /** The logged-in user is invited (IM call_invite) into the family member's order; returns the screen started, if any. */
    static Intent invited(String phone, String order) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.post("/_control/call/invite", "{\"orderId\":\"" + order + "\",\"phone\":\"" + phone + "\"}");
        Waits.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the invitation is handled 200 ms after it arrives
            return server.log.stream().anyMatch(l -> l.contains("/order/info") && l.contains(order));
        });
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) { // the answer is handled within a moment
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** An invitation into a family member's call rings with its doctor; Accept joins the order's room, the call bar shows, hang-up leaves. */
    @Test
    public void invitationJoinsTheFamilyCall() throws Exception {
        String order = familyCall("13800000008");
        login("13800000009");
        Intent next = invited("13800000009", order);
        VideoAct act = Robolectric.buildActivity(VideoAct.class, next).setup().get();
        DoctorCallView view = (DoctorCallView) act.callingView.contentLayout.getChildAt(0);
        assertEquals(View.VISIBLE, view.bottomView.getVisibility());
        view.findViewById(com.galmenix.android.sdk.R.id.accept).performClick();
        Waits.await(() -> order.equals(act.session.orderId) && act.chatVideoView.getVisibility() == View.VISIBLE
                && server.log.contains("TRTC " + CommonUtils.getUuid(act) + " entered room " + order(order).optString("roomId")));
        Thread.sleep(400); // a tap within 300 ms (wall clock) of Accept counts as a double tap
        act.chatVideoView.controllerView.hangupButton.performClick();
        Waits.await(act::isFinishing);
        Waits.await(() -> server.log.contains("TRTC " + CommonUtils.getUuid(act) + " left room " + order(order).optString("roomId")));
    }

    /** Invited while in a call of one's own: the app reports busy to the inviting order and opens nothing. */
    @Test
    public void invitationWhileBusyIsReported() throws Exception {
        String order = familyCall("13800000010");
        VideoAct act = dial("13800000017");
        connect(act);
        assertNull(invited("13800000017", order));
        Waits.await(() -> order(order).optJSONArray("log").toString().contains("busy!! have task"));
        leave(act);
    }

    /** An invitation into a call that has ended opens nothing. */
    @Test
    public void invitationTooLateOpensNothing() throws Exception {
        String order = familyCall("13800000018");
        server.post("/_control/call/hangup", "{\"orderId\":\"" + order + "\"}");
        login("13800000019");
        assertNull(invited("13800000019", order));
    }

    /** The doctor side answers busy: the call ends with the busy toast. */
    @Test
    public void doctorBusy() throws Exception {
        VideoAct act = dial("13800000007");
        doctor("dispatch", act);
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"call_wmp\""));
        server.post("/_control/call/im", "{\"orderId\":\"" + act.session.orderId + "\",\"command\":\"busy\"}");
        Waits.await(act::isFinishing);
        assertEquals(act.getString(resources.StringIds.hh_av_calling_busy), ShadowToast.getTextOfLatestToast());
    }
}
