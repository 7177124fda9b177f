/*
 * Holds integer resource ids for notification text appearance styles and compat widget styles,
 * including the CoordinatorLayout default style, as static fields that are not final and so can be
 * reassigned.
 */
package app.resources;

public abstract class StyleIds {
    public static int TextAppearance_Compat_Notification = 0x7f13022e;
    public static int TextAppearance_Compat_Notification_Info = 0x7f13022f;
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f130231;
    public static int TextAppearance_Compat_Notification_Time = 0x7f130234;
    public static int TextAppearance_Compat_Notification_Title = 0x7f130236;
    public static int Widget_Compat_NotificationActionContainer = 0x7f1303a2;
    public static int Widget_Compat_NotificationActionText = 0x7f1303a3;
    public static int Widget_Support_CoordinatorLayout = 0x7f1304d0;
}
