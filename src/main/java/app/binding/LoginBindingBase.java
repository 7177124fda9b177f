/*
 * Abstract parent of the login screen binding. It holds the login button, the phone and code
 * inputs, the protocol text and the current LoginViewModule, and reserves three observable slots
 * for the module's fields. setLoginModule is abstract so the implementation can request a rebind;
 * writing mLoginModule directly updates no view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmenix.zhca.module.login.LoginViewModule;

public abstract class LoginBindingBase extends ViewDataBinding {
  public LoginViewModule mLoginModule;
  public final Button loginButton;
  public final EditText phoneInput;
  public final EditText verificationCodeInput;
  public final TextView protocolText;

  public LoginBindingBase(DataBindingComponent _bindingComponent, View _root,
      Button loginButton, EditText phoneInput, EditText verificationCodeInput,
      TextView protocolText) {
    super(_bindingComponent, _root, 3);
    this.loginButton = loginButton;
    this.phoneInput = phoneInput;
    this.verificationCodeInput = verificationCodeInput;
    this.protocolText = protocolText;
  }

  public LoginViewModule getLoginModule() {
    return mLoginModule;
  }

  public abstract void setLoginModule(LoginViewModule loginModule);
}
