/*
 * Public static int fields holding attribute resource ids for card background, corner radius,
 * elevation, overlap and compat-padding flags, style and content padding. The fields are not
 * final, so they are not compile-time constants and cannot be used as switch case labels.
 */
package cardview;

/**
 * CardView attribute resource ids.
 */
public abstract class CardViewAttr {
    public static int cardBackgroundColor = 2130968745;
    public static int cardCornerRadius = 2130968746;
    public static int cardElevation = 2130968747;
    public static int cardMaxElevation = 2130968749;
    public static int cardPreventCornerOverlap = 2130968750;
    public static int cardUseCompatPadding = 2130968751;
    public static int cardViewStyle = 2130968752;
    public static int contentPadding = 2130968910;
    public static int contentPaddingLeft = 2130968913;
    public static int contentPaddingRight = 2130968914;
    public static int contentPaddingTop = 2130968916;
    public static int contentPaddingBottom = 2130968911;

}
