package com.galmenix.android.sdk;

/**
 * Menu ids of the SDK's screens, read from the generated R.
 */
public final class MenuIds {
    public static int hh_menu_close = R.menu.hh_menu_close;
    public static int hh_menu_home_user = R.menu.hh_menu_home_user;
}
