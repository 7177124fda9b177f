package com.galmenix.android.sdk.module.video;

import static com.galmenix.android.sdk.module.video.CallTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.call.controller.MobileChatController;
import app.call.controller.ViewActionListener;
import app.common.CommonUtils;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.base.user.UserExtension;
import com.galmenix.android.sdk.module.realname.widget.RealNameContainerView;
import com.galmenix.android.sdk.module.realname.widget.RealNameDialog;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;
import com.galmenix.zhca.Waits;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Files from a connected call (CallTest's dial and connect): pictures picked or taken with the camera go to the doctor; the
 * user's real name (ID card) is saved and the doctor's side told. */
@RunWith(RobolectricTestRunner.class)
public class InCallFilesTest extends ConnectedCall {
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The connected call's phone bar. */
    MobileControllerView bar(String phone) throws Exception {
        return (MobileControllerView) connected(phone).chatVideoView.controllerView;
    }

    /** Opens the bar's picture menu and picks item n. */
    void menu(MobileControllerView bar, int n) throws Exception {
        bar.takePhotoButton.performClick();
        HHUIBottomSheet menu = Waits.awaitDialog(HHUIBottomSheet.class);
        ListView items = menu.findViewById(IdRes.listview);
        items.getAdapter().getView(n, null, items).performClick();
    }

    int sent(String command) {
        return String.valueOf(order(act).optJSONArray("signals")).split("\"" + command + "\"").length - 1;
    }

    /** A picture picked in the call is uploaded with its progress shown, sent to the order, and a toast says so. */
    @Test
    public void pickedPictureUploaded() throws Exception {
        MobileControllerView bar = bar("13800000031");
        File picture = new File(Files.createTempDirectory("picked").toFile(), "a.jpg");
        Files.write(picture.toPath(), "picture".getBytes());
        menu(bar, 1);
        Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Waits.await(() -> app.getString(StringResIds.hh_photo_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, bar.uploadView.getProgressBar().getProgress());
    }

    /**
     * Taking a picture: the camera serves the snapshot, the doctor's side is told every 5 s that the user is audio-only;
     * the shot is previewed and sent as a record of the order; leaving, the doctor's side gets the video back.
     */
    @Test
    public void snapshotSent() throws Exception {
        MobileControllerView bar = bar("13800000032");
        menu(bar, 0);
        HHCustomCameraView camera = act.chatVideoView.cameraView;
        assertEquals(View.VISIBLE, camera.photoButton.getVisibility());
        ShadowLooper.idleMainLooper(5300, TimeUnit.MILLISECONDS);
        Waits.await(() -> sent("SWITCH_TO_AUDIO") >= 3); // the switch, then the camera message at 0.2 s and 5.2 s
        camera.photoButton.performClick();
        Waits.await(() -> camera.sendButton.getVisibility() == View.VISIBLE && camera.bitmap != null);
        camera.sendButton.performClick();
        Waits.await(() -> app.getString(StringResIds.hh_photo_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        camera.retakeButton.performClick();
        assertEquals(View.VISIBLE, camera.cancelButton.getVisibility());
        camera.cancelButton.performClick();
        Waits.await(() -> sent("SWITCH_TO_VIDEO") >= 1);
    }

    /** The real-name step the bar's controller starts (the phone bar keeps no button for it): the user's profile, the dialog. */
    RealNameDialog realName(String phone) throws Exception {
        connected(phone);
        MobileChatController controller = (MobileChatController) act.session.getChatView();
        new ViewActionListener(controller, 2).onClick(controller.controllerView);
        return Waits.awaitDialog(RealNameDialog.class);
    }

    /** Real name in a call: /user/userInfo, the dialog, the ID number confirmed, /user/saveIdCard, the doctor's side told. */
    @Test
    public void realNameSaved() throws Exception {
        RealNameDialog dialog = realName("13800000033");
        dialog.containerView.realNameView.cardNoEdit.setText("110101199001011234");
        dialog.submitButton.performClick();
        Waits.awaitDialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.await(() -> !dialog.isShowing());
        assertEquals(app.getString(StringResIds.hh_submit_real_name_data_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.stream().anyMatch(l -> l.contains("/user/saveIdCard") && l.contains("\"idCard\": \"110101199001011234\"")
                && l.contains("\"phoneNum\": \"13800000033\"")));
        Waits.await(() -> order(act).optJSONArray("signals").toString().contains("\"code\":1"));
    }

    /**
     * The rules the step rests on, each answered with the code's own message and nothing sent: an ID number not of 18
     * characters; one whose gender, then age, differs from the profile's (the user checks again); a phone too short,
     * asked for only when no phone is on file.
     */
    @Test
    public void realNameRefused() throws Exception {
        RealNameDialog dialog = realName("13800000034");
        int from = server.log.size();
        RealNameContainerView form = dialog.containerView;
        form.realNameView.cardNoEdit.setText("11010119900101123");
        dialog.submitButton.performClick();
        assertEquals(app.getString(StringResIds.hp_id_card_active_error), form.redTipView.getText().toString());

        form.realNameView.cardNoEdit.setText("110101199001011234"); // a man's, born January 1990
        dialog.userPro.sex = "\u5973";
        mismatch(dialog);
        dialog.userPro.sex = "\u7537";
        dialog.userPro.birthday = System.currentTimeMillis() - 20 * 366 * 86_400_000L;
        mismatch(dialog);

        UserExtension user = CommonUtils.getUserExtension(app);
        user.phoneNum = dialog.userPro.phoneNum = null;
        CommonUtils.saveUserExtension(app, user);
        dialog.setUserInfo(dialog.userPro);
        assertEquals(View.VISIBLE, form.realNameView.phoneLayout.getVisibility());
        form.realNameView.cardNoEdit.setText("110101199001011234");
        form.realNameView.phoneEdit.setText("12345");
        dialog.submitButton.performClick();
        assertEquals(app.getString(StringResIds.hp_real_name_phone_error_tips), form.redTipView.getText().toString());
        assertTrue(server.log.subList(from, server.log.size()).stream().noneMatch(l -> l.contains("/user/saveIdCard")));
    }

    private void mismatch(RealNameDialog dialog) throws Exception {
        dialog.submitButton.performClick();
        AlertDialog alert = Waits.awaitDialog(AlertDialog.class);
        assertEquals(app.getString(StringResIds.hh_real_name_info_match_no), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
