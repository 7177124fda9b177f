/*
 * Pairs styleable attribute arrays with index constants, in the pattern used with
 * obtainStyledAttributes. Each int[] lists attribute ids, and each Prefix_attr int is that
 * attribute's position in the array named by its prefix. So reading a typed array at
 * Banner_delay_time returns the third Banner attribute, and Banner's 17 ids match indices 0 to 16.
 */
package resource;

/**
 * Class 管理 styleable
 */
@SuppressWarnings({"unused"})
public abstract class StyleableIds {
    // A field with no initializer is 0, the first slot; the same holds for
    // FontFamilyFont_android_font, FontFamily_fontProviderAuthority and
    // pickerview_wheelview_dividerColor.
    public static int Banner_banner_default_image;
    public static int Banner_banner_layout = 1;
    public static int Banner_delay_time = 2;
    public static int Banner_image_scale_type = 3;
    public static int Banner_indicator_drawable_selected = 4;
    public static int Banner_indicator_drawable_unselected = 5;
    public static int Banner_indicator_height = 6;
    public static int Banner_indicator_margin = 7;
    public static int Banner_indicator_selected_height = 8;
    public static int Banner_indicator_selected_width = 9;
    public static int Banner_indicator_width = 10;
    public static int Banner_is_auto_play = 11;
    public static int Banner_scroll_time = 12;
    public static int Banner_title_background = 13;
    public static int Banner_title_height = 14;
    public static int Banner_title_textcolor = 15;
    public static int Banner_title_textsize = 16;
    // These are not declared in index order: android_font is 0, fontWeight 1, fontStyle 2,
    // ttcIndex 3 and fontVariationSettings 4, then the app attributes take 5 to 9.
    public static int FontFamilyFont_android_font;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int FontFamily_fontProviderAuthority;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFetchStrategy = 2;
    public static int FontFamily_fontProviderFetchTimeout = 3;
    public static int FontFamily_fontProviderPackage = 4;
    public static int FontFamily_fontProviderQuery = 5;
    public static int FontFamily_fontProviderSystemFontFamily = 6;
    public static int pickerview_wheelview_dividerColor;
    public static int pickerview_wheelview_dividerWidth = 1;
    public static int pickerview_wheelview_gravity = 2;
    public static int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static int pickerview_wheelview_textColorCenter = 4;
    public static int pickerview_wheelview_textColorOut = 5;
    public static int pickerview_wheelview_textSize = 6;

    // styleable
    public static int[] Banner = {2130968688, 2130968689, 2130968963, 2130969246, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969268, 2130969887, 2130970127, 2130970128, 2130970129,
            2130970130};
    // Seven ids, matching the FontFamily_ indices 0 to 6.
    public static int[] FontFamily = {2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
            2130969106};
    // Ten entries, matching the FontFamilyFont_ indices 0 to 9; reordering the array would shift
    // every index.
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969098, 2130969107,
            2130969108, 2130969109, 2130970165};
    // Seven entries for the pickerview_wheelview_ indices 0 to 6; the arrays are not final, so a
    // replacement must keep the same order.
    public static int[] pickerview = {2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192,
            2130970193};
}
