package com.galmenix.android.sdk.module.video.data.entity;

import java.io.Serializable;

/**
 * Sent while queueing: the text to show, people ahead and the expected wait.
 */
public class LineupWait implements Serializable {
    public String msg;
    public int count;
    public long time;
}
