/*
 * Wraps one VideoAct in a final field, set once by the constructor.
 */
package com.galmenix.android.sdk.module.video;

public final class VideoActHolder {

    public final VideoAct activity;

    public VideoActHolder(VideoAct activity) {
        this.activity = activity;
    }
}
