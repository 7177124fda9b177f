package com.galmenix.android.sdk;

/**
 * Dimension ids of the SDK, read from the generated R.
 */
public final class DimenRes {
    public static int hh_bottom_sheet_list_item_height = R.dimen.hh_bottom_sheet_list_item_height;
    // after the call
    public static int hh_comment_horizontal_spacing = R.dimen.hh_comment_horizontal_spacing;
    public static int hh_comment_vertical_spacing = R.dimen.hh_comment_vertical_spacing;
    public static int hh_feedback_content_height_l = R.dimen.hh_feedback_content_height_l;
    public static int hh_sdk_video_control_font_size = R.dimen.hh_sdk_video_control_font_size;
    public static int hh_chat_video_radius = R.dimen.hh_chat_video_radius;
}
