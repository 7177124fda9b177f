package com.galmenix.android.sdk;

/**
 * Styleable attribute sets of the SDK's views, read from the generated R.
 */
public final class Styleable {
    public static int[] CountDownItemView = R.styleable.CountDownItemView;
    public static int CountDownItemView_hh_type = R.styleable.CountDownItemView_hh_type;
}
