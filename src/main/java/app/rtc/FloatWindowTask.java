/*
 * Runs a delayed step of the floating-window hand-off for a VideoViewManager, reading its
 * floatAccount. Action 0 brings that account's video back into the activity; any other action
 * starts FloatingViewService with the account as an extra.
 */
package app.rtc;

import android.content.Intent;
import android.text.TextUtils;

import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.video.floating.FloatingViewService;

import app.common.CommonUtils;

/**
 * Deferred entry point used to launch or rebind the floating call window.
 */
public final class FloatWindowTask implements Runnable {

    public final int action;
    public final VideoViewManager manager;

    public FloatWindowTask(VideoViewManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                VideoAct act = manager.activity;
                // If the floating account is the local user's own uuid, local video returns to
                // localView; otherwise the account is rebound as the main remote view.
                if (TextUtils.equals(manager.floatAccount, CommonUtils.getUuid(act))) {
                    manager.showLocalFullScreen(false);
                } else {
                    manager.initRemote(manager.floatAccount);
                }
                break;
            }
            default: {
                VideoViewManager mgr = manager;
                Intent floatIntent = new Intent(mgr.activity, FloatingViewService.class);
                floatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                floatIntent.putExtra("hh.medic.float.account", mgr.floatAccount);
                // This is started through the application context, using the same extra key that
                // showFloatWindow puts on the intent that stops the service.
                mgr.activity.getApplicationContext().startService(floatIntent);
                break;
            }
        }
    }
}
