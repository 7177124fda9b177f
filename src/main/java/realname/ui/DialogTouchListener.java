package realname.ui;

import android.view.MotionEvent;
import android.view.View;

import com.galmenix.android.sdk.module.realname.widget.RealNameDialog;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;

/**
 * Touches on a dialog or on the call's control bar; kind picks the role. Kind 0 is the real-name
 * dialog's dimmed parent: a touch there, outside the form, closes the dialog. Kind 1 is the form
 * itself, which keeps its touches from the parent. Kind 2 is the phone control bar: a touch keeps
 * the bar shown for another round of its hide timer.
 */
public final class DialogTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public DialogTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((RealNameDialog) target).dismiss();
                }
                return true;
            case 1:
                return true;
            default:
                ((MobileControllerView) target).chatController.restartRefreshTimer();
                return false;
        }
    }
}
