package app.home;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.galmenix.callbacks.HomeActionHandler;

/**
 * The home page's "more" popup. On dismissal (PopupDismissListener) the page's dimmed background,
 * reached through actionHandler, is hidden and triggerView, the view that opened it, is deselected.
 */
public final class HomeMorePopup extends PopupWindow {
    public HomeActionHandler actionHandler;
    public View triggerView;

    public HomeMorePopup(Context context) {
        super(context);
    }
}
