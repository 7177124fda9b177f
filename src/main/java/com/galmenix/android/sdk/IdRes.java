package com.galmenix.android.sdk;

/**
 * View ids of the SDK's layouts, read from the generated R.
 */
public final class IdRes {
    public static int agree = R.id.agree;
    public static int content = R.id.content;
    public static int not_agree = R.id.not_agree;
}
