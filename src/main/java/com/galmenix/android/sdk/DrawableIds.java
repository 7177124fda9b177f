/*
 * Holds a flat table of named int values, one public static field per name, which other code reads
 * directly as DrawableIds.<name>. No method links the fields; the only shared state is the fields
 * themselves, set by their initializers when the class is initialized and written by no code
 * inside this class. The names appear in character-code order, and each value is larger than the
 * one above it, so declaration order and numeric order agree. The fields are not final, so any
 * code can reassign one and later readers see the new number. Nothing is volatile or locked, so a
 * write on one thread has no guaranteed visibility on another.
 */
package com.galmenix.android.sdk;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and is used only
 * through its static fields. Because the fields lack final, they are not constant expressions:
 * javac does not inline them into callers, each use reads the field at run time, and they cannot
 * be switch case labels or annotation element values. If one were made final with its literal
 * initializer, callers compiled afterwards would embed the number, and a later change here would
 * reach them only when they are recompiled.
 */
public abstract class DrawableIds {
    /**
     * First and smallest value in the table, 2131230760. From here through
     * abc_spinner_textfield_background_material each following field is exactly one higher. That
     * holds for this block only, so callers cannot compute one id from another by offset.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230760;

    public static int abc_action_bar_item_background_material = 2131230761;

    public static int abc_btn_borderless_material = 2131230762;

    public static int abc_btn_check_material = 2131230763;

    public static int abc_btn_check_material_anim = 2131230764;

    /**
     * Numeric suffixes compare as text, not as numbers: _000 sorts before _015 because '0'
     * precedes '1', giving 2131230765 and then 2131230766.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230765;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230766;

    public static int abc_btn_colored_material = 2131230767;

    public static int abc_btn_default_mtrl_shape = 2131230768;

    public static int abc_btn_radio_material = 2131230769;

    public static int abc_btn_radio_material_anim = 2131230770;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230771;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230772;

    /**
     * The same text ordering applies to wider suffixes: _00001 (2131230773) precedes _00012
     * (2131230774), decided at the fourth digit, '0' against '1'.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230773;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230774;

    public static int abc_cab_background_internal_bg = 2131230775;

    public static int abc_cab_background_top_material = 2131230776;

    public static int abc_cab_background_top_mtrl_alpha = 2131230777;

    public static int abc_control_background_material = 2131230778;

    public static int abc_dialog_material_background = 2131230779;

    public static int abc_edit_text_material = 2131230780;

    public static int abc_ic_ab_back_material = 2131230781;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230782;

    public static int abc_ic_clear_material = 2131230783;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230784;

    public static int abc_ic_go_search_api_material = 2131230785;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230786;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230787;

    public static int abc_ic_menu_overflow_material = 2131230788;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230789;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230790;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230791;

    public static int abc_ic_search_api_material = 2131230792;

    public static int abc_ic_voice_search_api_material = 2131230793;

    public static int abc_item_background_holo_dark = 2131230794;

    public static int abc_item_background_holo_light = 2131230795;

    public static int abc_list_divider_material = 2131230796;

    public static int abc_list_divider_mtrl_alpha = 2131230797;

    public static int abc_list_focused_holo = 2131230798;

    public static int abc_list_longpressed_holo = 2131230799;

    public static int abc_list_pressed_holo_dark = 2131230800;

    public static int abc_list_pressed_holo_light = 2131230801;

    public static int abc_list_selector_background_transition_holo_dark = 2131230802;

    public static int abc_list_selector_background_transition_holo_light = 2131230803;

    public static int abc_list_selector_disabled_holo_dark = 2131230804;

    public static int abc_list_selector_disabled_holo_light = 2131230805;

    public static int abc_list_selector_holo_dark = 2131230806;

    public static int abc_list_selector_holo_light = 2131230807;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230808;

    public static int abc_popup_background_mtrl_mult = 2131230809;

    public static int abc_ratingbar_indicator_material = 2131230810;

    public static int abc_ratingbar_material = 2131230811;

    public static int abc_ratingbar_small_material = 2131230812;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131230813;

    /**
     * _000 and _005 follow the same ordering and take consecutive values, 2131230814 and
     * 2131230815.
     */
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230814;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230815;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230816;

    public static int abc_scrubber_track_mtrl_alpha = 2131230817;

    public static int abc_seekbar_thumb_material = 2131230818;

    public static int abc_seekbar_tick_mark_material = 2131230819;

    public static int abc_seekbar_track_material = 2131230820;

    public static int abc_spinner_mtrl_am_alpha = 2131230821;

    public static int abc_spinner_textfield_background_material = 2131230822;

    /**
     * The value steps from 2131230822 on the field above to 2131230825 here, a difference of 3, so
     * the numbers are not contiguous. Code that walks ids by adding one to a known id would land
     * on numbers that no field in this class holds.
     */
    public static int abc_switch_thumb_material = 2131230825;

    public static int abc_switch_track_mtrl_alpha = 2131230826;

    public static int abc_tab_indicator_material = 2131230827;

    public static int abc_tab_indicator_mtrl_alpha = 2131230828;

    /**
     * Sorts ahead of the textfield names because at the ninth character '_' (code 95) precedes 'f'
     * (code 102). Its value 2131230829 is followed by 2131230833 on the next field, a gap of 4.
     */
    public static int abc_text_cursor_material = 2131230829;

    public static int abc_textfield_activated_mtrl_alpha = 2131230833;

    public static int abc_textfield_default_mtrl_alpha = 2131230834;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230835;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230836;

    public static int abc_textfield_search_material = 2131230837;

    public static int abc_vector_test = 2131230838;

    /**
     * A new name prefix begins here at 2131230853, 15 above abc_vector_test (2131230838). The
     * prefixes abc_, btn_, hh_, hhui_, hp_, ic_, notification_, notify_, photo_, selector_,
     * tooltip_, translate_ and zy_ each occupy one unbroken run of fields, in character order.
     */
    public static int btn_checkbox_checked_mtrl = 2131230853;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230854;

    public static int btn_checkbox_unchecked_mtrl = 2131230855;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230856;

    public static int btn_radio_off_mtrl = 2131230857;

    public static int btn_radio_off_to_on_mtrl_animation = 2131230858;

    public static int btn_radio_on_mtrl = 2131230859;

    public static int btn_radio_on_to_off_mtrl_animation = 2131230860;

    /**
     * Opens the longest prefix run in the table, starting at 2131230869. Values inside it mostly
     * rise by one but skip in places, for example from hh_avchat_audio_wave_min (2131230896) to
     * hh_black_bg (2131230898).
     */
    public static int hh_action_menu_icon_user = 2131230869;

    public static int hh_arrow_down = 2131230870;

    public static int hh_arrow_left = 2131230871;

    public static int hh_audio_wave_bg = 2131230872;

    public static int hh_av_accept_btn_bg = 2131230873;

    public static int hh_av_bottom_bg = 2131230874;

    public static int hh_av_btn_text_color = 2131230875;

    public static int hh_av_chat_accept_bg_normal = 2131230876;

    public static int hh_av_chat_accept_bg_press = 2131230877;

    public static int hh_av_chat_audio_wave_max = 2131230878;

    public static int hh_av_chat_change_doctor_icon = 2131230879;

    public static int hh_av_chat_photo_tablet = 2131230880;

    public static int hh_av_chat_photos_for_pad = 2131230881;

    public static int hh_av_chat_receive_bg_tv_n = 2131230882;

    public static int hh_av_chat_receive_bg_tv_s = 2131230883;

    public static int hh_av_chat_refuse_bg_normal = 2131230884;

    /**
     * The refuse_bg variants run normal, normal_tv, press, select_tv, tablet, tv_n, tv_p, tv_s. A
     * name that extends another, such as normal_tv after normal, sits directly after it here and
     * takes the next number, 2131230885 against 2131230884.
     */
    public static int hh_av_chat_refuse_bg_normal_tv = 2131230885;

    public static int hh_av_chat_refuse_bg_press = 2131230886;

    public static int hh_av_chat_refuse_bg_select_tv = 2131230887;

    public static int hh_av_chat_refuse_bg_tablet = 2131230888;

    public static int hh_av_chat_refuse_bg_tv_n = 2131230889;

    public static int hh_av_chat_refuse_bg_tv_p = 2131230890;

    public static int hh_av_chat_refuse_bg_tv_s = 2131230891;

    public static int hh_av_chat_wait_expert_tip_bg = 2131230892;

    public static int hh_av_refuse_btn_bg = 2131230893;

    public static int hh_av_tools_bg = 2131230894;

    /**
     * hh_av_tools_bg precedes this field because at the sixth character '_' (95) precedes 'c'
     * (99). That is why the hh_av_ names and the hh_avchat_ names form two separate runs.
     */
    public static int hh_avchat_audio_wave_middle = 2131230895;

    public static int hh_avchat_audio_wave_min = 2131230896;

    public static int hh_black_bg = 2131230898;

    public static int hh_bottom_dialog_bg = 2131230901;

    public static int hh_btn_blue_border_white_bg = 2131230902;

    public static int hh_call_dialog_bottom_bg = 2131230906;

    public static int hh_card_buy_service_btn_bg = 2131230907;

    public static int hh_card_buy_service_btn_bg_normal = 2131230908;

    public static int hh_card_buy_service_btn_bg_press = 2131230909;

    public static int hh_card_id_add_icon = 2131230910;

    public static int hh_center_dialog_bg = 2131230911;

    public static int hh_change_camera = 2131230912;

    public static int hh_chat_bottom_bg = 2131230913;

    public static int hh_chat_default_icon = 2131230914;

    public static int hh_chat_time_bg = 2131230915;

    public static int hh_chat_translate_off_normal = 2131230916;

    public static int hh_chat_translate_on_normal = 2131230917;

    public static int hh_checkout_bg_gray_pro = 2131230918;

    public static int hh_close_icon_white = 2131230920;

    public static int hh_comment_button_right_arrow = 2131230921;

    public static int hh_comment_close = 2131230922;

    public static int hh_comment_face_happy = 2131230923;

    public static int hh_comment_face_happy_pressed = 2131230924;

    public static int hh_comment_face_happy_selector = 2131230925;

    public static int hh_comment_face_sad = 2131230926;

    public static int hh_comment_face_sad_pressed = 2131230927;

    public static int hh_comment_face_sad_selector = 2131230928;

    public static int hh_comment_happy_bg = 2131230929;

    public static int hh_comment_icon_sad = 2131230930;

    public static int hh_comment_item_bg = 2131230931;

    public static int hh_comment_question_font = 2131230932;

    public static int hh_comment_sad_bg = 2131230933;

    public static int hh_comment_star_select = 2131230934;

    public static int hh_comment_star_unselect = 2131230935;

    public static int hh_count_down_item_bg = 2131230936;

    public static int hh_custom_shape_corner = 2131230937;

    /**
     * The value jumps from 2131230937 to 2131230941 here, a gap of 4, another point where
     * neighbouring names do not hold neighbouring numbers.
     */
    public static int hh_divider = 2131230941;

    public static int hh_divider_bottom_bitmap = 2131230942;

    public static int hh_divider_top_bitmap = 2131230943;

    public static int hh_doctor_bg = 2131230944;

    public static int hh_doctor_info_simple_bg = 2131230945;

    public static int hh_drug_add_count_icon = 2131230946;

    public static int hh_edit_cursor_blue = 2131230947;

    public static int hh_face_login_icon = 2131230948;

    public static int hh_health_bg = 2131230949;

    public static int hh_ic_arrow_drop_down_white_24dp = 2131230950;

    public static int hh_ic_check_white_18dp = 2131230951;

    public static int hh_ic_empty_dracula = 2131230952;

    public static int hh_ic_empty_zhihu = 2131230953;

    public static int hh_ic_gif = 2131230954;

    public static int hh_ic_photo_camera_white_24dp = 2131230955;

    public static int hh_ic_play_circle_outline_white_48dp = 2131230956;

    public static int hh_ic_preview_radio_off = 2131230957;

    public static int hh_ic_preview_radio_on = 2131230958;

    public static int hh_icon_checkmark = 2131230959;

    public static int hh_icon_edittext_clear = 2131230960;

    public static int hh_icon_pdf = 2131230961;

    public static int hh_item_pdf = 2131230962;

    public static int hh_keyboard_func_item_bg_normal = 2131230963;

    public static int hh_keyboard_func_item_bg_press = 2131230964;

    public static int hh_list_item_bg = 2131230965;

    public static int hh_list_item_bg_with_border_bottom = 2131230966;

    public static int hh_list_item_bg_with_border_bottom_pressed = 2131230967;

    /**
     * The base name comes first, then its _normal and _press variants, valued 2131230971,
     * 2131230972 and 2131230973. The gap of 4 from 2131230967 on the field above again breaks the
     * one-step pattern.
     */
    public static int hh_matisse_button_bg = 2131230971;

    public static int hh_matisse_button_bg_normal = 2131230972;

    public static int hh_matisse_button_bg_press = 2131230973;

    public static int hh_matisse_item_black_bottom = 2131230974;

    public static int hh_matisse_video_icon = 2131230975;

    public static int hh_multi_av_item_waiting_bg = 2131230976;

    public static int hh_multi_item_hangup_icon = 2131230977;

    public static int hh_multi_item_loading = 2131230978;

    public static int hh_multi_loading_icon_one = 2131230979;

    public static int hh_multi_loading_icon_three = 2131230980;

    public static int hh_multi_loading_icon_two = 2131230981;

    /**
     * A digit sorts before a letter: '6' (code 54) precedes 'b' (code 98), so the _64 name takes
     * 2131230982 and the _black name 2131230983.
     */
    public static int hh_point_shape_64 = 2131230982;

    public static int hh_point_shape_black = 2131230983;

    public static int hh_progress_bg = 2131230984;

    public static int hh_protocol_round_corner_bg = 2131230985;

    public static int hh_real_name_error_icon = 2131230986;

    public static int hh_real_name_error_orange_icon = 2131230987;

    public static int hh_real_name_normal_tips_icon = 2131230988;

    public static int hh_rts_loading_icon = 2131230989;

    public static int hh_sdk_audio_avatar = 2131230990;

    public static int hh_sdk_audio_bg = 2131230991;

    /**
     * Four related names follow in character order, bg, disable, normal, press, holding 2131230992
     * through 2131230995. Each value is written literally, so adding another suffix to this family
     * changes where the new name falls in the order but leaves the existing numbers as declared.
     */
    public static int hh_sdk_btn_blue_bg = 2131230992;

    public static int hh_sdk_btn_blue_disable = 2131230993;

    public static int hh_sdk_btn_blue_normal = 2131230994;

    public static int hh_sdk_btn_blue_press = 2131230995;

    public static int hh_sdk_btn_grey_border = 2131230996;

    public static int hh_sdk_btn_grey_border_normal = 2131230997;

    public static int hh_sdk_btn_grey_border_press = 2131230998;

    public static int hh_sdk_btn_org_bg = 2131230999;

    public static int hh_sdk_btn_org_normal = 2131231000;

    public static int hh_sdk_btn_org_press = 2131231001;

    public static int hh_sdk_btn_white_bg = 2131231002;

    public static int hh_sdk_btn_white_normal = 2131231003;

    public static int hh_sdk_btn_white_press = 2131231004;

    public static int hh_sdk_call_item_bg = 2131231005;

    public static int hh_sdk_call_item_bg_normal = 2131231006;

    public static int hh_sdk_call_item_bg_press = 2131231007;

    public static int hh_sdk_change_doctor = 2131231008;

    public static int hh_sdk_change_doctor_press = 2131231009;

    public static int hh_sdk_chat_camera_change = 2131231010;

    public static int hh_sdk_chat_camera_change_normal = 2131231011;

    public static int hh_sdk_chat_camera_change_press = 2131231012;

    public static int hh_sdk_chat_certificate = 2131231013;

    public static int hh_sdk_chat_certificate_normal = 2131231014;

    public static int hh_sdk_chat_certificate_press = 2131231015;

    public static int hh_sdk_chat_doctor_change = 2131231016;

    public static int hh_sdk_chat_flash_close = 2131231017;

    public static int hh_sdk_chat_flash_close_normal = 2131231018;

    public static int hh_sdk_chat_flash_close_press = 2131231019;

    public static int hh_sdk_chat_flash_open = 2131231020;

    public static int hh_sdk_chat_flash_open_normal = 2131231021;

    public static int hh_sdk_chat_flash_open_press = 2131231022;

    public static int hh_sdk_chat_invite = 2131231023;

    public static int hh_sdk_chat_invite_normal = 2131231024;

    public static int hh_sdk_chat_invite_press = 2131231025;

    public static int hh_sdk_chat_photo = 2131231026;

    public static int hh_sdk_chat_take_photo_normal = 2131231027;

    public static int hh_sdk_chat_take_photo_press = 2131231028;

    public static int hh_sdk_chat_to_audio = 2131231029;

    public static int hh_sdk_chat_to_audio_normal = 2131231030;

    public static int hh_sdk_chat_to_audio_press = 2131231031;

    public static int hh_sdk_chat_to_video = 2131231032;

    public static int hh_sdk_chat_to_video_normal = 2131231033;

    public static int hh_sdk_chat_to_video_press = 2131231034;

    /**
     * The tools entries interleave. tools_normal (2131231035) and tools_press (2131231038) are 3
     * apart because tools_open_normal and tools_open_press sort between them, since 'n' < 'o' <
     * 'p'. So a _press id is not in general the _normal id plus one.
     */
    public static int hh_sdk_chat_tools_normal = 2131231035;

    public static int hh_sdk_chat_tools_open_normal = 2131231036;

    public static int hh_sdk_chat_tools_open_press = 2131231037;

    public static int hh_sdk_chat_tools_press = 2131231038;

    public static int hh_sdk_chat_translate_off = 2131231039;

    public static int hh_sdk_chat_translate_on = 2131231040;

    public static int hh_sdk_comment_button_bg = 2131231041;

    public static int hh_sdk_comment_button_bg_normal = 2131231042;

    public static int hh_sdk_comment_button_bg_select = 2131231043;

    public static int hh_sdk_comment_button_font_color = 2131231044;

    public static int hh_sdk_dialog_normal_bg = 2131231045;

    public static int hh_sdk_edit_cursor = 2131231046;

    public static int hh_sdk_error_red_icon = 2131231047;

    /**
     * more_func_item_bg precedes more_function_bg because, after the shared prefix, the next
     * characters are '_' and 't', and '_' (95) is lower than 't' (116).
     */
    public static int hh_sdk_more_func_item_bg = 2131231048;

    public static int hh_sdk_more_function_bg = 2131231049;

    public static int hh_sdk_more_function_bg_normal = 2131231050;

    public static int hh_sdk_more_function_bg_press = 2131231051;

    public static int hh_sdk_real_name_tips_bg = 2131231052;

    public static int hh_sdk_rx_background = 2131231053;

    public static int hh_sdk_selected_icon = 2131231054;

    public static int hh_sdk_success_tips = 2131231055;

    public static int hh_sdk_text_button_selector = 2131231056;

    public static int hh_sdk_translate_spinner_selector = 2131231057;

    public static int hh_sdk_upload_error = 2131231058;

    public static int hh_sdk_upload_video = 2131231059;

    public static int hh_sdk_upload_video_icon = 2131231060;

    public static int hh_sdk_video_bg = 2131231061;

    public static int hh_sdk_vip_card_point = 2131231062;

    public static int hh_send_button_selector = 2131231063;

    public static int hh_setting_icon_address = 2131231064;

    public static int hh_setting_icon_buy_vip = 2131231065;

    public static int hh_setting_icon_code = 2131231066;

    public static int hh_setting_icon_medic = 2131231067;

    public static int hh_setting_icon_order = 2131231068;

    public static int hh_setting_icon_vip = 2131231069;

    public static int hh_speaking_anim = 2131231070;

    public static int hh_speaking_icon1 = 2131231071;

    public static int hh_speaking_icon2 = 2131231072;

    public static int hh_speaking_icon3 = 2131231073;

    public static int hh_tips_red_bg = 2131231074;

    public static int hh_translate_bg = 2131231075;

    public static int hh_translate_his_item_bg = 2131231076;

    public static int hh_translate_select_normal_bg = 2131231077;

    public static int hh_translate_select_select_bg = 2131231078;

    public static int hh_translate_select_touch_bg = 2131231079;

    public static int hh_tv_button_bg = 2131231080;

    public static int hh_tv_button_force_bg = 2131231081;

    public static int hh_tv_button_normal_bg = 2131231082;

    public static int hh_tv_button_press_bg = 2131231083;

    /**
     * Six numbers are skipped before this field: the field above holds 2131231083 and this one
     * 2131231089.
     */
    public static int hh_update_phone_bg = 2131231089;

    public static int hh_upload_photo_del_icon = 2131231090;

    public static int hh_video_camera_close = 2131231091;

    public static int hh_video_chat_icon_close_camera = 2131231092;

    public static int hh_video_chat_icon_open_camera = 2131231093;

    public static int hh_video_container_bg = 2131231094;

    public static int hh_video_container_container_bg = 2131231095;

    public static int hh_wait_expert_icon = 2131231096;

    public static int hh_waiting_change_doctor = 2131231097;

    public static int hh_watermark_bg = 2131231098;

    public static int hh_white_bg_top_radius = 2131231099;

    /**
     * Every hh_ name comes before every hhui_ name because the third character is '_' (95) in one
     * and 'u' (117) in the other. This block continues one above hh_white_bg_top_radius, at
     * 2131231100.
     */
    public static int hhui_dialog_bg = 2131231100;

    public static int hhui_icon_notify_done = 2131231101;

    public static int hhui_icon_notify_error = 2131231102;

    public static int hhui_icon_notify_info = 2131231103;

    public static int hhui_tip_dialog_bg = 2131231104;

    /**
     * The hp_ run starts at 2131231105, one above hhui_tip_dialog_bg, and ends at 2131231141 with
     * hp_vip_product_card_bg. It has 37 fields and 37 consecutive values, so inside this run the
     * values rise by exactly one per field.
     */
    public static int hp_arrow_right = 2131231105;

    public static int hp_avchat_tools_bg = 2131231106;

    public static int hp_avchat_tools_start_bg = 2131231107;

    public static int hp_black_bg = 2131231108;

    public static int hp_call_default_loading = 2131231109;

    public static int hp_call_default_loading_for_pad = 2131231110;

    public static int hp_call_icon_white = 2131231111;

    public static int hp_card_arrow = 2131231112;

    public static int hp_card_product_bg = 2131231113;

    public static int hp_card_video_icon = 2131231114;

    public static int hp_chat_card_bg = 2131231115;

    public static int hp_checkout_bg_gray_selected_gray = 2131231116;

    public static int hp_checkout_bg_gray_small = 2131231117;

    public static int hp_dash_line = 2131231118;

    public static int hp_doctor_job_icon_for_pad = 2131231119;

    /**
     * The _p and _s variants follow their base name with values one and two higher: 2131231120 and
     * 2131231121 against 2131231119 for the base.
     */
    public static int hp_doctor_job_icon_for_pad_p = 2131231120;

    public static int hp_doctor_job_icon_for_pad_s = 2131231121;

    public static int hp_doctor_job_icon_for_tv = 2131231122;

    public static int hp_doctor_job_icon_for_tv_p = 2131231123;

    public static int hp_doctor_job_icon_for_tv_s = 2131231124;

    public static int hp_doctor_receive_tv_btn = 2131231125;

    public static int hp_doctor_refuse_tv_btn = 2131231126;

    public static int hp_icon_button_close_bg = 2131231127;

    public static int hp_icon_button_close_select_bg = 2131231128;

    public static int hp_icon_close_bg = 2131231129;

    public static int hp_job_icon = 2131231130;

    public static int hp_job_tv_icon = 2131231131;

    public static int hp_line_up_image = 2131231132;

    public static int hp_line_up_image_for_pad = 2131231133;

    public static int hp_sdk_code_number_item_select_bg = 2131231134;

    public static int hp_sdk_number_code_item_bg = 2131231135;

    public static int hp_sdk_number_code_item_notify_bg = 2131231136;

    public static int hp_tips_bg = 2131231137;

    public static int hp_video_doctor_cer_icon = 2131231138;

    public static int hp_video_watermark = 2131231139;

    public static int hp_vip_card_flag_gold = 2131231140;

    public static int hp_vip_product_card_bg = 2131231141;

    /**
     * A large jump from 2131231141 on the field above to 2131231152 here, a difference of 11.
     */
    public static int ic_launcher_background = 2131231152;

    /**
     * The values leap again, from 2131231152 to 2131231224. The notification_ run then rises by
     * one per field up to 2131231234 on notification_tile_bg.
     */
    public static int notification_action_background = 2131231224;

    public static int notification_bg = 2131231225;

    public static int notification_bg_low = 2131231226;

    public static int notification_bg_low_normal = 2131231227;

    public static int notification_bg_low_pressed = 2131231228;

    public static int notification_bg_normal = 2131231229;

    public static int notification_bg_normal_pressed = 2131231230;

    public static int notification_icon_background = 2131231231;

    public static int notification_template_icon_bg = 2131231232;

    public static int notification_template_icon_low_bg = 2131231233;

    public static int notification_tile_bg = 2131231234;

    /**
     * notify_ sorts after every notification_ name because at the sixth character 'i' (105)
     * precedes 'y' (121).
     */
    public static int notify_panel_notification_icon_bg = 2131231235;

    public static int photo_rotate_icon = 2131231236;

    /**
     * The value jumps from 2131231236 on the field above to 2131231291 here, a gap of 55.
     */
    public static int selector_pickerview_btn = 2131231291;

    public static int tooltip_frame_dark = 2131231293;

    public static int tooltip_frame_light = 2131231294;

    public static int translate_spinner_bg = 2131231295;

    /**
     * The zy_ run, 2131231297 to 2131231301, closes the table and holds its largest values. A
     * field added below would need a value above 2131231301 to keep the ascending order the rest
     * of the table follows, and an unused one so that no two names share a number.
     */
    public static int zy_back_icon = 2131231297;

    public static int zy_content_card_bg = 2131231298;

    public static int zy_qr_code_placeholder = 2131231299;

    public static int zy_restrict_circle_bg = 2131231300;

    public static int zy_restrict_icon = 2131231301;
}
