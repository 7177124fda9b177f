package alert;

import android.content.Context;
import android.content.DialogInterface;

import com.galmenix.android.sdk.module.SDKRoute;
import com.galmenix.android.sdk.module.account.HHUserPro;

/** The edit-member alerts' positive button: kind 0 opens the member's page (k_2.c), kind 1 only completes the member (RightFuncHandler). */
public final class AlertButtonListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final HHUserPro user;
    private final int kind;

    public AlertButtonListener(Context context, HHUserPro user, int kind) {
        this.context = context;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            SDKRoute.editMember(context, user);
        } else {
            SDKRoute.editMemberAndNotCall(context, user);
        }
    }
}
