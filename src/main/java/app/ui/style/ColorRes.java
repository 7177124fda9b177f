/*
 * Holds a flat table of int ids, one public static field per resource-style name, in an abstract
 * class with no methods, so it cannot be created with new. The fields are not final, so they are
 * not compile-time constants: javac cannot inline them, each read fetches the current value, and
 * any code can reassign one. Names appear in alphabetical order and, as declared, the values rise
 * strictly with them, from 2131099648 to 2131100590.
 */
package app.ui.style;

public abstract class ColorRes {
    /**
     * A name ending in _dark is followed by the same name ending in _light one value higher, here
     * 2131099648 and 2131099649. Every _dark/_light pair below keeps this +1 step as declared,
     * though nothing in the code enforces it.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    /**
     * The sequence skips 2131099653 and 2131099654, and no field here holds them, so ids in this
     * table are not a dense range and cannot be computed from a field's position.
     */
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
    /**
     * The abc_tint_ fields run from 2131099667 to 2131099672 with no gaps: six consecutive ids in
     * name order.
     */
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    /**
     * This pair follows 2131099672 directly; the next field then jumps to 2131099677, leaving two
     * values unnamed.
     */
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int background_floating_material_dark = 2131099677;
    public static int background_floating_material_light = 2131099678;
    public static int background_material_dark = 2131099679;
    public static int background_material_light = 2131099680;
    /**
     * The bright_foreground_ fields occupy 2131099684 through 2131099689 as three dark/light
     * pairs; 2131099681 to 2131099683 before them have no name here.
     */
    public static int bright_foreground_disabled_material_dark = 2131099684;
    public static int bright_foreground_disabled_material_light = 2131099685;
    public static int bright_foreground_inverse_material_dark = 2131099686;
    public static int bright_foreground_inverse_material_light = 2131099687;
    public static int bright_foreground_material_dark = 2131099688;
    public static int bright_foreground_material_light = 2131099689;
    /**
     * The nine btn_ fields take the consecutive values 2131099690 to 2131099698, with disabled,
     * normal and pressed ordered alphabetically within each group.
     */
    public static int btn_filled_blue_bg_disabled = 2131099690;
    public static int btn_filled_blue_bg_normal = 2131099691;
    public static int btn_filled_blue_bg_pressed = 2131099692;
    public static int btn_ghost_blue_border_disabled = 2131099693;
    public static int btn_ghost_blue_border_normal = 2131099694;
    public static int btn_ghost_blue_border_pressed = 2131099695;
    public static int btn_ghost_blue_text_disabled = 2131099696;
    public static int btn_ghost_blue_text_normal = 2131099697;
    public static int btn_ghost_blue_text_pressed = 2131099698;
    public static int button_material_dark = 2131099699;
    public static int button_material_light = 2131099700;
    /**
     * The cardview_ fields use no _dark/_light suffix, so the +1 pair rule does not cover them,
     * even though 2131099703 and 2131099704 are adjacent.
     */
    public static int cardview_dark_background = 2131099703;
    public static int cardview_light_background = 2131099704;
    public static int cardview_shadow_end_color = 2131099705;
    public static int cardview_shadow_start_color = 2131099706;
    /**
     * After 2131099713 the values jump to 2131099735, so the 21 ids between these two design_
     * fields have no field in this class.
     */
    public static int design_bottom_navigation_shadow_color = 2131099713;
    public static int design_default_color_primary = 2131099735;
    public static int design_default_color_primary_dark = 2131099736;
    /**
     * design_error at 2131099741 leaves 2131099737 to 2131099740 unnamed; the fab shadow and
     * stroke fields after it run unbroken to 2131099748.
     */
    public static int design_error = 2131099741;
    public static int design_fab_shadow_end_color = 2131099742;
    public static int design_fab_shadow_mid_color = 2131099743;
    public static int design_fab_shadow_start_color = 2131099744;
    public static int design_fab_stroke_end_inner_color = 2131099745;
    public static int design_fab_stroke_end_outer_color = 2131099746;
    public static int design_fab_stroke_top_inner_color = 2131099747;
    public static int design_fab_stroke_top_outer_color = 2131099748;
    public static int design_snackbar_background_color = 2131099750;
    /**
     * The dim_foreground_ fields, 2131099751 to 2131099754, come right after 2131099750;
     * 2131099749 is skipped before that.
     */
    public static int dim_foreground_disabled_material_dark = 2131099751;
    public static int dim_foreground_disabled_material_light = 2131099752;
    public static int dim_foreground_material_dark = 2131099753;
    public static int dim_foreground_material_light = 2131099754;
    public static int error_color_material_dark = 2131099758;
    public static int error_color_material_light = 2131099759;
    public static int foreground_material_dark = 2131099760;
    public static int foreground_material_light = 2131099761;
    /**
     * This is the largest gap in the table: 2131099761 to 2131099861 leaves 99 values with no
     * name.
     */
    public static int highlighted_text_material_dark = 2131099861;
    public static int highlighted_text_material_light = 2131099862;
    /**
     * The material_ values start at 2131100290, 428 above 2131099862; 2131100293, between the
     * blue_grey and deep_teal fields, is also unnamed.
     */
    public static int material_blue_grey_800 = 2131100290;
    public static int material_blue_grey_900 = 2131100291;
    public static int material_blue_grey_950 = 2131100292;
    public static int material_deep_teal_200 = 2131100294;
    public static int material_deep_teal_500 = 2131100295;
    /**
     * Names sort as text, not as numbers: material_grey_50 comes after material_grey_300 and gets
     * 2131100364, between 2131100363 and material_grey_600 at 2131100365.
     */
    public static int material_grey_100 = 2131100362;
    public static int material_grey_300 = 2131100363;
    public static int material_grey_50 = 2131100364;
    public static int material_grey_600 = 2131100365;
    public static int material_grey_800 = 2131100366;
    public static int material_grey_850 = 2131100367;
    public static int material_grey_900 = 2131100368;
    /**
     * The mtrl_ values begin at 2131100446 and skip single values, such as 2131100449 between the
     * stroke selector and the text button ripple.
     */
    public static int mtrl_btn_bg_color_selector = 2131100446;
    public static int mtrl_btn_ripple_color = 2131100447;
    public static int mtrl_btn_stroke_color_selector = 2131100448;
    public static int mtrl_btn_text_btn_ripple_color = 2131100450;
    public static int mtrl_btn_text_color_disabled = 2131100451;
    public static int mtrl_btn_text_color_selector = 2131100452;
    public static int mtrl_btn_transparent_bg_color = 2131100453;
    /**
     * The mtrl_chip_ fields skip 2131100460 between close_icon_tint and text_color, so fields
     * sharing a prefix are not always adjacent.
     */
    public static int mtrl_chip_background_color = 2131100458;
    public static int mtrl_chip_close_icon_tint = 2131100459;
    public static int mtrl_chip_text_color = 2131100461;
    public static int mtrl_fab_ripple_color = 2131100468;
    /**
     * mtrl_scrim_color, at 2131100485, is 17 above mtrl_fab_ripple_color, which leaves 16 unnamed
     * values.
     */
    public static int mtrl_scrim_color = 2131100485;
    public static int mtrl_tabs_colored_ripple_color = 2131100490;
    public static int mtrl_tabs_icon_color_selector = 2131100491;
    public static int mtrl_tabs_icon_color_selector_colored = 2131100492;
    public static int mtrl_tabs_legacy_text_color_selector = 2131100493;
    public static int mtrl_tabs_ripple_color = 2131100494;
    public static int mtrl_text_btn_text_color_selector = 2131100495;
    /**
     * The textinput fields hold 2131100496 to 2131100498, then skip 2131100499 before
     * hovered_box_stroke_color.
     */
    public static int mtrl_textinput_default_box_stroke_color = 2131100496;
    public static int mtrl_textinput_disabled_color = 2131100497;
    public static int mtrl_textinput_filled_box_default_background_color = 2131100498;
    public static int mtrl_textinput_hovered_box_stroke_color = 2131100500;
    public static int notification_action_color_filter = 2131100501;
    public static int notification_icon_bg_color = 2131100502;
    /**
     * The four primary_ pairs hold 2131100514 to 2131100521, after 11 unnamed values that follow
     * 2131100502.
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
     * The 47 qmui_ fields form one unbroken run, 2131100525 to 2131100571, so each value in that
     * span has exactly one name here.
     */
    public static int qmui_btn_blue_bg = 2131100525;
    public static int qmui_btn_blue_border = 2131100526;
    public static int qmui_btn_blue_text = 2131100527;
    public static int qmui_common_list_item_text_color = 2131100528;
    /**
     * Numbered qmui_config_color_ names sort as text: 10 and 15 come before 25, 50, 60 and 75, and
     * within a number pure_black precedes white, with 50_blue first at 2131100535.
     */
    public static int qmui_config_color_10_pure_black = 2131100529;
    public static int qmui_config_color_10_white = 2131100530;
    public static int qmui_config_color_15_pure_black = 2131100531;
    public static int qmui_config_color_15_white = 2131100532;
    public static int qmui_config_color_25_pure_black = 2131100533;
    public static int qmui_config_color_25_white = 2131100534;
    public static int qmui_config_color_50_blue = 2131100535;
    public static int qmui_config_color_50_pure_black = 2131100536;
    public static int qmui_config_color_50_white = 2131100537;
    public static int qmui_config_color_60_pure_black = 2131100538;
    public static int qmui_config_color_75_pure_black = 2131100539;
    public static int qmui_config_color_75_white = 2131100540;
    public static int qmui_config_color_background = 2131100541;
    public static int qmui_config_color_background_pressed = 2131100542;
    public static int qmui_config_color_black = 2131100543;
    public static int qmui_config_color_blue = 2131100544;
    /**
     * gray_1 to gray_9 map to 2131100545 through 2131100553, so each one is 2131100544 plus its
     * digit; gray_4, for example, is 2131100548.
     */
    public static int qmui_config_color_gray_1 = 2131100545;
    public static int qmui_config_color_gray_2 = 2131100546;
    public static int qmui_config_color_gray_3 = 2131100547;
    public static int qmui_config_color_gray_4 = 2131100548;
    public static int qmui_config_color_gray_5 = 2131100549;
    public static int qmui_config_color_gray_6 = 2131100550;
    public static int qmui_config_color_gray_7 = 2131100551;
    public static int qmui_config_color_gray_8 = 2131100552;
    public static int qmui_config_color_gray_9 = 2131100553;
    public static int qmui_config_color_link = 2131100554;
    public static int qmui_config_color_pressed = 2131100555;
    public static int qmui_config_color_pure_black = 2131100556;
    public static int qmui_config_color_red = 2131100557;
    public static int qmui_config_color_separator = 2131100558;
    public static int qmui_config_color_separator_darken = 2131100559;
    public static int qmui_config_color_transparent = 2131100560;
    public static int qmui_config_color_white = 2131100561;
    public static int qmui_drawable_color_list_pressed = 2131100562;
    public static int qmui_drawable_color_list_separator = 2131100563;
    public static int qmui_group_list_section_header_text_color = 2131100564;
    public static int qmui_s_link_color = 2131100565;
    public static int qmui_s_list_item_text_color = 2131100566;
    public static int qmui_s_switch_text_color = 2131100567;
    public static int qmui_s_transparent = 2131100568;
    public static int qmui_tab_segment_bottom_line_color = 2131100569;
    public static int qmui_tab_segment_text_color = 2131100570;
    public static int qmui_topbar_text_color = 2131100571;
    /**
     * The ripple_ pair continues straight on from 2131100571 with 2131100572 and 2131100573.
     */
    public static int ripple_material_dark = 2131100572;
    public static int ripple_material_light = 2131100573;
    public static int secondary_text_default_material_dark = 2131100574;
    public static int secondary_text_default_material_light = 2131100575;
    public static int secondary_text_disabled_material_dark = 2131100576;
    public static int secondary_text_disabled_material_light = 2131100577;
    /**
     * The switch_thumb_ fields fill 2131100578 to 2131100583 as three consecutive dark/light
     * pairs.
     */
    public static int switch_thumb_disabled_material_dark = 2131100578;
    public static int switch_thumb_disabled_material_light = 2131100579;
    public static int switch_thumb_material_dark = 2131100580;
    public static int switch_thumb_material_light = 2131100581;
    public static int switch_thumb_normal_material_dark = 2131100582;
    public static int switch_thumb_normal_material_light = 2131100583;
    /**
     * This pair ends the table; 2131100584 to 2131100588 after switch_thumb_normal_material_light
     * are unnamed.
     */
    public static int tooltip_background_dark = 2131100589;
    public static int tooltip_background_light = 2131100590;
}
