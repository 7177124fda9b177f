/*
 * Forwards a checkbox change according to kind. Kind 0 treats target as the login binding and
 * stores the checked state in its login module's protocolAgreed. Any other kind passes the change
 * on to target as another OnCheckedChangeListener.
 */
package app.ui.event;

import android.widget.CompoundButton;

import app.binding.LoginBindingImpl;
import com.galmenix.zhca.module.login.LoginViewModule;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                LoginViewModule loginModule = ((LoginBindingImpl) target).mLoginModule;
                // If no login module is bound yet, the change is ignored.
                if (loginModule != null) {
                    loginModule.protocolAgreed.set(checked);
                }
                break;
            default:
                CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) target;
                if (listener != null) {
                    listener.onCheckedChanged(button, checked);
                }
                break;
        }
    }
}
