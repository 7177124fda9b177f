package com.galmenix.android.sdk;

/**
 * Layout ids of the SDK's screens and dialogs, read from the generated R.
 */
public final class LayoutRes {
    public static int dialog_confirm_protocol = R.layout.dialog_confirm_protocol;
    public static int frame_video_view_layout = R.layout.frame_video_view_layout;
    public static int hh_calling_layout = R.layout.hh_calling_layout;
    public static int hh_chat_audio_layout = R.layout.hh_chat_audio_layout;
    public static int hh_chat_tip_layout = R.layout.hh_chat_tip_layout;
    public static int hh_count_down_item = R.layout.hh_count_down_item;
    public static int hh_doctor_calling_layout = R.layout.hh_doctor_calling_layout;
    public static int hh_expert_calling_layout = R.layout.hh_expert_calling_layout;
    public static int hh_health_manager_video_layout = R.layout.hh_health_manager_video_layout;
    public static int hh_line_up_calling_layout = R.layout.hh_line_up_calling_layout;
    public static int hh_waiting_room_layout = R.layout.hh_waiting_room_layout;
    public static int hh_chat_video_layout = R.layout.hh_chat_video_layout;
    public static int hh_video_act_layout = R.layout.hh_video_act_layout;
}
