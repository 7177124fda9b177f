package com.galmenix.android.sdk;

/**
 * Dimension ids of the SDK, read from the generated R.
 */
public final class DimenRes {
    public static int hh_bottom_sheet_list_item_height = R.dimen.hh_bottom_sheet_list_item_height;
}
