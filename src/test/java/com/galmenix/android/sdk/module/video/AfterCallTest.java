package com.galmenix.android.sdk.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmenix.android.sdk.HHDoctor;
import com.galmenix.android.sdk.module.browser.HHBrowserAct;
import com.galmenix.android.sdk.module.medicRecord.PhotoBrowserAct;
import com.galmenix.android.sdk.module.medicRecord.UploadListAct;
import com.galmenix.android.sdk.module.video.player.HHVideoAct;
import com.galmenix.android.sdk.module.video.comment.HHCommentDialog;
import com.galmenix.android.sdk.module.video.comment.HHScaleRatingBar;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.TVFinishDialog;
import com.galmenix.android.sdk.pdf.PDFSearchActivity;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;
import com.galmenix.zhca.StubServer;
import com.galmenix.zhca.Waits;

import config.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** After the call: the evaluation, the TV finish dialog, the records' upload list and the video player. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallTest {
    @ClassRule
    public static StubServer server = CallTest.server;

    /** The ring and hang-up tones, and the videos played here, last a second. */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void configBack() {
        AppConfig.devMode = AppConfig.isTvBuild = AppConfig.offline = AppConfig.memberDeleteEnabled = false;
        HHDoctor.logOut(RuntimeEnvironment.getApplication());
    }

    static boolean logged(String part) {
        return server.log.stream().anyMatch(l -> l.contains(part));
    }

    /** Dialled from a page of the app and answered by the doctor side. */
    static VideoAct connected(String phone) throws Exception {
        VideoAct act = CallTest.dial(phone);
        CallTest.connect(act);
        return act;
    }

    /**
     * With evaluation on, hanging up a connected call shows the comment sheet: its question answered, four stars and
     * two tags sent to the server, the thanks shown; then the order's evaluation page opens and the call ends.
     */
    @Test
    public void hangUpAsksForAComment() throws Exception {
        VideoAct act = connected("13800000021");
        HHCommentDialog sheet = commentSheet(act);
        sheet.questionView.answerOneButton.performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, sheet.ratingView.getVisibility());
        View root = sheet.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        HHScaleRatingBar stars = sheet.findViewById(com.galmenix.android.sdk.IdRes.ratingbar);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.getChildAt(3).getRight() - 1, 1, 0));
        }
        click(sheet.ratingView.recyclerView, 0, 0);
        click(sheet.ratingView.recyclerView, 2, 0);
        sheet.ratingView.commitButton.performClick();
        JSONArray sent = thenEvaluationPage(act, sheet);
        JSONObject answer = sent.getJSONObject(0).getJSONObject("params"), rating = sent.getJSONObject(1).getJSONObject("params");
        assertEquals("/feedback/create 1 Solved", sent.getJSONObject(0).getString("path") + " " + answer.getString("questionId") + " " + answer.getString("answer"));
        assertEquals("/feedback/save 4 Professional,Clear explanation,", sent.getJSONObject(1).getString("path") + " " + rating.getString("rate") + " " + rating.getString("content"));
    }

    /** The sheet's complaint instead: its text and phone are sent, then the sheet ends the call the same way. */
    @Test
    public void commentSheetSendsAComplaint() throws Exception {
        VideoAct act = connected("13800000026");
        HHCommentDialog sheet = commentSheet(act);
        sheet.complainButton.performClick();
        sheet.feedbackView.contentInput.setText("The picture froze");
        sheet.feedbackView.phoneInput.setText("13800000026");
        sheet.feedbackView.findViewById(com.galmenix.android.sdk.IdRes.commit_btn).performClick();
        JSONObject sent = thenEvaluationPage(act, sheet).getJSONObject(0);
        assertEquals("/feedback/save The picture froze 13800000026", sent.getString("path") + " " + sent.getJSONObject("params").getString("complaintContent"));
    }

    /** Hangs up with evaluation on; the comment sheet that shows. */
    static HHCommentDialog commentSheet(VideoAct act) throws Exception {
        AppConfig.isOpenEvaluation = true;
        act.chatVideoView.controllerView.hangupButton.performClick();
        return Waits.awaitDialog(HHCommentDialog.class);
    }

    /** The sheet shows its thanks, then closes: the order's evaluation page opens and the call ends. What the server got. */
    static JSONArray thenEvaluationPage(VideoAct act, HHCommentDialog sheet) throws Exception {
        assertEquals(View.VISIBLE, sheet.resultView.completeLayout.getVisibility());
        assertTrue(sheet.resultView.isShown());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent[] page = new Intent[1];
        Waits.await(() -> (page[0] = shadowOf(act).getNextStartedActivity()) != null && act.isFinishing());
        assertEquals(HHBrowserAct.class.getName(), page[0].getComponent().getClassName());
        assertTrue(page[0].getStringExtra("URL").endsWith("/web_mobile/evaluation/home.html?orderId=" + act.session.orderId));
        return new JSONObject(server.post("/_control/comments", "{\"orderId\":\"" + act.session.orderId + "\"}")).getJSONArray("data");
    }

    /** An offline TV build, after a call of a minute: the QR dialog; when its countdown runs out the account goes and the call ends. */
    @Test
    public void tvFinishDialogCountsDownToAccountDeletion() throws Exception {
        AppConfig.devMode = AppConfig.isTvBuild = AppConfig.offline = AppConfig.memberDeleteEnabled = true;
        VideoAct act = connected("13800000022");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        act.chatVideoView.controllerView.hangupButton.performClick();
        TVFinishDialog dialog = Waits.awaitDialog(TVFinishDialog.class);
        Waits.await(() -> dialog.qrRetDc.mData != null);
        assertTrue(dialog.qrRetDc.mData.qrCode.startsWith("https://wmp.api.example/qr/"));
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
        assertTrue(!dialog.isShowing() && act.isFinishing());
        Waits.await(() -> logged("account "));
    }

    /** The code scanned on the phone before the countdown ends: the dialog closes and the call ends, the account stays. */
    @Test
    public void tvFinishDialogScannedKeepsTheAccount() throws Exception {
        AppConfig.devMode = AppConfig.isTvBuild = AppConfig.offline = AppConfig.memberDeleteEnabled = true;
        VideoAct act = connected("13800000025");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        act.chatVideoView.controllerView.hangupButton.performClick();
        TVFinishDialog dialog = Waits.awaitDialog(TVFinishDialog.class);
        Waits.await(() -> dialog.qrRetDc.mData != null);
        String token = new JSONObject(server.post("/_control/call/token", "{\"phone\":\"13800000025\"}")).getJSONObject("data").getString("userToken");
        long deleted = server.log.stream().filter(l -> l.startsWith("account ")).count();
        server.post("/_control/qr/scan", "{\"userToken\":\"" + token + "\"}");
        // the dialog's next code reaches the server before its check: the scanned one still counts
        server.post("/wmp/healthroom/generateOrderQrCode", "{\"userToken\":\"" + token + "\"}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Waits.await(() -> !dialog.isShowing() && act.isFinishing());
        assertTrue(dialog.countdownSeconds > 0);
        assertEquals(deleted, server.log.stream().filter(l -> l.startsWith("account ")).count());
    }

    /** Pictures and a PDF picked during the call are uploaded with their names and sent to the order, the PDF once; the list shows them and opens a picture. */
    @Test
    public void recordsUploadedListedAndOpened() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoAct act = connected("13800000023");
        MobileControllerView bar = (MobileControllerView) act.chatVideoView.controllerView;
        File dir = Files.createTempDirectory("records").toFile();
        File a = new File(dir, "a.jpg"), b = new File(dir, "b.jpg"), pdf = new File(dir, "c.pdf"), d = new File(dir, "d.jpg");
        for (File f : new File[]{a, b, pdf, d}) Files.write(f.toPath(), ("record " + f.getName()).getBytes());

        pick(act, bar, 1, new Intent().setData(Uri.fromFile(a)));
        pick(act, bar, 1, new Intent().setData(Uri.fromFile(b)));
        Waits.await(() -> act.getRecorder().isRecording() != null && act.getRecorder().isRecording().uploaded().size() == 2);
        Waits.await(() -> logged("/user/updateMemberRecordByVideo"));
        assertEquals("2", ((android.widget.TextView) bar.uploadView.findViewById(com.galmenix.android.sdk.IdRes.count)).getText().toString());

        MatrixCursor pdfs = new MatrixCursor(new String[]{"_id", "mime_type", "_size", "date_modified", "_data"});
        pdfs.addRow(new Object[]{1, "application/pdf", pdf.length(), 0, pdf.getPath()});
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreFiles(pdfs));
        Intent search = pick(act, bar, 2, null);
        assertEquals(PDFSearchActivity.class.getName(), search.getComponent().getClassName());
        PDFSearchActivity searchAct = Robolectric.buildActivity(PDFSearchActivity.class, search).setup().get();
        Waits.await(() -> searchAct.recyclerView.getAdapter().getItemCount() == 1);
        click(searchAct.recyclerView, 0, 0);
        shadowOf(act).receiveResult(search, shadowOf(searchAct).getResultCode(), shadowOf(searchAct).getResultIntent());
        Waits.await(() -> act.getRecorder().isRecording().uploaded().size() == 3 && logged("\"type\": 20"));
        assertTrue(server.log.stream().anyMatch(l -> l.contains("/file/file_upload_family") && l.contains("\"file_name\": \"c.pdf\"")
                && l.contains("\"orderId\": \"" + act.session.orderId + "\"")));
        // a picture after the PDF: the pictures go to the order again, the PDF (under its name) went once
        pick(act, bar, 1, new Intent().setData(Uri.fromFile(d)));
        Waits.await(() -> server.log.stream().filter(l -> l.contains("/user/updateMemberRecordByVideo")).count() == 2);
        assertEquals(1, server.log.stream().filter(l -> l.contains("\"type\": 20") && l.contains("\"name\": \"c\"")).count());

        bar.uploadView.performClick();
        Intent list = shadowOf(act).getNextStartedActivity();
        UploadListAct listAct = Robolectric.buildActivity(UploadListAct.class, list).setup().get();
        assertEquals(4, listAct.recyclerView.getAdapter().getItemCount());
        click(listAct.recyclerView, 1, com.galmenix.android.sdk.IdRes.upload_open);
        Intent photo = shadowOf(listAct).getNextStartedActivity();
        assertEquals(PhotoBrowserAct.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("doctor.photos.index", -1));
    }

    /** A video sent during the call plays from the upload list, and starts again when it completes. */
    @Test
    public void uploadedVideoPlays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoAct act = connected("13800000024");
        MobileControllerView bar = (MobileControllerView) act.chatVideoView.controllerView;
        File video = new File(Files.createTempDirectory("records").toFile(), "v.mp4");
        Files.write(video.toPath(), "video".getBytes());
        pick(act, bar, 1, new Intent().setData(Uri.fromFile(video)));
        Waits.await(() -> act.getRecorder().isRecording() != null && act.getRecorder().isRecording().uploaded().size() == 1);
        bar.uploadView.performClick();
        UploadListAct listAct = Robolectric.buildActivity(UploadListAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        click(listAct.recyclerView, 0, com.galmenix.android.sdk.IdRes.upload_open);
        Intent play = shadowOf(listAct).getNextStartedActivity();
        assertEquals(HHVideoAct.class.getName(), play.getComponent().getClassName());
        // The host draws nothing, so the texture's surface is handed over as the device would once laid out.
        ActivityController<HHVideoAct> screen = Robolectric.buildActivity(HHVideoAct.class, play).create().start();
        HHVideoAct player = screen.get();
        player.videoView.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        screen.resume();
        MediaPlayer mp = (MediaPlayer) player.videoView.player.mediaPlayer;
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, player.connectText.getVisibility());
        assertTrue(mp.isPlaying());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(mp.isPlaying());
        assertTrue(shadowOf(mp).getCurrentPositionRaw() < 1000);
    }

    /** Opens the picture menu of the call's bar, picks item n; with a result, answers the picker with it. */
    static Intent pick(VideoAct act, MobileControllerView bar, int n, Intent result) throws Exception {
        Thread.sleep(400); // a user's pause: the rows drop taps closer than 300 ms on the wall clock as double taps
        bar.takePhotoButton.performClick();
        HHUIBottomSheet menu = Waits.awaitDialog(HHUIBottomSheet.class);
        ListView items = menu.findViewById(com.galmenix.android.sdk.IdRes.listview);
        items.getAdapter().getView(n, null, items).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
        if (result != null) shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, result);
        return chooser;
    }

    /** Clicks the row at position, or the row's view with that id. */
    static void click(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The device's media store, holding the given files. */
    static final class MediaStoreFiles extends ContentProvider {
        final Cursor files;
        MediaStoreFiles(Cursor files) { this.files = files; }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return files; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
