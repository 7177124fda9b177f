/*
 * Holds three shared static settings: a flag that starts true and two int counters that start at
 * zero.
 */
package com.galmenix.android.sdk;

public abstract class SdkConfig {
    public static boolean enabled = true;
    public static int pendingCount;
    public static int maxCount;
}
