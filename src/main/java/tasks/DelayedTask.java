package tasks;

import com.galmenix.android.sdk.module.activate.ActivateAct;
import com.galmenix.android.sdk.tim.HhSdkUtils;

/**
 * ActivateAct's delayed step on resume: kind 0 (no code to prefill) puts the keyboard on the code
 * view; kind 1 (the code was prefilled) hides the keyboard.
 */
public final class DelayedTask implements Runnable {
    public final ActivateAct act;
    public final int kind;

    public DelayedTask(ActivateAct act, int kind) {
        this.act = act;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            act.codeView.requestInput();
        } else {
            HhSdkUtils.hideKeyboard(act);
        }
    }
}
