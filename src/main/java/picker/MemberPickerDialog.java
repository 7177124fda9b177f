package picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galmenix.android.sdk.module.member.data.Members;

import app.callactions.CallActions;

/**
 * Picks a member for a call; checkView ticked makes it a call with several people. A row click
 * (DispatchListener) hands the position to f_2.selectMember with these members and listener.
 */
public final class MemberPickerDialog extends Dialog {
    public final Activity activity;
    public Members members;
    public View checkView;
    public CallActions listener;

    public MemberPickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
