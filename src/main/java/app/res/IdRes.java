/*
 * Names integer ids of views as static, non-final fields. Because they are not constant
 * expressions, they cannot label switch cases, and every read fetches the current value.
 * CommentViewHolder looks up its view through the IdRes class in com.galmenix.android.sdk, not
 * this one, so editing these fields leaves it unchanged.
 */
package app.res;

public abstract class IdRes {

    /**
     * Fields are listed in ascending id order, which here is also alphabetical order by name.
     */
    public static int beta_cancel_button   = 0x7f09007d;

    public static int beta_confirm_button  = 0x7f09007e;

    public static int beta_title           = 0x7f09007f;

    public static int beta_upgrade_feature = 0x7f090080;

    public static int beta_upgrade_info    = 0x7f090081;

    public static int btn_refresh          = 0x7f09009f;

    public static int cancel               = 0x7f0900ad;

    public static int dialog_hint_cancel   = 0x7f09010a;

    public static int dialog_hint_content  = 0x7f09010b;

    public static int dialog_hint_msg      = 0x7f09010c;

    public static int dialog_hint_submit   = 0x7f09010d;

    public static int dialog_parent        = 0x7f09010e;

    public static int et_code              = 0x7f09013b;

    public static int et_phone             = 0x7f09013f;

    public static int guideline            = 0x7f090178;

    public static int hh_progress          = 0x7f0901bb;

    public static int hh_tv_dialog_close   = 0x7f0901d1;

    public static int hh_tv_version_progress = 0x7f0901d9;

    public static int hint                 = 0x7f0901e2;

    public static int iv_back              = 0x7f09020a;

    public static int submit               = 0x7f09032c;

    public static int tv_close             = 0x7f090377;

    public static int tv_privacy           = 0x7f090380;

    public static int tv_title             = 0x7f090386;

    public static int webView              = 0x7f0903ad;
}
