/*
 * Static helpers that build Intents for the SDK's screens, the media pickers, the PDF chooser and
 * the camera. Each browser overload ends in the four-argument one, which packs the url, title and
 * flag as extras. Screen launches go through start, which adds NEW_TASK when the context is not an
 * Activity; the pickers, the PDF chooser and the camera start for a result on the given activity.
 */
package com.galmenix.android.sdk.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.browser.HHBrowserAct;
import com.galmenix.android.sdk.module.drug.rx.RealName;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.setting.SettingAct;
import com.galmenix.android.sdk.pdf.PDFSearchActivity;
import com.galmenix.matisse.Matisse;

import java.io.File;

import callback.ShareListener;
import app.internal.f_2;

/**
 * Opens the SDK's screens and the pickers whose results the web screens read in onActivityResult:
 * 10005 the media picker, 10006 a photo taken to the returned path, 10007 a PDF chosen in PDFSearchActivity.
 */
public final class SDKRoute {
    /** The step the message page hands a call on to; set by home. */
    public static ShareListener next;

    private SDKRoute() {
    }

    public static void home(Context context, ShareListener shareListener) {
        // Stored before launching, and replaced by the next home call.
        next = shareListener;
        start(context, new Intent(context, HomeActWeb.class));
    }

    public static void backMessage(Activity activity) {
        // CLEAR_TOP returns to an existing home screen in the task and closes the screens above
        // it, rather than stacking a new copy.
        start(activity, new Intent(activity, HomeActWeb.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void setting(Context context) {
        start(context, new Intent(context, SettingAct.class));
    }

    public static void browser(Context context, String url) {
        browser(context, null, url, false);
    }

    public static void browser(Context context, String url, String title) {
        // This form takes url before title but passes them on in title, url order.
        browser(context, title, url, false);
    }

    public static void browser(Context context, String url, boolean ignoreParams) {
        browser(context, null, url, ignoreParams);
    }

    /** ignoreParams keeps the SDK's common parameters off the url. */
    public static void browser(Context context, String title, String url, boolean ignoreParams) {
        Intent intent = new Intent(context, HHBrowserAct.class);
        intent.putExtra("URL", url);
        intent.putExtra("HH.TITLE", title);
        intent.putExtra("HH.PARAM.IGNORE", ignoreParams);
        start(context, intent);
    }

    /** A record's PDF opens in the browser screen from its storage key. */
    public static void browserPdf(Activity activity, String s3key) {
        // The key is URI-encoded so characters such as & or # cannot break the query: "a b&c"
        // becomes "a%20b%26c".
        browser(activity, f_2.buildBaseUrl("/hhsdk/#/pages/pdf/pdf?s3key=" + Uri.encode(s3key)));
    }

    public static String getExpertDetailUrl(Object doctorId) {
        // The id goes in through its string form, as it is.
        return f_2.buildBaseUrl("/hhsdk/#/pages/expert/detail?doctorId=" + doctorId);
    }

    public static void addMember(Context context) {
        // A null token with 0 opens the page for adding a new member; editMember passes the
        // member's token instead.
        browser(context, f_2.buildMemberPageUrl(context, null, 0));
    }

    public static void editMember(Context context, HHUserPro user) {
        browser(context, f_2.buildMemberPageUrl(context, user.userToken, 0));
    }

    public static void editMemberAndNotCall(Context context, HHUserPro user) {
        editMember(context, user);
    }

    public static void goRealName(Context context, String userToken, RealName.SCENE scene, String url) {
        // userToken and the scene's value are appended to the realname page's query.
        browser(context, f_2.buildBaseUrl("/hhsdk/#/pages/realname/realname?userToken=" + userToken
                + "&source=" + scene.value));
    }

    public static void pickers(Activity activity) {
        pickers(activity, 1);
    }

    public static void pickers(Activity activity, int max) {
        // All three media pickers use code 10005, so the result alone does not tell which of them
        // ran.
        Matisse.from(activity).choose("image/*").maxSelectable(max).forResult(10005);
    }

    public static void pickerVideos(Activity activity, int max) {
        Matisse.from(activity).choose("video/*").maxSelectable(max).forResult(10005);
    }

    public static void pickImgAndVideo(Activity activity) {
        pickImgAndVideo(activity, 1);
    }

    public static void pickImgAndVideo(Activity activity, int max) {
        Matisse.from(activity).choose("image/*", "video/*").maxSelectable(max).forResult(10005);
    }

    public static void selectPdf(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PDFSearchActivity.class), 10007);
    }

    /** Returns the path the camera writes to; the screen reads it back on 10006. */
    public static String onTakePhoto(Activity activity) {
        // photo/ is the folder res/xml/hh_file_paths.xml shares with the camera
        File dir = new File(activity.getExternalCacheDir(), "photo");
        dir.mkdirs();
        // The timestamp gives each capture its own file.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".hh.fileprovider"; FileProvider accepts it only
        // when a provider with that authority is declared.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".hh.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 10006);
        // Returned before the camera runs; the file exists only once the camera has saved the
        // photo.
        return file.getAbsolutePath();
    }

    private static void start(Context context, Intent intent) {
        // Android needs NEW_TASK to start an activity from a context that is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
