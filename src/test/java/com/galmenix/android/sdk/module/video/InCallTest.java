package com.galmenix.android.sdk.module.video;

import static com.galmenix.android.sdk.module.video.CallTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import app.common.CommonUtils;
import app.popup.PreviewPopup;
import app.rtc.CallRoomListener;
import app.rtc.VideoViewManager;
import app.translate.history.TranslateHistoryItem;
import callback.CallStateManager;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.video.widget.chat.FrameVideoView;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.android.sdk.video.floating.FloatingViewService;
import com.galmenix.zhca.Waits;

import config.AppConfig;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import resources.StringIds;

/** What the user and the doctor do inside a connected call (CallTest's dial and connect), against stubs/server's doctor side. */
@RunWith(RobolectricTestRunner.class)
public class InCallTest extends ConnectedCall {
    static void control(String action, VideoAct act, String extra) throws Exception {
        server.post("/_control/call/" + action, "{\"orderId\":\"" + act.session.orderId + "\"" + extra + "}");
    }

    static String signals(VideoAct act) {
        return String.valueOf(order(act).optJSONArray("signals"));
    }

    boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** In audio mode the camera can't be switched. */
    @Test
    public void cameraSwitchRefusedInAudio() throws Exception {
        VideoAct act = connected("13800000011");
        MobileControllerView bar = (MobileControllerView) act.chatVideoView.controllerView;
        bar.toAudioButton.performClick();
        Waits.await(() -> act.session.isAudioOnly);
        bar.cameraSwitchButton.performClick();
        assertEquals(app.getString(StringResIds.hh_video_voice_camera_switch), ShadowToast.getTextOfLatestToast());
    }

    /** The doctor's subtitles (SEI on the doctor's stream) land in the translation view. */
    @Test
    public void subtitles() throws Exception {
        VideoAct act = connected("13800000012");
        control("sei", act, ",\"message\":{\"uuid\":\"900001\",\"content\":{\"src\":\"你好\",\"dst\":\"Hello\"}}");
        Waits.await(() -> act.getTranslateView().historyList.size() == 1);
        assertEquals("Hello", ((TranslateHistoryItem) act.getTranslateView().historyList.get(0)).resultText);
    }

    /** The doctor's certificate: the licence the server serves opens over the call, the bar hidden, and closes back to the bar. */
    @Test
    public void certificateOpensAndCloses() throws Exception {
        VideoAct act = connected("13800000015");
        MobileControllerView bar = (MobileControllerView) act.chatVideoView.controllerView;
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the bar shows the certificate 50 ms after it is made
        assertEquals(View.VISIBLE, bar.certificateButton.getVisibility());
        bar.certificateButton.performClick();
        PreviewPopup popup = (PreviewPopup) bar.popupWindow;
        assertTrue(popup.isShowing() && bar.controllerLayout.getVisibility() == View.GONE);
        Waits.await(() -> popup.imageView.getDrawable() != null && popup.container.getVisibility() == View.GONE);
        popup.subTextView.performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, bar.controllerLayout.getVisibility());
    }

    /** A second doctor joining the room is named in a toast and told the call's mode; leaving, the room tells it (as someone). */
    @Test
    public void memberJoinsAndLeaves() throws Exception {
        VideoAct act = connected("13800000013");
        control("join", act, "");
        Waits.await(() -> toasted(app.getString(StringIds.hh_doctor_add_chat_tips, "Dr. Wu")));
        Waits.await(() -> signals(act).contains("\"toUuid\":900002"));
        control("join", act, ",\"leave\":true");
        Waits.await(() -> toasted(app.getString(StringIds.hh_video_other_out)));
    }

    /** The doctor opens a shared board over the call (IM conference_begin) and closes it (conference_end). */
    @Test
    public void sharedBoard() throws Exception {
        VideoAct act = connected("13800000014");
        control("im", act, ",\"command\":\"conference_begin\",\"conferenceType\":1,\"groupId\":\"g1\"");
        Waits.await(() -> CallStateManager.getInstance().rtsShowing && toasted(app.getString(StringResIds.hh_sdk_rts_loading)));
        control("im", act, ",\"command\":\"conference_end\"");
        Waits.await(() -> !CallStateManager.getInstance().rtsShowing && toasted(app.getString(StringResIds.hh_sdk_rts_end)));
    }

    /** Inviting family or an expert shares through the WeChat plug-in; without it the bar offers no invite. */
    @Test
    public void noInviteWithoutShare() throws Exception {
        VideoAct act = connected("13800000016");
        assertEquals(View.GONE, ((MobileControllerView) act.chatVideoView.controllerView).inviteButton.getVisibility());
    }

    /** A family member (no doctor) joining the room is shown, in audio mode, under its own name. */
    @Test
    public void familyMemberJoinsUnderItsName() throws Exception {
        VideoAct act = connected("13800000022");
        CallTest.token("13800000023");
        String member = new JSONObject(server.post("/_control/call/token", "{\"phone\":\"13800000023\"}")).getJSONObject("data").getString("uuid");
        control("join", act, ",\"phone\":\"13800000023\"");
        Waits.await(() -> views(act).remoteViews.containsKey(member)
                && ((CallRoomListener) act.session.rtcController).members.getUserInfo(member) != null);
        ((MobileControllerView) act.chatVideoView.controllerView).toAudioButton.performClick();
        Waits.await(() -> act.session.isAudioOnly);
        assertEquals("13800000023", ((FrameVideoView) views(act).remoteViews.get(member)).nameView.getText().toString());
    }

    static VideoViewManager views(VideoAct act) {
        return ((CallRoomListener) act.session.rtcController).videoViews;
    }

    /** The first doctor is the big video and a joining doctor a small one; when the first leaves, the other takes the big slot. */
    @Test
    public void mainVideoFollowsTheRoom() throws Exception {
        VideoAct act = connected("13800000021");
        control("join", act, "");
        Waits.await(() -> views(act).remoteViews.containsKey("900002"));
        assertEquals("900001", views(act).doctorView.getUserId());
        CallTest.doctor("hangup", act);
        Waits.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the slots change a second after someone leaves
            return "900002".equals(views(act).doctorView.getUserId());
        });
        assertFalse(views(act).remoteViews.containsKey("900002"));
        assertEquals("Dr. Wu", act.session.doctorInfo.name);
    }

    /** From the fourth poor report on (quality 4 and worse) the call shows the poor-network tip, and the order's log gets it once. */
    @Test
    public void poorNetworkTip() throws Exception {
        VideoAct act = connected("13800000022");
        for (int i = 0; i < 4; i++) control("quality", act, ",\"quality\":5");
        Waits.await(() -> act.chatVideoView.chatTipView.getVisibility() == View.VISIBLE
                && app.getString(StringResIds.net_poor_tip).equals(act.chatVideoView.chatTipView.getTips().getText().toString()));
        Waits.await(() -> order(act).optJSONArray("log").toString().contains("qc_network"));
    }

    /** With the float window on and allowed, going home moves the doctor's video into the floating window; coming back brings it home. */
    @Test
    public void floatWindowAndBack() throws Exception {
        VideoAct act = connected("13800000023");
        AppConfig.isFloatVideoWindow = true; // the host's option (HHSDKOptions.isFloatVideoWin)
        ShadowSettings.setCanDrawOverlays(true);
        Instrumentation home = InstrumentationRegistry.getInstrumentation();
        try {
            home.callActivityOnUserLeaving(act);
            Intent[] started = new Intent[1];
            Waits.await(() -> {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                return (started[0] = Shadows.shadowOf(act.getApplication()).getNextStartedService()) != null;
            });
            assertEquals("900001", started[0].getStringExtra("hh.medic.float.account"));
            ServiceController<FloatingViewService> window = Robolectric.buildService(FloatingViewService.class, started[0]).create().startCommand(0, 1);
            assertTrue(FloatingViewService.isRunning && window.get().container.getParent() != null); // on screen, over other apps
            Object floated = views(act).doctorView;
            home.callActivityOnRestart(act);
            assertEquals(FloatingViewService.class.getName(), Shadows.shadowOf(act.getApplication()).getNextStoppedService().getComponent().getClassName());
            window.destroy();
            Waits.await(() -> {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                return views(act).doctorView != floated && "900001".equals(views(act).doctorView.getUserId());
            });
        } finally {
            AppConfig.isFloatVideoWindow = false;
        }
    }

    /** The doctor's side calls back on another order of the user during the call; returns that order once its dialog shows. */
    String callBack(VideoAct act) throws Exception {
        String other = new JSONObject(server.post("/order/create", "{\"userToken\":\"" + CommonUtils.getToken(app) + "\"}"))
                .getJSONObject("data").getJSONObject("order").getString("orderid");
        server.post("/_control/call/im", "{\"orderId\":\"" + other + "\",\"command\":\"call\"}");
        Waits.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the call is handled 200 ms after it arrives
            return act.session.incomingCallDialog != null && act.session.incomingCallDialog.isShowing();
        });
        return other;
    }

    /** Refusing a call back during the call tells its doctor and ends its order; the call goes on. */
    @Test
    public void callBackRefused() throws Exception {
        VideoAct act = connected("13800000024");
        String other = callBack(act);
        act.session.incomingCallDialog.findViewById(IdRes.hh_comming_refuse).performClick();
        Waits.await(() -> "hangup".equals(order(other).optString("status")) && order(other).optJSONArray("signals").toString().contains("\"reject\""));
        assertEquals("\u89c6\u9891\u4e2d\u624b\u52a8\u62d2\u7edd", order(other).getJSONObject("hangup").getString("reason")); // refused during a call
        assertTrue(act.session.isAccepted && !act.isFinishing());
    }

    /** Accepting a call back during the call ends this one and dials the calling doctor on the other order. */
    @Test
    public void callBackAccepted() throws Exception {
        VideoAct act = connected("13800000025");
        String other = callBack(act);
        act.session.incomingCallDialog.findViewById(IdRes.hh_comming_accept).performClick();
        Waits.await(() -> other.equals(act.session.orderId)
                && server.log.contains("TRTC " + CommonUtils.getUuid(app) + " entered room " + order(other).optString("roomId")));
    }
}
