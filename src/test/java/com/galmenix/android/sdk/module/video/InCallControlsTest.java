package com.galmenix.android.sdk.module.video;

import static com.galmenix.android.sdk.module.video.CallTest.connect;
import static com.galmenix.android.sdk.module.video.CallTest.dial;
import static com.galmenix.android.sdk.module.video.CallTest.doctor;
import static com.galmenix.android.sdk.module.video.CallTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.call.controller.MobileChatController;
import app.call.controller.ViewActionListener;
import app.common.CommonUtils;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.video.widget.calling.DoctorCallView;
import com.galmenix.android.sdk.module.video.widget.calling.LineupView;
import com.galmenix.android.sdk.module.video.widget.calling.WaitingRoomView;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.zhca.Waits;
import com.tencent.trtc.TRTCCloud;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import resources.StringIds;

/**
 * Controls of a call started as the program starts one (CallTest's dial and connect): flash, change of doctor, and the
 * waiting room's cancel and other doctor. The phone bar keeps no flash or change-doctor button (its setters drop the
 * listeners MobileChatController hands them), so those run through the listener the controller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallControlsTest extends ConnectedCall {
    private void click(int action) {
        MobileChatController controller = (MobileChatController) act.session.getChatView();
        new ViewActionListener(controller, action).onClick(controller.controllerView);
    }

    private static AlertDialog confirm(String message) throws Exception {
        AlertDialog dialog = Waits.awaitDialog(AlertDialog.class);
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** The front camera has no torch (the flash error); after the camera switch the torch goes on. */
    @Test
    public void flash() throws Exception {
        connected("13810100001");
        click(11);
        assertEquals(app.getString(StringIds.hh_sdk_flash_error), ShadowToast.getTextOfLatestToast());
        ((MobileControllerView) act.chatVideoView.controllerView).cameraSwitchButton.performClick();
        click(11);
        assertTrue(TRTCCloud.sharedInstance(act).getDeviceManager().isCameraTorchOn());
    }

    /**
     * Change doctor: /feedback/changeDoctor, the call ends, a new order waits in line and is dialled once a doctor is
     * dispatched; a second change within 24 h is refused, one after 24 h is asked for again.
     */
    @Test
    public void changeDoctor() throws Exception {
        connected("13810100002");
        String first = act.session.orderId;
        click(1);
        confirm(app.getString(StringResIds.hh_alert_change_doctor_tips)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.await(() -> !first.equals(act.session.orderId) && act.callingView.contentLayout.getChildAt(0) instanceof LineupView);
        assertTrue(earlier(first).optBoolean("changeDoctor"));
        connect(act);

        click(1);
        confirm(app.getString(StringResIds.hh_alert_change_doctor_fail_tips)).dismiss();
        app.getSharedPreferences("com.hh.change.doctor", Context.MODE_PRIVATE).edit()
                .putLong("com.hh.change.time" + CommonUtils.getUuid(app), System.currentTimeMillis() - 86_400_001L).apply();
        click(1);
        confirm(app.getString(StringResIds.hh_alert_change_doctor_tips));
    }

    /** An earlier order of this run, as the server keeps it. */
    private static JSONObject earlier(String orderId) {
        try {
            return new JSONObject(server.post("/_control/call/order", "{\"orderId\":\"" + orderId + "\"}")).getJSONObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private WaitingRoomView waitingRoom(String phone) throws Exception {
        server.post("/_control/call/waitRoom", "{\"phone\":\"" + phone + "\"}");
        act = dial(phone);
        Waits.await(() -> act.callingView.contentLayout.getChildAt(0) instanceof WaitingRoomView);
        return (WaitingRoomView) act.callingView.contentLayout.getChildAt(0);
    }

    /** In the doctor's waiting room the user stops waiting: the order ends with that reason and the screen closes. */
    @Test
    public void waitingRoomCancel() throws Exception {
        waitingRoom("13810100003").cancelButton.performClick();
        confirm(app.getString(StringResIds.hh_waiting_cancel_doctor_tips)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.await(() -> act.isFinishing() && "hangup".equals(order(act).optString("status")));
        assertEquals("\u7528\u6237\u5019\u8bca\u5ba4\u53d6\u6d88\u7b49\u5f85", order(act).getJSONObject("hangup").getString("reason"));
    }

    /** In the waiting room the user chooses another doctor: a new order waits in line, the old one ends with that reason. */
    @Test
    public void waitingRoomOtherDoctor() throws Exception {
        waitingRoom("13810100004").otherButton.performClick();
        String first = act.session.orderId;
        confirm(app.getString(StringResIds.hh_waiting_change_doctor_tips)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.await(() -> !first.equals(act.session.orderId) && act.callingView.contentLayout.getChildAt(0) instanceof LineupView);
        Waits.await(() -> earlier(first).has("hangup"));
        assertEquals("\u7528\u6237\u5019\u8bca\u5ba4\u9009\u62e9\u5176\u4ed6\u533b\u751f", earlier(first).getJSONObject("hangup").getString("reason"));
        doctor("dispatch", act);
        Waits.await(() -> act.callingView.contentLayout.getChildAt(0) instanceof DoctorCallView);
    }
}
