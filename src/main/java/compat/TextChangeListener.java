package compat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.LoginBindingImpl;

import com.galmenix.zhca.module.login.LoginViewModule;

/**
 * Text watcher of the login form: id 2 feeds the phone input, id 1 the code input into the
 * binding's LoginViewModule, which then updates whether login is enabled.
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
