/*
 * Holds a flat table of named int identifiers as public static fields of one abstract class.
 * Callers read them by name, as in ColorIds.colorPrimary, and pass the number on wherever an int
 * identifier is expected. The class has no methods and no instance state, so nothing depends on
 * call order. Across the whole file the values rise strictly from top to bottom, so no two fields
 * share a value.
 */
package com.galmenix.android.sdk;

/**
 * Being abstract stops direct instantiation with new, but a subclass can still be declared. Every
 * field is static, so no instance is ever needed to read one. None of the fields is final, so any
 * code can reassign one at run time. They are also not compile-time constants, so other classes
 * read the current value instead of inlining it. They cannot appear as case labels in a switch,
 * which needs constant expressions.
 */
public abstract class ColorIds {
    /**
     * From here the values rise by exactly one per field, from 2131099648 to 2131099680 on
     * background_material_light, thirty-three consecutive numbers. Inside such a run a name's
     * neighbour sits one higher. For example, abc_tint_default is 2131099668 and abc_tint_edittext
     * is 2131099669.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    /**
     * Dark and light variants of one name sit next to each other with the dark one first. Here the
     * values are 2131099673 and 2131099674, so light equals dark plus one throughout this and the
     * later paired runs.
     */
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int background_floating_material_dark = 2131099677;
    public static int background_floating_material_light = 2131099678;
    public static int background_material_dark = 2131099679;
    public static int background_material_light = 2131099680;
    /**
     * The sequence jumps from 2131099680 to 2131099684, so no field holds 2131099681 to
     * 2131099683. Code must not compute an identifier as the first value plus a field's position.
     * The fifth field would give 2131099652, which is abc_color_highlight_material, yet the
     * thirty-fourth gives 2131099681 instead of this field's 2131099684.
     */
    public static int bright_foreground_disabled_material_dark = 2131099684;
    public static int bright_foreground_disabled_material_light = 2131099685;
    public static int bright_foreground_inverse_material_dark = 2131099686;
    public static int bright_foreground_inverse_material_light = 2131099687;
    public static int bright_foreground_material_dark = 2131099688;
    public static int bright_foreground_material_light = 2131099689;
    /**
     * Another jump, from 2131099689 to 2131099699, leaves nine unused numbers between the
     * bright_foreground and button groups.
     */
    public static int button_material_dark = 2131099699;
    public static int button_material_light = 2131099700;
    /**
     * These three camelCase names take 2131099707 to 2131099709 after a gap of six above
     * button_material_light. Only this trio and videoBlackBg break the snake_case pattern of the
     * other names.
     */
    public static int colorAccent = 2131099707;
    public static int colorPrimary = 2131099708;
    public static int colorPrimaryDark = 2131099709;
    /**
     * The largest early gap is here, from 2131099709 to 2131099751, so forty-one numbers between
     * them belong to no field of this class.
     */
    public static int dim_foreground_disabled_material_dark = 2131099751;
    public static int dim_foreground_disabled_material_light = 2131099752;
    public static int dim_foreground_material_dark = 2131099753;
    public static int dim_foreground_material_light = 2131099754;
    /**
     * A consecutive run begins at 2131099755 and continues without a break through
     * hh_drawable_color_list_separator at 2131099792. It covers thirty-eight fields across the
     * dracula, error, foreground and first hh_ names.
     */
    public static int dracula_bottom_toolbar_apply = 2131099755;
    public static int dracula_bottom_toolbar_preview = 2131099756;
    public static int dracula_preview_bottom_toolbar_apply = 2131099757;
    public static int error_color_material_dark = 2131099758;
    public static int error_color_material_light = 2131099759;
    public static int foreground_material_dark = 2131099760;
    public static int foreground_material_light = 2131099761;
    /**
     * The hh_ group keeps ascending order through the dracula and zhihu subsets below. Each of
     * those subsets lists its names in the same order with consecutive values, for example
     * album_dropdown_count_text at 2131099771 and 2131099835.
     */
    public static int hh_bg_primary = 2131099762;
    public static int hh_bg_primary_toolbar = 2131099763;
    public static int hh_button_press_color = 2131099764;
    public static int hh_certificate_bg = 2131099765;
    public static int hh_circle_bg = 2131099766;
    public static int hh_color_gray = 2131099767;
    public static int hh_color_interval = 2131099768;
    public static int hh_color_text_blue = 2131099769;
    public static int hh_doctor_simple_bg_color = 2131099770;
    public static int hh_dracula_album_dropdown_count_text = 2131099771;
    public static int hh_dracula_album_dropdown_thumbnail_placeholder = 2131099772;
    public static int hh_dracula_album_dropdown_title_text = 2131099773;
    public static int hh_dracula_album_empty_view = 2131099774;
    public static int hh_dracula_album_popup_bg = 2131099775;
    public static int hh_dracula_bottom_toolbar_apply_text = 2131099776;
    public static int hh_dracula_bottom_toolbar_apply_text_disable = 2131099777;
    public static int hh_dracula_bottom_toolbar_bg = 2131099778;
    public static int hh_dracula_bottom_toolbar_preview_text = 2131099779;
    public static int hh_dracula_bottom_toolbar_preview_text_disable = 2131099780;
    public static int hh_dracula_capture = 2131099781;
    public static int hh_dracula_item_checkCircle_backgroundColor = 2131099782;
    public static int hh_dracula_item_checkCircle_borderColor = 2131099783;
    public static int hh_dracula_item_placeholder = 2131099784;
    public static int hh_dracula_page_bg = 2131099785;
    public static int hh_dracula_preview_bottom_toolbar_apply_text = 2131099786;
    public static int hh_dracula_preview_bottom_toolbar_apply_text_disable = 2131099787;
    public static int hh_dracula_preview_bottom_toolbar_back_text = 2131099788;
    public static int hh_dracula_primary = 2131099789;
    public static int hh_dracula_primary_dark = 2131099790;
    public static int hh_drawable_color_list_pressed = 2131099791;
    public static int hh_drawable_color_list_separator = 2131099792;
    /**
     * One number, 2131099793, is skipped between the separator entry and this one. From here the
     * run is unbroken for eighty-three fields up to hp_vip_black_press at 2131099876.
     */
    public static int hh_hint_color = 2131099794;
    public static int hh_input_bg = 2131099795;
    public static int hh_main_bg = 2131099796;
    public static int hh_order_tips_bg = 2131099797;
    public static int hh_order_tips_text = 2131099798;
    public static int hh_org_btn_color = 2131099799;
    public static int hh_org_btn_press_color = 2131099800;
    public static int hh_preview_bottom_size = 2131099801;
    public static int hh_preview_bottom_toolbar_bg = 2131099802;
    public static int hh_product_card_item_title = 2131099803;
    public static int hh_real_name_red_tips_bg = 2131099804;
    public static int hh_real_name_tips_parent = 2131099805;
    public static int hh_real_name_yellow_bg = 2131099806;
    public static int hh_real_name_yellow_tips = 2131099807;
    public static int hh_red_tips = 2131099808;
    public static int hh_rx_color = 2131099809;
    public static int hh_sdk_activate_hint_color = 2131099810;
    public static int hh_sdk_comment_button_border = 2131099811;
    public static int hh_sdk_comment_des_color = 2131099812;
    public static int hh_sdk_comment_item_color = 2131099813;
    public static int hh_sdk_comment_main_title = 2131099814;
    public static int hh_sdk_comment_not_select_color = 2131099815;
    public static int hh_sdk_comment_select_color = 2131099816;
    public static int hh_sdk_comment_separate_line_bg = 2131099817;
    public static int hh_sdk_comment_tip = 2131099818;
    public static int hh_sdk_edit_hint = 2131099819;
    public static int hh_sdk_line_color = 2131099820;
    public static int hh_text_color_common = 2131099821;
    public static int hh_translate_bg = 2131099822;
    public static int hh_translate_his_text_color = 2131099823;
    public static int hh_translate_result_item_bg_color = 2131099824;
    public static int hh_translate_spinner_normal = 2131099825;
    public static int hh_translate_spinner_select = 2131099826;
    public static int hh_translate_spinner_touch = 2131099827;
    public static int hh_translate_target_text_color = 2131099828;
    public static int hh_translate_text_color = 2131099829;
    public static int hh_ui_bg = 2131099830;
    public static int hh_update_edit_bg = 2131099831;
    public static int hh_wait_expert_tip_bg = 2131099832;
    public static int hh_wait_expert_tip_text_color = 2131099833;
    public static int hh_window_bg = 2131099834;
    public static int hh_zhihu_album_dropdown_count_text = 2131099835;
    public static int hh_zhihu_album_dropdown_thumbnail_placeholder = 2131099836;
    public static int hh_zhihu_album_dropdown_title_text = 2131099837;
    public static int hh_zhihu_album_empty_view = 2131099838;
    public static int hh_zhihu_album_popup_bg = 2131099839;
    public static int hh_zhihu_bottom_toolbar_apply_text = 2131099840;
    public static int hh_zhihu_bottom_toolbar_apply_text_disable = 2131099841;
    public static int hh_zhihu_bottom_toolbar_bg = 2131099842;
    public static int hh_zhihu_bottom_toolbar_preview_text = 2131099843;
    public static int hh_zhihu_bottom_toolbar_preview_text_disable = 2131099844;
    public static int hh_zhihu_capture = 2131099845;
    /**
     * This entry exists only in the zhihu subset, so from this point on the zhihu values sit one
     * further from their dracula counterparts. That is 63 for album_dropdown_count_text but 64 for
     * item_checkCircle_backgroundColor.
     */
    public static int hh_zhihu_check_original_radio_disable = 2131099846;
    public static int hh_zhihu_item_checkCircle_backgroundColor = 2131099847;
    public static int hh_zhihu_item_checkCircle_borderColor = 2131099848;
    public static int hh_zhihu_item_placeholder = 2131099849;
    public static int hh_zhihu_page_bg = 2131099850;
    public static int hh_zhihu_preview_bottom_toolbar_apply_text = 2131099851;
    public static int hh_zhihu_preview_bottom_toolbar_apply_text_disable = 2131099852;
    public static int hh_zhihu_preview_bottom_toolbar_back_text = 2131099853;
    public static int hh_zhihu_primary = 2131099854;
    public static int hh_zhihu_primary_dark = 2131099855;
    /**
     * The hhui_ prefix continues the same ascending run directly after hh_zhihu_primary_dark at
     * 2131099855, starting at 2131099856.
     */
    public static int hhui_config_color_75_pure_black = 2131099856;
    public static int hhui_config_color_white = 2131099857;
    public static int hhui_config_slogan_color = 2131099858;
    public static int hhui_drawable_color_list_pressed = 2131099859;
    public static int hhui_drawable_color_list_separator = 2131099860;
    public static int highlighted_text_material_dark = 2131099861;
    public static int highlighted_text_material_light = 2131099862;
    /**
     * The hp_ entries hold 2131099863 to 2131099876. The digits in names such as hp_black_28 are
     * part of the name only and do not match the field's value or its offset.
     */
    public static int hp_alpha_black = 2131099863;
    public static int hp_black_28 = 2131099864;
    public static int hp_black_32 = 2131099865;
    public static int hp_black_33 = 2131099866;
    public static int hp_black_64 = 2131099867;
    public static int hp_black_66 = 2131099868;
    public static int hp_black_96 = 2131099869;
    public static int hp_black_99 = 2131099870;
    public static int hp_hint = 2131099871;
    public static int hp_notify_red = 2131099872;
    public static int hp_sdk_alpha_black = 2131099873;
    public static int hp_sdk_blue = 2131099874;
    public static int hp_vip_black_bg = 2131099875;
    public static int hp_vip_black_press = 2131099876;
    /**
     * The widest jump in the file comes here, from 2131099876 to 2131100290, an increase of 414.
     */
    public static int material_blue_grey_800 = 2131100290;
    public static int material_blue_grey_900 = 2131100291;
    public static int material_blue_grey_950 = 2131100292;
    /**
     * A single value, 2131100293, is skipped between material_blue_grey_950 and this field.
     */
    public static int material_deep_teal_200 = 2131100294;
    public static int material_deep_teal_500 = 2131100295;
    /**
     * Values jump from 2131100295 to 2131100362. The grey entries follow name order, so
     * material_grey_50 at 2131100364 sorts after material_grey_300 rather than by its numeric
     * suffix.
     */
    public static int material_grey_100 = 2131100362;
    public static int material_grey_300 = 2131100363;
    public static int material_grey_50 = 2131100364;
    public static int material_grey_600 = 2131100365;
    public static int material_grey_800 = 2131100366;
    public static int material_grey_850 = 2131100367;
    public static int material_grey_900 = 2131100368;
    /**
     * After a gap from 2131100368, the notification and pickerview entries run consecutively from
     * 2131100501 to 2131100512.
     */
    public static int notification_action_color_filter = 2131100501;
    public static int notification_icon_bg_color = 2131100502;
    public static int notification_material_background_media_default_color = 2131100503;
    public static int pickerview_bgColor_default = 2131100504;
    public static int pickerview_bgColor_overlay = 2131100505;
    public static int pickerview_bg_topbar = 2131100506;
    public static int pickerview_timebtn_nor = 2131100507;
    public static int pickerview_timebtn_pre = 2131100508;
    public static int pickerview_topbar_title = 2131100509;
    public static int pickerview_wheelview_textcolor_center = 2131100510;
    public static int pickerview_wheelview_textcolor_divider = 2131100511;
    public static int pickerview_wheelview_textcolor_out = 2131100512;
    /**
     * The primary_ entries skip 2131100513 and then run from 2131100514 to 2131100521, alternating
     * dark and light.
     */
    public static int primary_dark_material_dark = 2131100514;
    public static int primary_dark_material_light = 2131100515;
    public static int primary_material_dark = 2131100516;
    public static int primary_material_light = 2131100517;
    public static int primary_text_default_material_dark = 2131100518;
    public static int primary_text_default_material_light = 2131100519;
    public static int primary_text_disabled_material_dark = 2131100520;
    public static int primary_text_disabled_material_light = 2131100521;
    /**
     * A further gap from 2131100521 to 2131100572 precedes twelve consecutive ripple,
     * secondary_text and switch_thumb values ending at 2131100583.
     */
    public static int ripple_material_dark = 2131100572;
    public static int ripple_material_light = 2131100573;
    public static int secondary_text_default_material_dark = 2131100574;
    public static int secondary_text_default_material_light = 2131100575;
    public static int secondary_text_disabled_material_dark = 2131100576;
    public static int secondary_text_disabled_material_light = 2131100577;
    public static int switch_thumb_disabled_material_dark = 2131100578;
    public static int switch_thumb_disabled_material_light = 2131100579;
    public static int switch_thumb_material_dark = 2131100580;
    public static int switch_thumb_material_light = 2131100581;
    public static int switch_thumb_normal_material_dark = 2131100582;
    public static int switch_thumb_normal_material_light = 2131100583;
    /**
     * The tooltip and video entries take 2131100589 to 2131100593, after a gap of five above
     * switch_thumb_normal_material_light.
     */
    public static int tooltip_background_dark = 2131100589;
    public static int tooltip_background_light = 2131100590;
    public static int videoBlackBg = 2131100591;
    public static int video_call_peer_close_camera_text_color = 2131100592;
    public static int video_call_peer_close_camera_text_shadow = 2131100593;
    /**
     * The value 2131100594 is skipped, then the run resumes at 2131100595 for the remaining zhihu
     * and zy_in_back names.
     */
    public static int zhihu_bottom_toolbar_apply = 2131100595;
    public static int zhihu_bottom_toolbar_preview = 2131100596;
    public static int zhihu_preview_bottom_toolbar_apply = 2131100597;
    public static int zy_in_back_description_color = 2131100598;
    public static int zy_in_back_qr_text_color = 2131100599;
    /**
     * This is the largest value in the table, 2131100600, which is well below Integer.MAX_VALUE of
     * 2147483647, so every value here is a positive int. The span from the first field is 952,
     * while the class declares 224 fields.
     */
    public static int zy_in_back_title_color = 2131100600;
}
