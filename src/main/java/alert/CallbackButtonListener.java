/*
 * Routes a dialog button click to a PermissionDeniedCallback, choosing submit or cancel by the
 * kind set at construction, not by the dialog's which argument.
 */
package alert;

import android.content.DialogInterface;

/** A confirm dialog button: kind 0 is the positive button, 1 cancel. */
public final class CallbackButtonListener implements DialogInterface.OnClickListener {
    private final PermissionDeniedCallback callback;
    private final int kind;

    public CallbackButtonListener(PermissionDeniedCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback turns the click into nothing.
        if (callback == null) return;
        if (kind == 0) {
            callback.submit();
        } else {
            callback.cancel();
        }
    }
}
