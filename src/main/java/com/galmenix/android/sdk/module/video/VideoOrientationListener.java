/*
 * Watches device rotation at the normal sensor rate. On each reported change it asks the call's
 * video view manager to lay out the main video view again.
 */
package com.galmenix.android.sdk.module.video;

import app.rtc.CallRoomListener;
import app.rtc.VideoViewManager;
import app.host.CallHost;

import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public final class VideoOrientationListener extends OrientationEventListener {

    public final VideoAct activity;

    /**
     * The second argument is the Context given to the sensor listener; the first is the activity
     * whose session is read on each change.
     */
    public VideoOrientationListener(VideoAct activity, VideoAct context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        int defaultAction = VideoAct.DEFAULT_ACTION;
        VideoAct videoAct = activity;
        CallHost callHost = videoAct.getSession().rtcController;
        if (callHost != null) {
            CallRoomListener callRoomListener = (CallRoomListener) callHost;
            VideoViewManager videoViewManager = callRoomListener.videoViews;
            if (videoViewManager != null) {
                videoViewManager.adjustMainViewLayout();
            }
        }
        videoAct.orientationListener.canDetectOrientation();
    }
}
