package com.galmenix.android.sdk;

/**
 * View ids of the SDK's layouts, read from the generated R.
 */
public final class IdRes {
    public static int agree = R.id.agree;
    public static int content = R.id.content;
    public static int not_agree = R.id.not_agree;
    public static int accept = R.id.accept;
    public static int accept_tv = R.id.accept_tv;
    public static int bt_waiting_cancel = R.id.bt_waiting_cancel;
    public static int bt_waiting_other = R.id.bt_waiting_other;
    public static int calling_bottom = R.id.calling_bottom;
    public static int calling_bottom_tv = R.id.calling_bottom_tv;
    public static int calling_content = R.id.calling_content;
    public static int cancel = R.id.cancel;
    public static int cancel_multi = R.id.cancel_multi;
    public static int chat_audio_content = R.id.chat_audio_content;
    public static int chat_audio_name = R.id.chat_audio_name;
    public static int chat_audio_photo = R.id.chat_audio_photo;
    public static int des = R.id.des;
    public static int expert_accept = R.id.expert_accept;
    public static int expert_icon = R.id.expert_icon;
    public static int expert_name = R.id.expert_name;
    public static int expert_refuse = R.id.expert_refuse;
    public static int expert_wait = R.id.expert_wait;
    public static int frame_audio = R.id.frame_audio;
    public static int hand_up = R.id.hand_up;
    public static int hh_calling_rate = R.id.hh_calling_rate;
    public static int hh_camera_open_icon = R.id.hh_camera_open_icon;
    public static int hh_camera_open_tips = R.id.hh_camera_open_tips;
    public static int hh_health_count_down_d = R.id.hh_health_count_down_d;
    public static int hh_health_count_down_h = R.id.hh_health_count_down_h;
    public static int hh_health_count_down_m = R.id.hh_health_count_down_m;
    public static int hh_health_count_down_s = R.id.hh_health_count_down_s;
    public static int hh_health_countdown_container = R.id.hh_health_countdown_container;
    public static int hh_iv_speaking = R.id.hh_iv_speaking;
    public static int hh_open_camera_layout = R.id.hh_open_camera_layout;
    public static int hh_tv_health_tip = R.id.hh_tv_health_tip;
    public static int hh_tv_num = R.id.hh_tv_num;
    public static int hh_tv_type = R.id.hh_tv_type;
    public static int hh_video_preview = R.id.hh_video_preview;
    public static int icon = R.id.icon;
    public static int iv_waiting_room_ad = R.id.iv_waiting_room_ad;
    public static int lineup_ad = R.id.lineup_ad;
    public static int lineup_tips = R.id.lineup_tips;
    public static int name = R.id.name;
    public static int refuse = R.id.refuse;
    public static int refuse_tv = R.id.refuse_tv;
    public static int tips = R.id.tips;
    public static int tv_waiting_room_name = R.id.tv_waiting_room_name;
    public static int tv_waiting_room_num = R.id.tv_waiting_room_num;
    public static int tv_waiting_room_tip = R.id.tv_waiting_room_tip;
    public static int wait = R.id.wait;
}
