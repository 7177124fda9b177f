/*
 * Non-final static int resource ids for the compat shadow inset, the default elevation and the
 * default corner radius.
 */
package cardview;

public abstract class CardViewDimen {
    public static int cardview_compat_inset_shadow = 2131165266;
    public static int cardview_default_elevation = 2131165267;
    public static int cardview_default_radius = 2131165268;

}
