package app.rtc;

import com.galmenix.android.sdk.video.chat.RtcVideoAct;

/**
 * Lightweight container tying an index to its host activity.
 */
public final class VideoSlot {

    public int index;
    public RtcVideoAct activity;
}
