/*
 * Holds int ids under drawable-style names as public static, non-final fields of an abstract class
 * with no methods, so reads fetch the current field value and any code may reassign one. Names are
 * alphabetical and, as declared, the values rise strictly with them, from 2131230760 to
 * 2131231294, with gaps where no field is declared.
 */
package app.ui.style;

public abstract class DrawableRes {
    /**
     * A value minus 2131230760 gives its offset in this range, but gaps keep the offset from
     * matching list position: abc_btn_check_to_on_mtrl_000 has offset 5 yet is the fifth field,
     * index 4.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230760;
    public static int abc_action_bar_item_background_material = 2131230761;
    public static int abc_btn_borderless_material = 2131230762;
    public static int abc_btn_check_material = 2131230763;
    /**
     * 2131230764 is skipped before this field, and 2131230770 is skipped the same way before the
     * radio_to_on fields.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230765;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230766;
    public static int abc_btn_colored_material = 2131230767;
    public static int abc_btn_default_mtrl_shape = 2131230768;
    public static int abc_btn_radio_material = 2131230769;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230771;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230772;
    /**
     * The suffixes 00001 and 00012 differ by 11, yet these ids are consecutive, 2131230773 and
     * 2131230774, so the suffix number does not track the value.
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
    /**
     * These holo pairs, such as 2131230794 and 2131230795, keep the +1 step from _dark to _light,
     * and so does every other such pair in this table.
     */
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
     * The fields numbered 000 and 005 sit on consecutive ids, 2131230814 and 2131230815.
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
     * 2131230823 and 2131230824 are skipped between the spinner textfield field and this one.
     */
    public static int abc_switch_thumb_material = 2131230825;
    public static int abc_switch_track_mtrl_alpha = 2131230826;
    public static int abc_tab_indicator_material = 2131230827;
    public static int abc_tab_indicator_mtrl_alpha = 2131230828;
    public static int abc_text_cursor_material = 2131230829;
    /**
     * After 2131230829 the values skip three, 2131230830 to 2131230832, before the textfield
     * fields resume.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230833;
    public static int abc_textfield_default_mtrl_alpha = 2131230834;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230835;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230836;
    public static int abc_textfield_search_material = 2131230837;
    public static int abc_vector_test = 2131230838;
    /**
     * The avd_ fields start at 2131230851, leaving twelve unnamed values, 2131230839 to
     * 2131230850, after abc_vector_test.
     */
    public static int avd_hide_password = 2131230851;
    public static int avd_show_password = 2131230852;
    /**
     * The design_ fields resume at 2131230864 after eleven unnamed values and run without gaps to
     * 2131230868.
     */
    public static int design_fab_background = 2131230864;
    public static int design_ic_visibility = 2131230865;
    public static int design_ic_visibility_off = 2131230866;
    public static int design_password_eye = 2131230867;
    public static int design_snackbar_background = 2131230868;
    /**
     * This is the largest jump in the table: from 2131230868 to 2131231157, which leaves 288
     * values unnamed.
     */
    public static int ic_mtrl_chip_checked_black = 2131231157;
    public static int ic_mtrl_chip_checked_circle = 2131231158;
    public static int ic_mtrl_chip_close_circle = 2131231159;
    /**
     * This field follows a further gap of 62 values after 2131231159.
     */
    public static int mtrl_tabs_default_indicator = 2131231222;
    public static int navigation_empty_icon = 2131231223;
    /**
     * The notification_ and notify_ fields run unbroken from 2131231224 to 2131231235, twelve ids
     * in all.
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
    public static int notify_panel_notification_icon_bg = 2131231235;
    /**
     * The qmui_ fields start at 2131231237, skipping 2131231236, and all 54 of them run without a
     * gap to 2131231290.
     */
    public static int qmui_dialog_bg = 2131231237;
    public static int qmui_divider = 2131231238;
    public static int qmui_divider_bottom_bitmap = 2131231239;
    public static int qmui_divider_top_bitmap = 2131231240;
    public static int qmui_edittext_bg_border_bottom = 2131231241;
    public static int qmui_icon_checkbox_checked = 2131231242;
    public static int qmui_icon_checkbox_normal = 2131231243;
    public static int qmui_icon_checkmark = 2131231244;
    public static int qmui_icon_chevron = 2131231245;
    public static int qmui_icon_notify_done = 2131231246;
    public static int qmui_icon_notify_error = 2131231247;
    public static int qmui_icon_notify_info = 2131231248;
    public static int qmui_icon_scroll_bar = 2131231249;
    public static int qmui_icon_switch_checked = 2131231250;
    public static int qmui_icon_switch_normal = 2131231251;
    public static int qmui_icon_tip_new = 2131231252;
    public static int qmui_icon_topbar_back = 2131231253;
    /**
     * Text order decides placement: the bottom, inset, inset_left, inset_left_pressed,
     * inset_pressed and pressed variants take 2131231254 to 2131231259 in that order, so a pressed
     * variant is not always next to its base name.
     */
    public static int qmui_list_item_bg_with_border_bottom = 2131231254;
    public static int qmui_list_item_bg_with_border_bottom_inset = 2131231255;
    public static int qmui_list_item_bg_with_border_bottom_inset_left = 2131231256;
    public static int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131231257;
    public static int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131231258;
    public static int qmui_list_item_bg_with_border_bottom_pressed = 2131231259;
    public static int qmui_list_item_bg_with_border_top = 2131231260;
    public static int qmui_list_item_bg_with_border_top_inset = 2131231261;
    public static int qmui_list_item_bg_with_border_top_inset_left = 2131231262;
    public static int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131231263;
    public static int qmui_list_item_bg_with_border_top_inset_pressed = 2131231264;
    public static int qmui_list_item_bg_with_border_top_pressed = 2131231265;
    public static int qmui_list_item_bg_with_double_border = 2131231266;
    public static int qmui_list_item_bg_with_double_border_pressed = 2131231267;
    public static int qmui_popup_arrow_down = 2131231268;
    public static int qmui_popup_arrow_up = 2131231269;
    public static int qmui_popup_bg = 2131231270;
    /**
     * The qmui_s_ fields sort after qmui_popup_ because s follows p, and they hold 2131231271 to
     * 2131231283.
     */
    public static int qmui_s_checkbox = 2131231271;
    public static int qmui_s_dialog_check_mark = 2131231272;
    public static int qmui_s_icon_switch = 2131231273;
    public static int qmui_s_list_item_bg_with_border_bottom = 2131231274;
    public static int qmui_s_list_item_bg_with_border_bottom_inset = 2131231275;
    public static int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131231276;
    public static int qmui_s_list_item_bg_with_border_double = 2131231277;
    public static int qmui_s_list_item_bg_with_border_none = 2131231278;
    public static int qmui_s_list_item_bg_with_border_top = 2131231279;
    public static int qmui_s_list_item_bg_with_border_top_inset = 2131231280;
    public static int qmui_s_list_item_bg_with_border_top_inset_left = 2131231281;
    public static int qmui_s_switch_thumb = 2131231282;
    public static int qmui_s_switch_track = 2131231283;
    public static int qmui_sign_count_view_bg = 2131231284;
    /**
     * A name sorts just before any longer name it prefixes, so qmui_switch_thumb and its _checked
     * form are adjacent at 2131231285 and 2131231286.
     */
    public static int qmui_switch_thumb = 2131231285;
    public static int qmui_switch_thumb_checked = 2131231286;
    public static int qmui_switch_track = 2131231287;
    public static int qmui_switch_track_checked = 2131231288;
    public static int qmui_tip_dialog_bg = 2131231289;
    public static int qmui_tips_point = 2131231290;
    /**
     * This pair closes the table after 2131231291 and 2131231292, which have no name.
     */
    public static int tooltip_frame_dark = 2131231293;
    public static int tooltip_frame_light = 2131231294;
}
