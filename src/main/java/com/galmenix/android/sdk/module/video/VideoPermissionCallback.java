/*
 * Handles a permission prompt for VideoAct. Agreeing sends the user to the app's permission
 * settings, and declining does nothing.
 */
package com.galmenix.android.sdk.module.video;

import alert.PermissionDeniedCallback;
import app.translate.PermissionRequestCallback;

import com.galmenix.android.sdk.module.permission.PermissionUtils;

public final class VideoPermissionCallback implements PermissionRequestCallback, PermissionDeniedCallback {

    public final VideoAct activity;

    public VideoPermissionCallback(VideoAct activity) {
        this.activity = activity;
    }

    @Override
    public void submit() {
        PermissionUtils.goPermissionSetting(activity);
    }

    @Override
    public void cancel() {

    }
}
