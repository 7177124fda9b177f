/*
 * Wraps ContextCompat.checkSelfPermission in have* checks and ActivityCompat.requestPermissions in
 * ask* requests, grouped by feature. Nothing here remembers a request. The answer comes back only
 * through the activity's onRequestPermissionsResult under the matching code, and
 * goPermissionSetting is the route left when a permission stays refused.
 */
package com.galmenix.android.sdk.module.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of the SDK. The request codes tell the answers apart in
 * onRequestPermissionsResult: 10001 call (camera and microphone), 10002 media, 10003 location.
 */
public final class PermissionUtils {
    public static final int REQUEST_CALL = 10001;
    public static final int REQUEST_MEDIA = 10002;
    public static final int REQUEST_LOCATION = 10003;

    private PermissionUtils() {
    }

    private static boolean granted(Context context, String permission) {
        // A plain grant test, so it cannot tell a refused permission from one never asked for.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Camera and microphone, which a video call needs. */
    public static boolean havePermission(Context context) {
        // Both must be granted; the camera alone, which is what haveCamera tests, is not enough
        // for a call.
        return granted(context, Manifest.permission.CAMERA) && granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean haveCamera(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean haveReadSdcard(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean haveWriteSdCard(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean haveLocation(Context context) {
        // Either fine or coarse location counts, so a user who granted only approximate location
        // still passes.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void askForPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_CALL);
    }

    public static void askMediaPermissions(Activity activity) {
        // Camera and both storage permissions are asked for together, and the result arrays list
        // them in this order.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_MEDIA);
    }

    public static void askLocationPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    /** Opens this app's page in the system settings, where a refused permission can be given. */
    public static void goPermissionSetting(Activity activity) {
        // The package URI selects this app's details page. startActivity brings no result back, so
        // a new grant is seen only by a later have* check.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
