/*
 * Releases UI state tied to a popup when it is dismissed. For a preview popup it stops the loading
 * spinner. For a member popup it hides the home activity's background overlay and resets its
 * alpha, then deselects the view that opened the popup. These two steps sit in separate try
 * blocks, so when the first fails the error is logged and the deselect still runs.
 */
package app.popup;

import app.galmenix.callbacks.HomeActionHandler;

import android.view.View;
import android.widget.PopupWindow;

import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.uikit.widget.HHLoadingView;

import app.text.ErrorText;

import app.call.MemberPopup;
import app.log.Logger;

/**
 * Dismiss handler for two popup types. Kind 0 expects a PreviewPopup and any other kind a
 * MemberPopup. A window of the other type throws ClassCastException at the cast.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final PopupWindow window;

    public PopupDismissListener(PopupWindow popupWindow, int i) {
        this.kind = i;
        this.window = popupWindow;
    }

    public final void onDismiss() {
        int i = this.kind;
        PopupWindow popupWindow = this.window;
        switch (i) {
            case 0:
                PreviewPopup previewPopup = (PreviewPopup) popupWindow;
                // getClass() runs before the try block, so a null window throws
                // NullPointerException that is not caught or logged here.
                previewPopup.getClass();
                try {
                    HHLoadingView hHLoadingView = previewPopup.loadingView;
                    if (hHLoadingView != null) {
                        // stopLoading runs only if a loading view exists; an exception it throws
                        // is logged rather than rethrown.
                        hHLoadingView.stopLoading();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    return;
                }
            default:
                MemberPopup morePopup = (MemberPopup) popupWindow;
                HomeActionHandler actionHandler = morePopup.callback;
                // Without a callback the overlay is left alone, but the trigger view is still
                // deselected below.
                if (actionHandler != null) {
                    HomeActWeb activity = actionHandler.web;
                    // This null check runs outside the try block, so an activity-less handler
                    // throws instead of logging.
                    activity.getClass();
                    try {
                        // Alpha is reset to 0 as well as hiding the view.
                        activity.getPopBg().setVisibility(View.GONE);
                        activity.getPopBg().setAlpha(0.0f);
                    } catch (Exception e2) {
                        Logger.error(ErrorText.format(e2, new StringBuilder("hidePopBg error:")));
                    }
                }
                try {
                    // A null trigger view throws NullPointerException here, which is caught and
                    // logged like any other error.
                    morePopup.triggerView.setSelected(false);
                } catch (Exception e3) {
                    Logger.error(ErrorText.format(e3, new StringBuilder("releaseUI error:")));
                }
                return;
        }
    }
}
