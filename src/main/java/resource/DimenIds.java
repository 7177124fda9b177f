/*
 * Holds dimension resource ids as static ints for lookups such as getDimensionPixelSize. Each
 * value must equal the id in the app's generated resources, or a lookup returns the wrong
 * dimension or throws Resources.NotFoundException.
 */
package resource;

/**
 * 管理 dimen
 */
public abstract class DimenIds {
    /**
     * The fields are not final, so they can be reassigned at runtime. Ids within a group are
     * consecutive; for example, the five compat ids run from 2131165270 to 2131165274.
     */
    public static int compat_button_inset_horizontal_material = 2131165270;
    public static int compat_button_inset_vertical_material = 2131165271;
    public static int compat_button_padding_horizontal_material = 2131165272;
    public static int compat_button_padding_vertical_material = 2131165273;
    public static int compat_control_corner_material = 2131165274;
    public static int notification_action_icon_size = 2131166055;
    public static int notification_action_text_size = 2131166056;
    public static int notification_big_circle_margin = 2131166057;
    public static int notification_content_margin_start = 2131166058;
    public static int notification_large_icon_height = 2131166059;
    public static int notification_large_icon_width = 2131166060;
    public static int notification_main_column_padding_top = 2131166061;
    public static int notification_media_narrow_margin = 2131166062;
    public static int notification_right_icon_size = 2131166063;
    public static int notification_right_side_padding_top = 2131166064;
    public static int notification_small_icon_background_padding = 2131166065;
    public static int notification_small_icon_size_as_large = 2131166066;
    public static int notification_subtext_size = 2131166067;
    public static int notification_top_pad = 2131166068;
    public static int notification_top_pad_large_text = 2131166069;
    /**
     * The pickerview ids run from 2131166072 to 2131166076, leaving a gap after
     * notification_top_pad_large_text at 2131166069.
     */
    public static int pickerview_textsize = 2131166072;
    public static int pickerview_topbar_btn_textsize = 2131166073;
    public static int pickerview_topbar_height = 2131166074;
    public static int pickerview_topbar_padding = 2131166075;
    public static int pickerview_topbar_title_textsize = 2131166076;
}
