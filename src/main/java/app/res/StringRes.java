/*
 * Names integer ids of string resources as static fields of an abstract namespace class. Because
 * the fields are not final, they are not constant expressions: they cannot label switch cases, and
 * callers read the current value each time rather than an inlined copy. Entries are listed
 * alphabetically by name, and here that order also matches ascending id order.
 */
package app.res;

public abstract class StringRes {
    /**
     * The click listeners in this document get their text through StringResIds in
     * com.galmenix.android.sdk, not through these fields, so editing these fields leaves those
     * listeners unchanged.
     */
    public static int aliyun_auth_secret_info    = 0x7f12001b;
    public static int app_name                   = 0x7f12001d;
    public static int browser_close              = 0x7f120026;
    public static int dialog_button_cancel       = 0x7f120032;
    public static int dialog_button_submit       = 0x7f120033;
    public static int dialog_install_cancel      = 0x7f120034;
    public static int dialog_install_hint        = 0x7f120035;
    public static int dialog_install_submit      = 0x7f120036;
    public static int hh_tv_protocol_agree       = 0x7f12011d;
    public static int hh_tv_protocol_disagree    = 0x7f12011e;
    public static int hh_tv_protocol_start       = 0x7f12011f;
    public static int hh_tv_protocol_title       = 0x7f120120;
    public static int hh_version_update_cancel   = 0x7f120128;
    public static int hh_version_update_end      = 0x7f120129;
    public static int hh_version_update_ing      = 0x7f12012a;
    public static int hh_version_update_submit   = 0x7f12012b;
    public static int hh_version_update_title    = 0x7f12012c;
    public static int home_back_hint             = 0x7f120150;
    public static int home_url_error             = 0x7f120151;
    public static int login_btn_login            = 0x7f12019a;
    public static int login_code                 = 0x7f12019b;
    public static int login_code_input_hint      = 0x7f12019c;
    public static int login_get_code_limit       = 0x7f12019d;
    public static int login_phone                = 0x7f12019e;
    public static int login_phone_code_get       = 0x7f12019f;
    public static int login_phone_input_hint     = 0x7f1201a0;
    public static int login_privacy              = 0x7f1201a1;
    public static int login_privacy_protocol     = 0x7f1201a2;
    public static int login_protocol             = 0x7f1201a3;
    public static int login_title                = 0x7f1201a4;
    public static int net_error                  = 0x7f120209;
    public static int no_permission_hint         = 0x7f12020b;
    public static int one_click_login_fail       = 0x7f12020c;
    public static int one_click_login_success    = 0x7f12020d;
    public static int one_click_login_user_error = 0x7f12020e;
    public static int permission_hint            = 0x7f120214;
    public static int web_error                  = 0x7f12022e;
    public static int web_refresh                = 0x7f12022f;
}
