/*
 * Names integer ids of the nine layouts that LayoutMap keys by path; the fields are not final, so
 * LayoutMap holds whatever values they have when it is initialized.
 */
package app.res;

public abstract class LayoutRes {
    public static int activity_browser           = 0x7f0c001c;
    public static int activity_login_layout      = 0x7f0c0027;
    public static int activity_web               = 0x7f0c0029;
    public static int activity_welcome           = 0x7f0c002a;
    public static int dialog_install_hint_layout = 0x7f0c0041;
    public static int hh_common_dialog_layout    = 0x7f0c0075;
    public static int hh_common_hint_dialog_layout = 0x7f0c0076;
    public static int hh_common_html_dialog_layout = 0x7f0c0077;
    public static int hh_version_update_layout     = 0x7f0c00a3;
}
