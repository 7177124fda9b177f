/*
 * Non-final static int resource ids for the dark and light card backgrounds and the shadow start
 * and end colors.
 */
package cardview;

public abstract class CardViewColor {
    public static int cardview_dark_background = 2131099703;
    public static int cardview_light_background = 2131099704;
    public static int cardview_shadow_end_color = 2131099705;
    public static int cardview_shadow_start_color = 2131099706;
}
