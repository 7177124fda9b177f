package app.call.waiting;

import android.view.View;

import androidx.appcompat.app.i_2;
import androidx.appcompat.app.l_2;

import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.tim.HhSdkUtils;

/**
 * Click handler for the waiting-room buttons. Kind 0 asks to cancel the call, and any other kind
 * asks to change the doctor.
 */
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
                    l_2 builder = new l_2(owner.context);
                    builder.b(StringResIds.hh_waiting_cancel_doctor_tips);
                    int submitText = StringResIds.hh_waiting_cancel_doctor_submit;
                    // The confirm listener gets the same kind, so its action matches the question
                    // shown.
                    WaitingConfirmListener confirmListener = new WaitingConfirmListener(owner, 0);
                    i_2 params = builder.a;
                    params.i = params.a.getText(submitText);
                    params.j = confirmListener;
                    builder.c(StringResIds.hh_waiting_cancel_doctor_cancle, new WaitingDismissListener(0));
                    params.k = false;
                    builder.d();
                }
                break;
            default:
                // confirm dialog for changing the doctor
                if (!HhSdkUtils.isDoubleClick()) {
                    l_2 builder = new l_2(owner.context);
                    builder.b(StringResIds.hh_waiting_change_doctor_tips);
                    int submitText = StringResIds.hh_waiting_change_doctor_submit;
                    WaitingConfirmListener confirmListener = new WaitingConfirmListener(owner, 1);
                    i_2 params = builder.a;
                    params.i = params.a.getText(submitText);
                    params.j = confirmListener;
                    builder.c(StringResIds.hh_waiting_change_doctor_cancle, new WaitingDismissListener(1));
                    params.k = false;
                    builder.d();
                }
                break;
        }
    }
}
