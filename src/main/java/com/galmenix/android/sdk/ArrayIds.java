package com.galmenix.android.sdk;

/**
 * String array ids of the SDK, read from the generated R.
 */
public final class ArrayIds {
    public static int hp_sdk_select_photo = R.array.hp_sdk_select_photo;
    public static int hh_comment_tags = R.array.hh_comment_tags;
}
