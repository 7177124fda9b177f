/*
 * Static, non-final integer ids for three drawable resources.
 */
package app.res;

public abstract class DrawableRes {
    public static int ic_launcher = 0x7f0f0000;
    public static int icon_login   = 0x7f0f0001;
    public static int icon_welcome = 0x7f0f0002;
}
