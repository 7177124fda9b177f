/*
 * Maps layout path strings of the form layout/<name>_0 to LayoutRes ids. The static initializer
 * boxes each id when LayoutMap loads, so later assignments to LayoutRes fields are not reflected
 * in the map.
 */
package app.res;

import java.util.HashMap;

public abstract class LayoutMap {
    public static final HashMap PATHS = new HashMap(9);

    static {
        PATHS.put("layout/activity_browser_0", LayoutRes.activity_browser);
        PATHS.put("layout/activity_login_layout_0", LayoutRes.activity_login_layout);
        PATHS.put("layout/activity_web_0", LayoutRes.activity_web);
        PATHS.put("layout/activity_welcome_0", LayoutRes.activity_welcome);
        PATHS.put("layout/dialog_install_hint_layout_0", LayoutRes.dialog_install_hint_layout);
        PATHS.put("layout/hh_common_dialog_layout_0", LayoutRes.hh_common_dialog_layout);
        PATHS.put("layout/hh_common_hint_dialog_layout_0", LayoutRes.hh_common_hint_dialog_layout);
        PATHS.put("layout/hh_common_html_dialog_layout_0", LayoutRes.hh_common_html_dialog_layout);
        PATHS.put("layout/hh_version_update_layout_0", LayoutRes.hh_version_update_layout);
    }
}
