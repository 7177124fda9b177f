/*
 * Click handler for a PreviewPopup whose action is fixed at construction. Kind 0 reloads the
 * popup's stored image URL. Every other kind dismisses the popup and logs the message of any
 * exception the dismissal throws.
 */
package app.popup;

import android.view.View;

import app.log.Logger;

public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    public final PreviewPopup popup;

    public PopupClickListener(PreviewPopup previewPopup, int i) {
        this.kind = i;
        this.popup = previewPopup;
    }

    public final void onClick(View view) {
        int i = this.kind;
        PreviewPopup previewPopup = this.popup;
        switch (i) {
            case 0:
                String str = previewPopup.imageUrl;
                // Nothing is loaded until a URL has been stored; loadImage also ignores empty
                // text.
                if (str != null) {
                    previewPopup.loadImage(str);
                    return;
                }
                return;
            case 1:
                // An exception from dismiss is logged and not rethrown, so it does not propagate
                // out of the click.
                try {
                    previewPopup.dismiss();
                    return;
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                    return;
                }
            default:
                try {
                    previewPopup.dismiss();
                    return;
                } catch (Exception e2) {
                    Logger.error(e2.getMessage());
                    return;
                }
        }
    }
}
