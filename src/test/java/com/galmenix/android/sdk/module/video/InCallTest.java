package com.galmenix.android.sdk.module.video;

import static com.galmenix.android.sdk.module.video.CallTest.connect;
import static com.galmenix.android.sdk.module.video.CallTest.dial;
import static com.galmenix.android.sdk.module.video.CallTest.order;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import app.translate.history.TranslateHistoryItem;
import callback.CallStateManager;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.zhca.StubServer;
import com.galmenix.zhca.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import resources.StringIds;

/** What the user and the doctor do inside a connected call (CallTest's dial and connect), against stubs/server's doctor side. */
@RunWith(RobolectricTestRunner.class)
public class InCallTest {
    @ClassRule
    public static StubServer server = CallTest.server;
    private final CallTest run = new CallTest();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        run.freshProcess();
    }

    /** The user ends the call, so no call is still going on for the next test. */
    @After
    public void hangUp() throws Exception {
        if (act != null) {
            act.onBackPressed();
            Waits.await(act::isFinishing);
        }
        run.logOut();
    }

    private VideoAct act;

    VideoAct connected(String phone) throws Exception {
        VideoAct act = this.act = dial(phone);
        connect(act);
        return act;
    }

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
        Waits.await(() -> act.session.isCameraOn);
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
}
