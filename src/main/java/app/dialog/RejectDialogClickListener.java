package app.dialog;

import android.view.View;

import com.galmenix.android.sdk.module.protocol.widget.ProtocolDialog;
import com.galmenix.android.sdk.module.protocol.widget.RejectConfirmDialog;

public final class RejectDialogClickListener implements View.OnClickListener {

    public final int action;

    public final RejectConfirmDialog dialog;

    /**
     * @param action
     * 0 dismisses the dialog and reports {@code false} to its callback;
     * any other value dismisses it and shows the protocol dialog again
     */
    public RejectDialogClickListener(final RejectConfirmDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Both branches dismiss this dialog first, so it is never left open under the protocol
        // dialog or after the result is reported.
        switch (action) {
            case 0:
                dialog.dismiss();
                // With a null callback nothing is reported, but the dialog is still dismissed.
                ResultCallback callback = dialog.listener;
                if (callback != null) {
                    callback.onProtocolResult(false);
                }
                break;
            default:
                dialog.dismiss();
                // The new protocol dialog receives the same callback, so a later choice still
                // reaches the original receiver.
                new ProtocolDialog(dialog.getContext(), dialog.protocolResult, dialog.listener).show();
        }
    }
}
