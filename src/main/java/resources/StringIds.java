/*
 * Holds a flat table of named int identifiers as public static fields, which other code reads as
 * StringIds.name without any instance. Each field gets its value from a literal initializer when
 * the class is initialized, and nothing in the class itself reads or changes them afterward. Down
 * the listing the names run in alphabetical order and the values climb, by one inside each run and
 * with jumps between runs. So every initial value is distinct and traces back to exactly one name.
 */
package resources;

/**
 * Abstract and with no declared constructor, so the compiler supplies a default one but rejects
 * new StringIds(). Every member here is static, so no instance is ever needed to read a value, and
 * the class carries no per-instance state.
 */
public abstract class StringIds {
    /**
     * These fields are public static but not final, so none of them is a constant variable in the
     * Java sense. They cannot serve as case labels in a switch, are not folded into callers at
     * compile time, and each use reads the single static copy at run time. Any code that can see
     * the class may assign one, and later readers see the assigned value. The first read of any
     * field initializes the class, which runs these initializers from top to bottom.
     */
    public static int abc_action_bar_home_description = 2131886080;
    /**
     * The first run covers the 27 abc_ fields, from abc_action_bar_home_description at 2131886080
     * to abc_toolbar_collapse_description at 2131886106. Each value is one more than the value
     * above it, so this field holds 2131886080 + 1 = 2131886081. The step is one only inside a
     * run, so always take an identifier from its own field rather than computing it from a
     * neighbour.
     */
    public static int abc_action_bar_up_description = 2131886081;
    public static int abc_action_menu_overflow_description = 2131886082;
    public static int abc_action_mode_done = 2131886083;
    public static int abc_activity_chooser_view_see_all = 2131886084;
    public static int abc_activitychooserview_choose_application = 2131886085;
    public static int abc_capital_off = 2131886086;
    public static int abc_capital_on = 2131886087;
    public static int abc_menu_alt_shortcut_label = 2131886088;
    public static int abc_menu_ctrl_shortcut_label = 2131886089;
    public static int abc_menu_delete_shortcut_label = 2131886090;
    public static int abc_menu_enter_shortcut_label = 2131886091;
    public static int abc_menu_function_shortcut_label = 2131886092;
    public static int abc_menu_meta_shortcut_label = 2131886093;
    public static int abc_menu_shift_shortcut_label = 2131886094;
    public static int abc_menu_space_shortcut_label = 2131886095;
    public static int abc_menu_sym_shortcut_label = 2131886096;
    public static int abc_prepend_shortcut_label = 2131886097;
    public static int abc_search_hint = 2131886098;
    public static int abc_searchview_description_clear = 2131886099;
    public static int abc_searchview_description_query = 2131886100;
    public static int abc_searchview_description_search = 2131886101;
    public static int abc_searchview_description_submit = 2131886102;
    public static int abc_searchview_description_voice = 2131886103;
    public static int abc_shareactionprovider_share_with = 2131886104;
    public static int abc_shareactionprovider_share_with_application = 2131886105;
    public static int abc_toolbar_collapse_description = 2131886106;
    /**
     * The value jumps from 2131886106 to 2131886109, a step of three. Offset arithmetic from the
     * top of the table already fails here: app_name is the 28th field, but 2131886080 + 27 gives
     * 2131886107, which no field in this listing holds.
     */
    public static int app_name = 2131886109;
    /**
     * The value jumps by 31, from 2131886109 to 2131886140, and opens the longest run. It has 225
     * hh_ fields with step one, ending at hh_translate_target_to with 2131886364. Inside the run a
     * field k places below this one holds 2131886140 + k; hh_close, 69 places down, holds
     * 2131886209.
     */
    public static int hh_activate_length_tip = 2131886140;
    public static int hh_activate_success = 2131886141;
    public static int hh_activate_title = 2131886142;
    public static int hh_add_member_max_tips = 2131886143;
    public static int hh_add_member_phone_hint = 2131886144;
    public static int hh_add_member_phone_title = 2131886145;
    public static int hh_album_name_all = 2131886146;
    public static int hh_alert_change_doctor_fail_tips = 2131886147;
    public static int hh_alert_change_doctor_tips = 2131886148;
    public static int hh_alert_common_cancel = 2131886149;
    public static int hh_alert_common_submit = 2131886150;
    public static int hh_alert_confirm_btn = 2131886151;
    public static int hh_alert_edit_confirm = 2131886152;
    public static int hh_alert_edit_member = 2131886153;
    public static int hh_alert_edit_member_for_service = 2131886154;
    public static int hh_alert_i_known = 2131886155;
    public static int hh_audio_record_error = 2131886156;
    public static int hh_auth_apply_btn = 2131886157;
    public static int hh_auth_dialog_content = 2131886158;
    public static int hh_auth_dialog_title = 2131886159;
    public static int hh_auth_refuse_btn = 2131886160;
    public static int hh_av_accept_btn = 2131886161;
    public static int hh_av_broke = 2131886162;
    public static int hh_av_calling_busy = 2131886163;
    public static int hh_av_change_camera = 2131886164;
    public static int hh_av_change_doctor = 2131886165;
    public static int hh_av_chat_error_tips = 2131886166;
    public static int hh_av_chat_wait_appoint_tip = 2131886167;
    public static int hh_av_chat_wait_expert_tip = 2131886168;
    public static int hh_av_doctor_income_hint = 2131886169;
    public static int hh_av_hangup_btn = 2131886170;
    public static int hh_av_no_permission = 2131886171;
    public static int hh_av_other_error = 2131886172;
    public static int hh_av_other_platform = 2131886173;
    public static int hh_av_refuse_btn = 2131886174;
    public static int hh_av_remote_cancel = 2131886175;
    public static int hh_av_switch_audio_model = 2131886176;
    public static int hh_av_video_more = 2131886177;
    public static int hh_av_waiting_accept = 2131886178;
    public static int hh_av_waiting_connect = 2131886179;
    public static int hh_button_apply = 2131886180;
    public static int hh_button_apply_default = 2131886181;
    public static int hh_button_back = 2131886182;
    public static int hh_button_ok = 2131886183;
    public static int hh_button_original = 2131886184;
    public static int hh_button_preview = 2131886185;
    public static int hh_button_sure = 2131886186;
    public static int hh_button_sure_default = 2131886187;
    public static int hh_buy_drug_child_parent_tips = 2131886188;
    public static int hh_call_dialog_title = 2131886189;
    public static int hh_call_dialog_title_bottom = 2131886190;
    public static int hh_call_protocol_alert = 2131886191;
    public static int hh_call_protocol_str = 2131886192;
    public static int hh_cancel = 2131886193;
    public static int hh_card_del_btn_cancel = 2131886194;
    public static int hh_card_del_btn_del = 2131886195;
    public static int hh_card_del_message_tips = 2131886196;
    public static int hh_card_drug_rx_sample = 2131886197;
    public static int hh_card_expert_date_name = 2131886198;
    public static int hh_card_expert_date_time = 2131886199;
    public static int hh_card_expert_success = 2131886200;
    public static int hh_card_expert_title = 2131886201;
    public static int hh_card_health_report_button = 2131886202;
    public static int hh_card_id_take_photo_title = 2131886203;
    public static int hh_carton_tips = 2131886204;
    public static int hh_certificate_land_close = 2131886205;
    public static int hh_change_doctor_ok = 2131886206;
    public static int hh_chat_audio_expert_tip = 2131886207;
    public static int hh_chine_phone_start_show = 2131886208;
    public static int hh_close = 2131886209;
    public static int hh_coming_cancel = 2131886210;
    public static int hh_comment_anonymous_submit = 2131886211;
    public static int hh_comment_button_commit = 2131886212;
    public static int hh_comment_change_doctor = 2131886213;
    public static int hh_comment_complaint = 2131886214;
    public static int hh_comment_feedback_content_hint = 2131886215;
    public static int hh_comment_feedback_phone_hint = 2131886216;
    public static int hh_comment_main_need = 2131886217;
    public static int hh_comment_main_not_need = 2131886218;
    public static int hh_comment_main_tip = 2131886219;
    public static int hh_comment_main_title = 2131886220;
    public static int hh_comment_other_say = 2131886221;
    public static int hh_comment_other_want_say = 2131886222;
    public static int hh_comment_satisfaction_evaluation = 2131886223;
    public static int hh_comment_satisfaction_title = 2131886224;
    public static int hh_comment_thanks_for_comment = 2131886225;
    public static int hh_comment_thanks_you = 2131886226;
    public static int hh_comment_title = 2131886227;
    public static int hh_count_down_d = 2131886228;
    public static int hh_count_down_h = 2131886229;
    public static int hh_count_down_m = 2131886230;
    public static int hh_count_down_s = 2131886231;
    public static int hh_dev_tips = 2131886232;
    public static int hh_doctor_add_chat_tips = 2131886233;
    public static int hh_doctor_job_age = 2131886234;
    public static int hh_doctor_leave_chat_tips = 2131886235;
    public static int hh_drug_add_count_bottom_tips = 2131886236;
    public static int hh_drug_add_count_btn_title = 2131886237;
    public static int hh_drug_add_count_sub_tips = 2131886238;
    public static int hh_drug_add_count_sub_tips_choose = 2131886239;
    public static int hh_drug_add_count_tips = 2131886240;
    public static int hh_drug_add_count_title = 2131886241;
    public static int hh_drug_card_buy_for_re_call = 2131886242;
    public static int hh_drug_card_has_real_name_tips = 2131886243;
    public static int hh_drug_card_real_name_tips = 2131886244;
    public static int hh_empty_text = 2131886245;
    public static int hh_error_file_type = 2131886246;
    public static int hh_error_no_video_activity = 2131886247;
    public static int hh_error_over_count = 2131886248;
    public static int hh_error_over_count_default = 2131886249;
    public static int hh_error_over_original_count = 2131886250;
    public static int hh_error_over_original_size = 2131886251;
    public static int hh_error_over_quality = 2131886252;
    public static int hh_error_tip_chat_connect_over_time = 2131886253;
    public static int hh_error_type_conflict = 2131886254;
    public static int hh_error_under_quality = 2131886255;
    public static int hh_expert_video_card_tips = 2131886256;
    public static int hh_face_verify_btn_title = 2131886257;
    public static int hh_face_verify_info_id_card = 2131886258;
    public static int hh_face_verify_info_name = 2131886259;
    public static int hh_face_verify_info_tips = 2131886260;
    public static int hh_face_verify_tip = 2131886261;
    public static int hh_face_web_title = 2131886262;
    public static int hh_guardian_face_verify_btn_title = 2131886263;
    public static int hh_headphone_state = 2131886264;
    public static int hh_headphone_state_head = 2131886265;
    public static int hh_headphone_state_head_in = 2131886266;
    public static int hh_headphone_state_head_no = 2131886267;
    public static int hh_headphone_state_head_out = 2131886268;
    public static int hh_health_manager_time_hint = 2131886269;
    public static int hh_health_manager_wait_tip = 2131886270;
    public static int hh_home_notify_real_name = 2131886271;
    public static int hh_home_title = 2131886272;
    public static int hh_member_info_title = 2131886273;
    public static int hh_members_invite_dialog_other = 2131886274;
    public static int hh_members_invite_dialog_title = 2131886275;
    public static int hh_multi_cancel_tips = 2131886276;
    public static int hh_multi_hearer_state_title_busy = 2131886277;
    public static int hh_multi_hearer_state_title_busy_tips = 2131886278;
    public static int hh_multi_hearer_state_title_leave = 2131886279;
    public static int hh_multi_hearer_state_title_leave_tips = 2131886280;
    public static int hh_multi_incoming_title = 2131886281;
    public static int hh_multi_wait_doctor_join = 2131886282;
    public static int hh_not_agree_tip = 2131886283;
    public static int hh_ocr_passport_empty = 2131886284;
    public static int hh_pdf_select_title = 2131886285;
    public static int hh_pdf_upload_success = 2131886286;
    public static int hh_permission_alert_setting = 2131886287;
    public static int hh_permission_cancel = 2131886288;
    public static int hh_permission_go_setting = 2131886289;
    public static int hh_permission_sdcard_no_grand = 2131886290;
    public static int hh_permission_tips = 2131886291;
    public static int hh_photo_grid_capture = 2131886292;
    public static int hh_photo_tips = 2131886293;
    public static int hh_photo_upload_success = 2131886294;
    public static int hh_privacy_button_cancel = 2131886295;
    public static int hh_privacy_button_ok = 2131886296;
    public static int hh_product_rights_more_title = 2131886297;
    public static int hh_protocol_title = 2131886298;
    /**
     * The hh_real_name_ fields fill one contiguous block, from 2131886299 here to
     * hh_real_name_video_change_member at 2131886322. Names with a near prefix, such as
     * hp_real_name_title at 2131886474, lie in a different run. A test on a value range therefore
     * does not stand in for a test on a name prefix.
     */
    public static int hh_real_name_act_title = 2131886299;
    public static int hh_real_name_alert_tip_cancel = 2131886300;
    public static int hh_real_name_alert_tip_submit = 2131886301;
    public static int hh_real_name_already = 2131886302;
    public static int hh_real_name_already_reselect = 2131886303;
    public static int hh_real_name_default_name = 2131886304;
    public static int hh_real_name_dialog_subtitle = 2131886305;
    public static int hh_real_name_dialog_title = 2131886306;
    public static int hh_real_name_empty = 2131886307;
    public static int hh_real_name_for_call_text = 2131886308;
    public static int hh_real_name_for_only_save_text = 2131886309;
    public static int hh_real_name_info_match_no = 2131886310;
    public static int hh_real_name_info_match_no_cancel = 2131886311;
    public static int hh_real_name_info_match_no_submit = 2131886312;
    public static int hh_real_name_less_7_alert_msg = 2131886313;
    public static int hh_real_name_less_7_tip = 2131886314;
    public static int hh_real_name_no = 2131886315;
    public static int hh_real_name_no_change = 2131886316;
    public static int hh_real_name_rx_top_tips = 2131886317;
    public static int hh_real_name_save_text = 2131886318;
    public static int hh_real_name_select_member = 2131886319;
    public static int hh_real_name_select_member_cancel = 2131886320;
    public static int hh_real_name_tips_in_video = 2131886321;
    public static int hh_real_name_video_change_member = 2131886322;
    public static int hh_relation_default_other = 2131886323;
    public static int hh_relation_default_self = 2131886324;
    public static int hh_rts_error = 2131886325;
    public static int hh_rts_loading_failed = 2131886326;
    public static int hh_rts_loading_text = 2131886327;
    public static int hh_rx_create_title = 2131886328;
    public static int hh_sdk_back = 2131886329;
    public static int hh_sdk_back_home = 2131886330;
    public static int hh_sdk_card_button_wait_expert = 2131886331;
    public static int hh_sdk_change_doctor_fail = 2131886332;
    public static int hh_sdk_doctor_busy_tips = 2131886333;
    public static int hh_sdk_flash_error = 2131886334;
    public static int hh_sdk_income_in_video_hint = 2131886335;
    public static int hh_sdk_menu_close = 2131886336;
    public static int hh_sdk_more_function_title = 2131886337;
    public static int hh_sdk_multi_call_self_tips = 2131886338;
    public static int hh_sdk_net_error = 2131886339;
    public static int hh_sdk_net_exception = 2131886340;
    public static int hh_sdk_net_json_error = 2131886341;
    public static int hh_sdk_net_time_out = 2131886342;
    public static int hh_sdk_ok = 2131886343;
    public static int hh_sdk_pay_success_tips = 2131886344;
    public static int hh_sdk_rts_end = 2131886345;
    public static int hh_sdk_rts_loading = 2131886346;
    public static int hh_sdk_rx_title = 2131886347;
    public static int hh_sdk_ssl_alert_button_cancel = 2131886348;
    public static int hh_sdk_ssl_alert_button_ok = 2131886349;
    public static int hh_sdk_ssl_verify_failed = 2131886350;
    public static int hh_sdk_upload_success_tips = 2131886351;
    public static int hh_sdk_upload_tips = 2131886352;
    public static int hh_self_face_verify_btn_title = 2131886353;
    public static int hh_setting_title = 2131886354;
    public static int hh_status_in_video = 2131886355;
    public static int hh_submit_btn_doing_text = 2131886356;
    public static int hh_submit_real_name_data_success = 2131886357;
    public static int hh_take_photo_send = 2131886358;
    public static int hh_third_service_cannot_for_member = 2131886359;
    public static int hh_tip_headphone = 2131886360;
    public static int hh_translate_loading_test = 2131886361;
    public static int hh_translate_target_cn = 2131886362;
    public static int hh_translate_target_format = 2131886363;
    public static int hh_translate_target_to = 2131886364;
    /**
     * After 2131886364 the next value is 2131886369, a jump of five. That starts a seven-field run
     * of hh_tv_qr_ and hh_upload_ names, ending with hh_upload_img_tip at 2131886375.
     */
    public static int hh_tv_qr_close = 2131886369;
    public static int hh_tv_qr_countdown = 2131886370;
    public static int hh_tv_qr_hint = 2131886371;
    public static int hh_tv_qr_subtitle = 2131886372;
    public static int hh_tv_qr_title = 2131886373;
    public static int hh_upload_image_path_error = 2131886374;
    public static int hh_upload_img_tip = 2131886375;
    /**
     * The value jumps by six, from 2131886375 to 2131886381. It starts a run of 34 fields with
     * step one that ends with hh_waiting_room_num_start at 2131886414.
     */
    public static int hh_video_callback_accept = 2131886381;
    public static int hh_video_callback_refuse = 2131886382;
    public static int hh_video_callback_show = 2131886383;
    public static int hh_video_change_audio_success = 2131886384;
    public static int hh_video_change_fast = 2131886385;
    public static int hh_video_change_video_success = 2131886386;
    public static int hh_video_chat_camera_closed = 2131886387;
    public static int hh_video_chat_close_camera = 2131886388;
    public static int hh_video_chat_open_camera = 2131886389;
    public static int hh_video_comment_complaint_empty = 2131886390;
    public static int hh_video_connect_str = 2131886391;
    public static int hh_video_end_tip = 2131886392;
    public static int hh_video_need_pay = 2131886393;
    public static int hh_video_need_pay_cancel = 2131886394;
    public static int hh_video_need_pay_submit = 2131886395;
    public static int hh_video_other_in = 2131886396;
    public static int hh_video_other_out = 2131886397;
    public static int hh_video_transfer_call_text = 2131886398;
    public static int hh_video_upload_error = 2131886399;
    public static int hh_video_upload_success = 2131886400;
    public static int hh_video_voice_camera_switch = 2131886401;
    public static int hh_video_voice_flash_open = 2131886402;
    public static int hh_waiting_cancel_doctor_cancle = 2131886403;
    public static int hh_waiting_cancel_doctor_submit = 2131886404;
    public static int hh_waiting_cancel_doctor_tips = 2131886405;
    /**
     * Use field names exactly as written. hh_waiting_cancle (2131886406) and
     * hh_waiting_cancel_doctor_cancle (2131886403) are separate fields with different values. A
     * reference with a near but different spelling fails to compile rather than resolving to some
     * other value.
     */
    public static int hh_waiting_cancle = 2131886406;
    public static int hh_waiting_change_doctor = 2131886407;
    public static int hh_waiting_change_doctor_cancle = 2131886408;
    public static int hh_waiting_change_doctor_submit = 2131886409;
    public static int hh_waiting_change_doctor_tips = 2131886410;
    public static int hh_waiting_room_ing = 2131886411;
    public static int hh_waiting_room_num = 2131886412;
    public static int hh_waiting_room_num_end = 2131886413;
    public static int hh_waiting_room_num_start = 2131886414;
    /**
     * The value jumps by four, from 2131886414 to 2131886418, and starts a run of 70 hp_ fields
     * that ends with hp_vip_content_title at 2131886487. Inside the run the same rule of base plus
     * position holds: hp_save, 60 places below, holds 2131886418 + 60 = 2131886478.
     */
    public static int hp_add_member_and_call = 2131886418;
    public static int hp_add_member_birthday_hint = 2131886419;
    public static int hp_add_member_birthday_title = 2131886420;
    public static int hp_add_member_name_hint = 2131886421;
    public static int hp_add_member_name_title = 2131886422;
    public static int hp_add_member_relation_hint = 2131886423;
    public static int hp_add_member_sex_hint = 2131886424;
    public static int hp_add_member_sex_title = 2131886425;
    public static int hp_address_title = 2131886426;
    public static int hp_call_alert_multi_tips = 2131886427;
    public static int hp_call_permission_tips = 2131886428;
    public static int hp_call_select_member_title = 2131886429;
    public static int hp_call_wait_str = 2131886430;
    public static int hp_card_detail_text = 2131886431;
    public static int hp_card_detail_text_end = 2131886432;
    public static int hp_card_drug_btn = 2131886433;
    public static int hp_card_drug_but_btn_order = 2131886434;
    public static int hp_card_drug_buy_btn = 2131886435;
    public static int hp_card_drug_name_title = 2131886436;
    public static int hp_card_drug_title = 2131886437;
    public static int hp_card_drug_title_can_not_buy = 2131886438;
    public static int hp_card_summary_name_title = 2131886439;
    public static int hp_card_summary_time_title = 2131886440;
    public static int hp_doctor_change_title = 2131886441;
    public static int hp_doctor_expert_info = 2131886442;
    public static int hp_doctor_job_title = 2131886443;
    public static int hp_drug_buy_success_tips = 2131886444;
    public static int hp_flash_title = 2131886445;
    public static int hp_home_call_text = 2131886446;
    public static int hp_id_card_active_error = 2131886447;
    public static int hp_id_card_ral = 2131886448;
    public static int hp_invitation_auto_set_hint = 2131886449;
    public static int hp_invite_expert_video_mini_title = 2131886450;
    public static int hp_invite_share_hint = 2131886451;
    public static int hp_invite_share_hint_cancel = 2131886452;
    public static int hp_invite_share_hint_submit = 2131886453;
    public static int hp_invite_video_mini_title = 2131886454;
    public static int hp_line_up_timeout = 2131886455;
    public static int hp_local_phone_call = 2131886456;
    public static int hp_member_ral = 2131886457;
    public static int hp_multi_error_tips = 2131886458;
    public static int hp_other_id_card_error = 2131886459;
    public static int hp_other_id_card_photo_empty = 2131886460;
    public static int hp_parent_real_name_title = 2131886461;
    public static int hp_prescription_tip = 2131886462;
    public static int hp_real_id_hint = 2131886463;
    public static int hp_real_id_title = 2131886464;
    public static int hp_real_name_account_name = 2131886465;
    public static int hp_real_name_bottom_tip = 2131886466;
    public static int hp_real_name_hint = 2131886467;
    public static int hp_real_name_id_card_empty_tips = 2131886468;
    public static int hp_real_name_id_card_tips = 2131886469;
    public static int hp_real_name_name_tips = 2131886470;
    public static int hp_real_name_phone_empty_tips = 2131886471;
    public static int hp_real_name_phone_error_tips = 2131886472;
    public static int hp_real_name_tips = 2131886473;
    public static int hp_real_name_title = 2131886474;
    public static int hp_real_other_id_title = 2131886475;
    public static int hp_real_phone_hint = 2131886476;
    public static int hp_real_phone_title = 2131886477;
    public static int hp_save = 2131886478;
    public static int hp_save_image_tips = 2131886479;
    public static int hp_video_camera_title = 2131886480;
    public static int hp_video_chat_to_audio = 2131886481;
    public static int hp_video_chat_to_video = 2131886482;
    public static int hp_video_chat_translate_off = 2131886483;
    public static int hp_video_chat_translate_on = 2131886484;
    public static int hp_video_invite_title = 2131886485;
    public static int hp_vip_card_des = 2131886486;
    public static int hp_vip_content_title = 2131886487;
    /**
     * This is the largest step in the listing, from 2131886487 to 2131886602, a gap of 115. The
     * run holds only this one field, and the next value, 2131886622, is another 20 above it.
     */
    public static int net_poor_tip = 2131886602;
    /**
     * The eight pickerview_ fields form a step-one run from 2131886622 to 2131886629. Their order
     * follows the names alphabetically, so from pickerview_cancel to pickerview_year the position
     * in the block gives the value, as 2131886622 + position.
     */
    public static int pickerview_cancel = 2131886622;
    public static int pickerview_day = 2131886623;
    public static int pickerview_hours = 2131886624;
    public static int pickerview_minutes = 2131886625;
    public static int pickerview_month = 2131886626;
    public static int pickerview_seconds = 2131886627;
    public static int pickerview_submit = 2131886628;
    public static int pickerview_year = 2131886629;
    /**
     * The value steps by two, from 2131886629 to 2131886631. The single-field run after it,
     * status_bar_notification_info_overflow, steps by six more to 2131886637, and a step of three
     * then leads into the last run.
     */
    public static int search_menu_title = 2131886631;
    public static int status_bar_notification_info_overflow = 2131886637;
    /**
     * The final run holds seven zy_in_back_ fields, from 2131886640 to 2131886646, with step one.
     */
    public static int zy_in_back_button_back = 2131886640;
    public static int zy_in_back_description = 2131886641;
    public static int zy_in_back_icon_description = 2131886642;
    public static int zy_in_back_qr_code_click_hint = 2131886643;
    public static int zy_in_back_qr_code_description = 2131886644;
    public static int zy_in_back_qr_code_text = 2131886645;
    /**
     * At 2131886646 this is the highest value in the table, 15597001 below Integer.MAX_VALUE, so
     * every value here fits in a positive int. None of the initial values is zero or negative, so
     * a sentinel of 0 or -1 cannot equal any of them. In total, 382 fields spread over the 567
     * values from 2131886080 to 2131886646, and the remaining 185 values in that span belong to no
     * field of this class.
     */
    public static int zy_in_back_title = 2131886646;
}
