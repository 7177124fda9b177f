/*
 * Serializable record of network figures. The constructor sets only quality, and the other fields
 * default to zero or false.
 */
package com.galmenix.android.sdk.module.video.data;

import java.io.Serializable;

public class Log$NetInfo implements Serializable{
    public int netType;
    int quality;
    public int rtt;
    public int audioLostRate;
    public int videoLostRate;
    // 是否切换了网络
    public boolean changeNet = false;

    public Log$NetInfo(int quality) {
        this.quality = quality;
    }

}
