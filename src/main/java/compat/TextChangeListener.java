package compat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.LoginBindingImpl;

import com.galmenix.zhca.module.login.LoginViewModule;

/**
 * Carries the login form's text into its module: id 2 is the phone number, 1 the SMS code. Each
 * change re-checks whether the login button may be pressed.
 */
public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    public final LoginBindingImpl binding;
    public final int id;

    public TextChangeListener(LoginBindingImpl binding, int id) {
        this.binding = binding;
        this.id = id;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LoginViewModule module = binding.mLoginModule;
        if (module == null) {
            return;
        }
        if (id == 2) {
            module.setPhone(s.toString());
        } else {
            module.setSmsCode(s.toString());
        }
        module.updateLoginEnabled();
    }
}
