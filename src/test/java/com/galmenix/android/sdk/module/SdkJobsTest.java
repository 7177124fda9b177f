package com.galmenix.android.sdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmenix.android.sdk.R;
import com.galmenix.android.sdk.HHDoctor;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.bridge.HHJsBridge;
import com.galmenix.android.sdk.module.activate.ActivateAct;
import com.galmenix.android.sdk.module.black.ZYInBackAct;
import com.galmenix.android.sdk.module.browser.HHBrowserAct;
import com.galmenix.android.sdk.module.call.widget.CallDialog;
import com.galmenix.android.sdk.module.drug.UpdateCountAct;
import com.galmenix.android.sdk.module.drug.rx.RxData;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.protocol.widget.ProtocolDialog;
import com.galmenix.android.sdk.module.protocol.widget.RejectConfirmDialog;
import com.galmenix.android.sdk.module.setting.SettingAct;
import com.galmenix.android.sdk.module.setting.SettingType;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;
import com.galmenix.zhca.StubServer;
import com.galmenix.zhca.PagePermissionsTest;
import com.galmenix.zhca.Waits;
import com.galmenix.zhca.module.home.HomeWebActivity;

import app.rtc.CallWindowController;
import config.AppConfig;
import storage.LocalStorage;

import org.json.JSONObject;
import com.galmenix.android.sdk.pdf.PDFSearchActivity;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** The SDK's own screens as the program reaches them: the portal page's hhdoctor://message opens SDK home. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /**
     * One server for the class; each test still gets its own user, because signIn makes a new
     * phone number every time.
     */
    @ClassRule
    public static StubServer server = new StubServer();

    /**
     * The SDK user token of the user signed in for the current test, used to check URLs and to
     * address server calls.
     */
    String token;
    /**
     * Kept so a test can pause and resume the home screen that openSdkHome built.
     */
    ActivityController<HomeActWeb> homeController;

    /** A user signed in on the server, the token stored as the app's own login stores it. */
    @Before
    public void signIn() throws Exception {
        LocalStorage.preferences = null; // process-wide handles would outlive the last test's application
        // The cached user is cleared as well, so the SDK reads the new test's login afresh instead
        // of the previous user.
        app.common.CommonUtils.userExtension = null;
        // The phone is "139" followed by the nano time modulo 10^8, e.g. a time ending in
        // 123456789 gives "13923456789"; a remainder with fewer digits simply gives a shorter
        // number.
        String phone = "139" + (System.nanoTime() % 100000000L);
        server.post("/login/sendCode", "{\"phone\":\"" + phone + "\"}");
        // The control endpoint hands back the code that sendCode generated for this phone,
        // standing in for the SMS.
        String code = new JSONObject(server.post("/_control/sms", "{\"phone\":\"" + phone + "\"}")).getString("data");
        // Logging in with the phone and code returns an access token for the partner API.
        String access = new JSONObject(server.post("/login/smsCode", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}"))
                .getJSONObject("data").getString("access_token");
        // The partner token endpoint, called with that access token as a bearer, answers with the
        // SDK userToken.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/partner/h5/acmemed/token").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + access);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the scanner read the whole response body as one token.
            token = new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("data").getString("userToken");
        }
        // commit writes synchronously, so the token is stored before any activity starts reading
        // these preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.zhca", Context.MODE_PRIVATE).edit()
                .putString("com.zhca.login.userToken", token).commit();
    }

    /** Portal page → hhdoctor://message → SDK login → SDK home. */
    HomeActWeb openSdkHome() throws Exception {
        // The portal activity is built and set up with the home page URL as its extra, as the app
        // opens it.
        HomeWebActivity portal = Robolectric.buildActivity(HomeWebActivity.class,
                new Intent().putExtra(HomeWebActivity.URL, "https://portal.example/h5/#/home")).setup().get();
        WebView web = portal.findViewById(app.res.IdRes.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hhdoctor://message");
        // The SDK login before home can finish asynchronously, so the test waits for a started
        // activity instead of reading the queue at once.
        Waits.await(() -> shadowOf(portal).peekNextStartedActivity() != null);
        Intent open = shadowOf(portal).getNextStartedActivity();
        assertEquals(HomeActWeb.class.getName(), open.getComponent().getClassName());
        // setup takes the home activity through create, start and resume with the portal's intent,
        // so its extras reach it.
        homeController = Robolectric.buildActivity(HomeActWeb.class, open).setup();
        return homeController.get();
    }

    /**
     * The home page loads the message page with the user's token, and a user with no paid product
     * gets no extra function items.
     */
    @Test
    public void homeLoadsTheMessagePageAndNoMoreFunctionsWithoutAProduct() throws Exception {
        HomeActWeb home = openSdkHome();
        String url = shadowOf(home.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/hhsdk/#/pages/message/message?") && url.contains("userToken=" + token));
        // a user without a paid product has no more functions
        assertEquals(0, home.getJsBridge().getMoreFuncItems().size());
    }

    /** The message page's "call" (JS bridge): the user's info is checked, then the call screen opens on the user's order. */
    @Test
    public void thePagesCallOpensTheCallScreen() throws Exception {
        // The JS bridge is the interface the page reaches as "android"; calling it directly stands
        // in for the page's script.
        HomeActWeb home = openSdkHome();
        ((HHJsBridge) shadowOf(home.getWebView()).getJavascriptInterface("android")).call("{\"userToken\":\"" + token + "\"}");
        Waits.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(VideoAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The settings screen lists the VIP, medic, code and order rows, and clicking the code and
     * medic rows opens their screens.
     */
    @Test
    public void settingsShowTheAllowedRowsEachOpeningItsTarget() throws Exception {
        HomeActWeb home = openSdkHome();
        // The user menu item on home starts SettingAct; its intent is replayed into a new activity
        // below.
        shadowOf(home).clickMenuItem(R.id.user);
        SettingAct act = Robolectric.buildActivity(SettingAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The remote config and the user are fetched asynchronously; the rows depend on both.
        Waits.await(() -> act.getRemoteConfig() != null && act.getUser() != null);
        assertTrue(act.getSettingTypes().containsAll(Arrays.asList(SettingType.VIP, SettingType.MEDIC, SettingType.CODE, SettingType.ORDER)));
        // A RecyclerView creates view holders only after measure and layout, so without these two
        // calls the lookup below returns null.
        act.getRecyclerView().measure(0, 0);
        act.getRecyclerView().layout(0, 0, 1080, 1920);
        // Rows are looked up by the index of their type in getSettingTypes, so the test does not
        // depend on row order.
        act.getRecyclerView().findViewHolderForAdapterPosition(act.getSettingTypes().indexOf(SettingType.CODE)).itemView.performClick();
        assertEquals(ActivateAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.getRecyclerView().findViewHolderForAdapterPosition(act.getSettingTypes().indexOf(SettingType.MEDIC)).itemView.performClick();
        Intent medics = shadowOf(act).getNextStartedActivity();
        assertEquals(HHBrowserAct.class.getName(), medics.getComponent().getClassName());
        // The medic row opens the SDK browser on a record list URL that carries a key parameter.
        assertTrue(medics.getStringExtra("URL"), medics.getStringExtra("URL").contains("/record_list?key="));
    }

    /**
     * An activation code too short to send is stopped with a toast, and a full code the server
     * refuses shows the server's error text.
     */
    @Test
    public void activationIsRefusedAndTheRefusalShows() throws Exception {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is set before the activity starts because ActivateAct prefills the code
        // view from it.
        clip.setPrimaryClip(ClipData.newPlainText("code", "AB12cd"));
        ActivateAct act = Robolectric.buildActivity(ActivateAct.class).setup().get();
        assertEquals("AB12cd", act.codeView.getPassWord());
        // Three characters are fewer than the code needs, so submit shows the length toast without
        // sending anything.
        act.codeView.setText("AB1");
        act.submitButton.performClick();
        assertEquals(act.getString(R.string.hh_activate_length_tip), ShadowToast.getTextOfLatestToast());
        act.codeView.fillCode("AB12cd");
        act.submitButton.performClick();
        // The stub server refuses the full code; its answer arrives asynchronously, so the test
        // waits for the error view to appear.
        Waits.await(() -> act.errorTips.getVisibility() == View.VISIBLE);
        assertEquals("activation code is invalid", act.errorTips.getText().toString());
    }

    /**
     * A page's openUrl with needParam opens the SDK browser with the SDK parameters added; the
     * browser then handles hhdoctor, intent and back schemes.
     */
    @Test
    public void browserOpensFromHomeWithTheSdkParametersAndFollowsItsSchemes() throws Exception {
        HomeActWeb home = openSdkHome();
        ((HHJsBridge) shadowOf(home.getWebView()).getJavascriptInterface("android")).openUrl("{\"url\":\"https://portal.example/page\",\"needParam\":true}");
        HHBrowserAct act = Robolectric.buildActivity(HHBrowserAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String url = shadowOf(act.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://portal.example/page?") && url.contains("userToken=" + token));
        WebView web = act.webView;
        // The hhdoctor healthUploadFile link is turned into the SDK's upload page, with the
        // orderId passed through.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hhdoctor://healthUploadFile?orderId=O7");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/hhsdk/#/pages/upload/health_report?orderId=O7"));
        // another app's link starts only what takes browsable links, never a component its selector names
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;SEL;component=com.other.scan/.Hidden;end");
        Intent other = shadowOf(act).getNextStartedActivity();
        // The started intent has the browsable category and neither a component nor a selector, so
        // the selector named in the link was dropped.
        assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE) && other.getComponent() == null && other.getSelector() == null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "back://goHome");
        assertTrue(act.isFinishing());
    }

    /**
     * Changing a drug count on the count screen returns to the message page and opens the shop in
     * the SDK browser with the drug and the order.
     */
    @Test
    public void drugCountOpensTheShopInTheSdkBrowser() throws Exception {
        HomeActWeb home = openSdkHome();
        // The control endpoint creates a drug order for this user and the drug id d-7, and returns
        // its id.
        String order = new JSONObject(server.post("/_control/drugOrder", "{\"userToken\":\"" + token + "\",\"drugThirdId\":\"d-7\"}"))
                .getJSONObject("data").getString("drugOrderId");
        RxData rx = new RxData();
        rx.mDrugCount = 2;
        rx.mBtnStr = "buy";
        rx.mDrugOrderId = order;
        rx.mMessageId = "9";
        // The RxData goes in as the "data" extra, which the count screen reads in onCreate.
        UpdateCountAct act = Robolectric.buildActivity(UpdateCountAct.class, new Intent(home, UpdateCountAct.class).putExtra("data", rx)).setup().get();
        act.findViewById(R.id.add_btn).performClick();
        Waits.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent browser = shadowOf(act).getNextStartedActivity(); // the latest first: back to the message page, then the shop
        assertEquals(HHBrowserAct.class.getName(), browser.getComponent().getClassName());
        assertEquals(HomeActWeb.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        String url = java.net.URLDecoder.decode(browser.getStringExtra("URL"), "UTF-8");
        // The URL is decoded first; it must carry the drug id with count 2 as [["d-7",2]] and the
        // order id after an underscore.
        assertTrue(url, url.contains("[[\"d-7\",2]]") && url.contains("_" + order));
    }

    /** The members popup: the user and "add a member", which opens the member page; a member added there is listed next time. */
    @Test
    public void membersPopupAddsAMemberThroughTheMemberPage() throws Exception {
        HomeActWeb home = openSdkHome();
        // Clicking the call area opens the members popup, the chrome helper, which fills its list
        // from the server.
        home.findViewById(R.id.call_layout).performClick();
        Waits.await(() -> home.getChromeHelper() != null && home.getChromeHelper().isShowing());
        RecyclerView list = home.getChromeHelper().list;
        // Two rows: the user, then "add a member".
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is "add a member" here, because this user has no members yet.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Waits.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(HHBrowserAct.class.getName(), page.getComponent().getClassName());
        // A member is added on the server directly, standing in for the member page saving one.
        server.post("/user/addMember", "{\"userToken\":\"" + token + "\",\"name\":\"Bo\",\"relation\":\"son\"}");
        home.findViewById(R.id.call_layout).performClick();
        // Reopening the popup reloads the list, which now has three rows: the user, the new
        // member, then "add a member".
        Waits.await(() -> home.getChromeHelper().isShowing() && home.getChromeHelper().list.getAdapter().getItemCount() == 3);
    }

    /** A member with an incomplete form, chosen in the popup, is sent to the member's own page; what that page saves is listed next time. */
    @Test
    public void aMemberToCompleteOpensItsPageAndTheUpdateIsListed() throws Exception {
        HomeActWeb home = openSdkHome();
        // The member is added before the popup opens, so row 1 is that member and not "add a
        // member".
        JSONObject bo = new JSONObject(server.post("/user/addMember", "{\"userToken\":\"" + token + "\",\"name\":\"Bo\",\"relation\":\"son\"}")).getJSONObject("data");
        home.findViewById(R.id.call_layout).performClick();
        Waits.await(() -> home.getChromeHelper() != null && home.getChromeHelper().isShowing());
        RecyclerView list = home.getChromeHelper().list;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing the member with an incomplete form brings up a confirm dialog; its positive
        // button leads to the member's page.
        Waits.awaitDialog(android.app.AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(HHBrowserAct.class.getName(), page.getComponent().getClassName());
        // The page URL is the complete-member page and carries the member's own token as
        // realPatientUserToken.
        assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL").contains("complete-member.html?") && page.getStringExtra("URL").contains("realPatientUserToken=" + bo.getString("userToken")));
        // The update goes straight to the server, as the member page would send it, with a name,
        // sex and birthday.
        server.post("/user/updateMember", "{\"userToken\":\"" + token + "\",\"memberUuid\":" + bo.getLong("uuid") + ",\"name\":\"Bob\",\"sex\":\"1\",\"birthday\":946684800000}");
        home.findViewById(R.id.call_layout).performClick();
        // Measure and layout run inside the wait because the list is rebound after reopening, and
        // row 1 shows the new name only after the reload.
        Waits.await(() -> {
            RecyclerView rows = home.getChromeHelper().list;
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return home.getChromeHelper().isShowing() && rows.findViewHolderForAdapterPosition(1) != null
                    && ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString().startsWith("Bob");
        });
    }

    /** HHDoctor.call without a token asks whom the call is for; only with the agreement box ticked does the choice call. */
    @Test
    public void aCallAsksWhomForAndNeedsTheAgreementTicked() throws Exception {
        HomeActWeb home = openSdkHome();
        // Camera and microphone are granted up front so the call is not held back by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With a null token HHDoctor.call shows the member dialog instead of calling at once.
        HHDoctor.call(home, null);
        CallDialog dialog = Waits.awaitDialog(CallDialog.class);
        RecyclerView list = dialog.membersList;
        assertEquals(2, list.getAdapter().getItemCount()); // the user, then "add a member"
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Without the box ticked, choosing a row only shows the agreement toast and starts
        // nothing.
        assertEquals(home.getString(R.string.hh_call_protocol_alert), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(home).peekNextStartedActivity() == null);
        // The click ticks the box; the same row chosen again then starts the call screen.
        dialog.protocolCheck.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(VideoAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * callInBlack opens the in-black page when the options ask for it.
     */
    @Test
    public void aCallInBlackShowsTheInBlackPageWhenTheOptionsAskForIt() throws Exception {
        AppConfig.showInBlackPage = true; // as HHDoctor.init sets it from HHSDKOptions.showInBlackPage
        // The flag is static and outlives the test, so finally puts it back even when an assertion
        // fails.
        try {
            HHDoctor.callInBlack(RuntimeEnvironment.getApplication(), token, null);
            // The activity is started from the application context, so the application's shadow
            // holds the intent.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ZYInBackAct.class.getName(), page.getComponent().getClassName());
        } finally {
            AppConfig.showInBlackPage = false;
        }
    }

    /**
     * Opened without an SDK login, home shows the login prompt toast and finishes in onCreate.
     */
    @Test
    public void homeWithoutAnSdkLoginTellsSoAndCloses() {
        HomeActWeb home = Robolectric.buildActivity(HomeActWeb.class).create().get(); // finishing in onCreate, Android goes no further
        assertTrue(home.isFinishing());
        assertEquals("请先登录后使用", ShadowToast.getTextOfLatestToast());
    }

    /** The unfinished-call tip: shown while an order is stored; a click asks the server, and an order no longer calling is forgotten. */
    @Test
    public void anUnfinishedCallShowsTheTipAndAnEndedOneIsForgotten() throws Exception {
        HomeActWeb home = openSdkHome();
        // An unfinished order id is stored in the SDK's cache under the key that home reads.
        LocalStorage.putString("com.galmenix.sdk.unend.orderid", "O-ended");
        // Pausing and resuming makes home read the stored order id again, which shows the tip.
        homeController.pause().resume();
        assertEquals(View.VISIBLE, home.getRealNameTips().getVisibility());
        assertEquals("You have a consultation in progress. Rejoin", home.getRealNameTips().getText().toString());
        home.getRealNameTips().performClick();
        // The click asks the server about the order; the stub reports it is no longer calling, so
        // the tip hides and the stored id becomes "" (getString also gives "" for a missing key).
        Waits.await(() -> home.getRealNameTips().getVisibility() == View.GONE);
        assertEquals("", LocalStorage.getString("com.galmenix.sdk.unend.orderid"));
    }

    /** A page asks for a photo: the camera writes it where the app shares it, and the page gets that file. */
    @Test
    public void aPhotoTakenFromAPageReachesThePage() throws Exception {
        // An array of one slot holds the page's answer, because a lambda can only write to an
        // effectively final variable.
        Uri[][] chosen = new Uri[1][];
        // The accept type application/take-photo makes the browser go straight to the camera.
        HHBrowserAct act = pageAsksForAFile("application/take-photo", chosen);
        Intent camera = shadowOf(act).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes "photo" to the EXTRA_OUTPUT uri, as the camera app would.
        try (OutputStream out = act.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write("photo".getBytes());
        }
        // A camera result carries no data intent; the browser hands the page the file it prepared
        // for EXTRA_OUTPUT.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
        // The page's uri points at the very file the camera wrote.
        assertEquals("photo", new String(Files.readAllBytes(new File(chosen[0][0].getPath()).toPath())));
    }

    /** The face page (as CallWindowController.startFaceVerify opens it) gets its token; without the face plug-in the code says so. */
    @Test
    public void theFacePageGetsItsTokenAndTellsThePlugInIsMissing() throws Exception {
        // Camera and microphone are granted so the face page does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HHUserPro user = new HHUserPro();
        user.realName = "Li Lei";
        user.cardInfo = "110101199001011234";
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // startFaceVerify starts the SDK browser on the face page; that intent is replayed into a
        // real HHBrowserAct below.
        CallWindowController.startFaceVerify(page, "video", user);
        HHBrowserAct act = Robolectric.buildActivity(HHBrowserAct.class, shadowOf(page).getNextStartedActivity()).setup().get();
        act.findViewById(R.id.hh_start_face_verify).performClick();
        Waits.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Without the face plug-in on the classpath the toast names the plug-in class that could
        // not be loaded.
        assertEquals("实名认证异常：com.hh.android.sdk.face.HHFaceVerify", ShadowToast.getTextOfLatestToast());
    }

    /** The remote config asks for the SDK's agreement: refusing it, and again when asked to confirm, closes home and agrees to nothing. */
    @Test
    public void refusingTheSdkAgreementClosesHomeAndAgreesToNothing() throws Exception {
        // The remote config now asks for the SDK agreement, so home shows the agreement dialog on
        // start.
        server.post("/_control/config", new JSONObject().put("appJsonConfig", "{\"inviteInVideo\":true,\"needAuthProtocol\":true}").toString());
        try {
            HomeActWeb home = openSdkHome();
            // Refusing opens a confirm dialog; refusing there too finishes home.
            Waits.awaitDialog(ProtocolDialog.class).findViewById(R.id.not_agree).performClick();
            Waits.awaitDialog(RejectConfirmDialog.class).findViewById(R.id.not_agree).performClick();
            assertTrue(home.isFinishing());
            Thread.sleep(500); // an agreement would be on its way to the server
            assertFalse(server.log.stream().anyMatch(l -> l.contains("agreeConfirmContentVersion")));
        } finally {
            // The shared server keeps the config for later tests, so it is set back to a config
            // without the agreement.
            server.post("/_control/config", new JSONObject().put("appJsonConfig", "{\"inviteInVideo\":true}").toString());
        }
    }

    /** A page in the SDK browser asks for the location: the user's refusal reaches the page as a refusal. */
    @Test
    public void aRefusedLocationIsRefusedToTheBrowsersPage() throws Exception {
        HHBrowserAct act = Robolectric.buildActivity(HHBrowserAct.class,
                new Intent().putExtra("URL", "https://portal.example/map")).setup().get();
        String[] answer = {null};
        // The prompt callback records the origin and the allow flag it is given, to read the
        // answer the page gets.
        shadowOf(act.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://portal.example",
                (origin, allow, retain) -> answer[0] = origin + " " + allow);
        // The browser asks for location permissions; the request code and permissions are replayed
        // with both results denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("https://portal.example false", answer[0]);
    }

    /** The SDK browser, its page asking for a file of the given type; the page's answer lands in chosen[0]. */
    HHBrowserAct pageAsksForAFile(String accept, Uri[][] chosen) {
        // Camera and storage are granted so the chooser does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HHBrowserAct act = Robolectric.buildActivity(HHBrowserAct.class,
                new Intent().putExtra("URL", "https://portal.example/form")).setup().get();
        // The browser's chrome client gets the chooser call as a page would make it; the callback
        // stores the uris the page would receive.
        shadowOf(act.webView).getWebChromeClient().onShowFileChooser(act.webView, uris -> chosen[0] = uris, new PagePermissionsTest.Accepting(accept));
        return act;
    }

    /** The SDK browser's file chooser: a page asking for any file gets the sheet; "pdf" opens the document chooser and its answer goes to the page. */
    @Test
    public void browserFileChooserHandsTheChosenDocumentToThePage() throws Exception {
        Uri[][] chosen = new Uri[1][];
        HHBrowserAct act = pageAsksForAFile("*/*", chosen);
        HHUIBottomSheet sheet = Waits.awaitDialog(HHUIBottomSheet.class);
        ListView items = sheet.findViewById(R.id.listview);
        // Item 2 of the sheet is the pdf entry, which starts the document chooser activity.
        items.getAdapter().getView(2, null, items).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(PDFSearchActivity.class.getName(), pick.getComponent().getClassName());
        Uri pdf = Uri.parse("content://docs/report.pdf");
        // The document chooser's result carries the pdf's uri as its data, and that uri is handed
        // unchanged to the page.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pdf));
        assertEquals(pdf, chosen[0][0]);
    }
}
