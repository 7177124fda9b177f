/*
 * Gathers the SDK's layout resource ids in one class: each public static field is copied from the
 * generated R.layout when the class is initialized, and callers read the field instead of R. The
 * fields are not final, so an assignment anywhere changes the id every later reader gets, while a
 * value read earlier keeps the old id. Because they are not constant expressions, these fields
 * cannot serve as case labels in a switch; use if and == instead.
 */
package com.galmenix.android.sdk;

/**
 * Layout ids of the SDK's screens and dialogs, read from the generated R.
 */
public final class LayoutRes {
    /**
     * Reading any one field initializes the whole class, so every initializer below runs at that
     * moment and all ids are copied together, not each on its first read.
     */
    public static int dialog_confirm_protocol = R.layout.dialog_confirm_protocol;
    public static int activity_hh_activate = R.layout.activity_hh_activate;
    public static int activity_hh_browser_layout = R.layout.activity_hh_browser_layout;
    public static int hh_face_verify_info_layout = R.layout.hh_face_verify_info_layout;
    public static int hh_sdk_real_name_view_container_new_layout = R.layout.hh_sdk_real_name_view_container_new_layout;
    public static int hh_sdk_real_name_view_new_layout = R.layout.hh_sdk_real_name_view_new_layout;
    public static int activity_hh_drug_update_count_layout = R.layout.activity_hh_drug_update_count_layout;
    public static int activity_hh_home_layout_web = R.layout.activity_hh_home_layout_web;
    public static int activity_hh_setting_layout = R.layout.activity_hh_setting_layout;
    public static int activity_zy_in_back_layout = R.layout.activity_zy_in_back_layout;
    /**
     * The names from here on turn to bottom sheets, the call dialog and its member rows, list
     * sections, the more-functions dialog and the settings rows.
     */
    public static int hh_bottom_sheet_list = R.layout.hh_bottom_sheet_list;
    public static int hh_call_dialog_layout = R.layout.hh_call_dialog_layout;
    public static int hh_call_member_item_layout = R.layout.hh_call_member_item_layout;
    public static int hh_list_section_layout = R.layout.hh_list_section_layout;
    public static int hh_sdk_more_func_adapter_item_layout = R.layout.hh_sdk_more_func_adapter_item_layout;
    public static int hh_sdk_more_function_dialog_layout = R.layout.hh_sdk_more_function_dialog_layout;
    public static int hh_sdk_real_name_new_dialog_layout = R.layout.hh_sdk_real_name_new_dialog_layout;
    public static int hh_setting_item_arrow_view = R.layout.hh_setting_item_arrow_view;
    public static int hh_setting_item_read_layout = R.layout.hh_setting_item_read_layout;
    public static int dialog_bottom_web = R.layout.dialog_bottom_web;
    /**
     * From here to hh_video_act_layout the names refer to the call: video frames, calling and
     * line-up states, the waiting room, chat parts and the count-down item.
     */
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
    // after the call
    public static int activity_hh_video_layout = R.layout.activity_hh_video_layout;
    /**
     * Comment, feedback, rating and result layouts follow, in the group the marker above places
     * after the call.
     */
    public static int hh_comment_feedback_layout = R.layout.hh_comment_feedback_layout;
    public static int hh_comment_item_view = R.layout.hh_comment_item_view;
    public static int hh_comment_question_view = R.layout.hh_comment_question_view;
    public static int hh_comment_rating_view = R.layout.hh_comment_rating_view;
    public static int hh_comment_result_layout = R.layout.hh_comment_result_layout;
    public static int hh_comment_dialog_layout = R.layout.hh_comment_dialog_layout;
    public static int hh_sdk_tv_finish_dialog_layout = R.layout.hh_sdk_tv_finish_dialog_layout;
    /**
     * Upload list, photo browser and PDF search layouts come next.
     */
    public static int hh_upload_item_layout = R.layout.hh_upload_item_layout;
    public static int activity_hh_upload_list_layout = R.layout.activity_hh_upload_list_layout;
    public static int activity_hh_photo_browser_layout = R.layout.activity_hh_photo_browser_layout;
    public static int activity_hh_pdf_search_layout = R.layout.activity_hh_pdf_search_layout;
    public static int hh_select_pdf_item = R.layout.hh_select_pdf_item;
    public static int dialog_comming = R.layout.dialog_comming;
    public static int hh_av_upload_photo_layout = R.layout.hh_av_upload_photo_layout;
    /**
     * The last ids carry controller, camera, translation and RTS window names; a new layout joins
     * by another field copying its R.layout id the same way.
     */
    public static int hh_chat_mobile_controller_layout = R.layout.hh_chat_mobile_controller_layout;
    public static int hh_custom_camera_layout = R.layout.hh_custom_camera_layout;
    public static int translate_layout = R.layout.translate_layout;
    public static int hh_translate_target_layout = R.layout.hh_translate_target_layout;
    public static int hh_chat_tv_controller_layout = R.layout.hh_chat_tv_controller_layout;
    public static int hh_chat_tv_controller_qr_right_layout = R.layout.hh_chat_tv_controller_qr_right_layout;
    public static int hh_rts_web_window_layout = R.layout.hh_rts_web_window_layout;
}
