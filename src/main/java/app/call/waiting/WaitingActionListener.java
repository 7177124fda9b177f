/*
 * Handles the waiting room's two buttons by opening a confirmation dialog: kind 0 asks about
 * cancelling the call, and any other kind asks about changing the doctor. Each dialog is built on
 * the owner's context and cannot be dismissed by back or by an outside tap. The confirm choice
 * goes to a WaitRoomDialogListener that carries the owner and the matching kind code.
 * HhSdkUtils.isDoubleClick gates both branches, so a rapid second tap does not open a second
 * dialog.
 */
package app.call.waiting;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.tim.HhSdkUtils;

public final class WaitingActionListener implements View.OnClickListener {

    public final int kind;
    public final WaitingRoomCall owner;

    public WaitingActionListener(WaitingRoomCall owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // confirm dialog for cancelling the call
                if (!HhSdkUtils.isDoubleClick()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                    builder.setMessage(StringResIds.hh_waiting_cancel_doctor_tips);
                    int submitText = StringResIds.hh_waiting_cancel_doctor_submit;
                    // The submit label is placed on the negative button, so the confirming
                    // listener is wired there. The positive button gets the cancel label and a
                    // DialogDismissListener of the same kind.
                    WaitRoomDialogListener confirmListener = new WaitRoomDialogListener(owner, 0);
                    builder.setNegativeButton(submitText, confirmListener);
                    builder.setPositiveButton(StringResIds.hh_waiting_cancel_doctor_cancle, new DialogDismissListener(0));
                    builder.setCancelable(false);
                    builder.show();
                }
                break;
            default:
                // confirm dialog for changing the doctor
                if (!HhSdkUtils.isDoubleClick()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                    builder.setMessage(StringResIds.hh_waiting_change_doctor_tips);
                    int submitText = StringResIds.hh_waiting_change_doctor_submit;
                    WaitRoomDialogListener confirmListener = new WaitRoomDialogListener(owner, 1);
                    builder.setNegativeButton(submitText, confirmListener);
                    builder.setPositiveButton(StringResIds.hh_waiting_change_doctor_cancle, new DialogDismissListener(1));
                    builder.setCancelable(false);
                    builder.show();
                }
                break;
        }
    }
}
