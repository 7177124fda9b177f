package app.rtc;

import com.galmenix.android.sdk.module.video.VideoAct;

/**
 * Lightweight container tying an index to its host activity.
 */
public final class VideoSlot {

    public int index;
    public VideoAct activity;
}
