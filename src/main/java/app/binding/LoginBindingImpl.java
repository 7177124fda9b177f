/*
 * Binds the login screen to a LoginViewModule: loginEnabled enables the login button, codeEnabled
 * enables and colors the code-request text, and codeButtonText sets that text's label. Module
 * changes and observable callbacks only set dirty bits and request a rebind; executeBindings takes
 * and clears the bits and updates the matching views. Listeners for clicks, text input and the
 * check box are attached on the first full bind and are built with this binding. Its
 * onPositionSelected turns ids 3 and 5 into sendSmsCode and login calls.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.event.BottomSheetClickListener;
import app.ui.event.CheckChangeListener;
import app.ui.event.PositionCallback;
import app.res.ColorRes;
import app.res.IdRes;

import com.galmenix.zhca.module.login.LoginViewModule;

import compat.TextChangeListener;

public final class LoginBindingImpl extends LoginBindingBase implements PositionCallback {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only guideline and tv_privacy are mapped by id, to slots 6 and 7; the rest come from the
    // layout's binding tags.
    sViewsWithIds.put(IdRes.guideline, 6);
    sViewsWithIds.put(IdRes.tv_privacy, 7);
  }
  // views
  public final android.widget.TextView mboundView2;
  /**
   * The check box reports changes to checkedChangeListener, but its checked state is never set by
   * this binding.
   */
  public final android.widget.CheckBox mboundView3;
  // listeners
  public final BottomSheetClickListener mboundView4;
  /**
   * Click listener for the login button, built with id 5, which onPositionSelected maps to login.
   */
  public final BottomSheetClickListener mboundView5;
  /**
   * Text listener for the phone input, built with id 2 and attached as its on-text-changed
   * watcher.
   */
  public final TextChangeListener mloginModulePhoneEditandroidTextAttrChanged;
  /**
   * Text listener for the verification code input, built with id 1.
   */
  public final TextChangeListener mloginModuleCodeEditandroidTextAttrChanged;
  /**
   * Check box listener, built with id 0.
   */
  public final CheckChangeListener checkedChangeListener;

  public LoginBindingImpl(android.view.View root) {
    // Eight slots: root 0, code input 1, phone input 2, code text 3, check box 4, login button 5,
    // guideline 6 and protocol text 7.
    this(root, mapBindings(null, root, 8, null, sViewsWithIds));
  }
  private LoginBindingImpl(android.view.View root, Object[] bindings) {
    super(
        null,
        root,
        (android.widget.Button) bindings[5]
        ,
        (android.widget.EditText) bindings[2]
        ,
        (android.widget.EditText) bindings[1]
        ,
        (android.widget.TextView) bindings[7]
        
    );

    androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) bindings[6];
        
    this.loginButton.setTag(null);
    this.phoneInput.setTag(null);
    this.verificationCodeInput.setTag(null);
    androidx.constraintlayout.widget.ConstraintLayout mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    // Slot 3 goes to mboundView2 and slot 4 to mboundView3, so these field names don't match their
    // slot numbers.
    this.mboundView2 = (android.widget.TextView) bindings[3];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.CheckBox) bindings[4];
    this.mboundView3.setTag(null);
    
    setRootTag(root);
    // listeners
    checkedChangeListener = new CheckChangeListener(this, 0);
    // Id 3 matches the sendSmsCode branch of onPositionSelected; this listener is attached to the
    // code text.
    mboundView4 = new BottomSheetClickListener(this, 3);
    mboundView5 = new BottomSheetClickListener(this, 5);
    mloginModulePhoneEditandroidTextAttrChanged = new TextChangeListener(this, 2);
    mloginModuleCodeEditandroidTextAttrChanged = new TextChangeListener(this, 1);
    synchronized(this) {
        // Full-bind bit 0x10: the next bind attaches every listener and recomputes all three
        // module values.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public final void setLoginModule(LoginViewModule loginModule) {
    this.mLoginModule = loginModule;
    synchronized(this) {
      // 0x8 is part of every group mask, so a new module re-reads and re-registers all three
      // fields.
      mDirtyFlags |= 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateRegistration calls: 0 loginEnabled, 1 codeEnabled, 2 codeButtonText;
    // returning true schedules a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLoginModuleLoginEnabled((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeLoginModuleCodeEnabled((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onChangeLoginModuleCodeButtonText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoginModuleLoginEnabled(ObservableField<Boolean> LoginModuleLoginEnabled, int fieldId) {
    // Only fieldId 0, the whole-value change that ObservableField.set reports, marks the field
    // dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoginModuleCodeEnabled(ObservableField<Boolean> LoginModuleCodeEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoginModuleCodeButtonText(ObservableField<String> LoginModuleCodeButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Bits set while the bind runs stay in mDirtyFlags for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginViewModule loginModule = mLoginModule;
    ObservableField<Boolean> loginModuleLoginEnabled = null;
    ObservableField<Boolean> loginModuleCodeEnabled = null;
    String stringValueOfLoginModuleCodeButtonText = null;
    ObservableField<String> loginModuleCodeButtonText = null;
    int loginModuleCodeEnabledViewTextColorColorPrimaryViewTextColorBlack64 = 0;
    boolean loginModuleLoginEnabled1 = false;
    Boolean javaLangBooleanLoginModuleLoginEnabled = null;
    boolean loginModuleCodeEnabled1 = false;
    Boolean javaLangBooleanLoginModuleCodeEnabled = null;

    // Masks 0x19, 0x1a and 0x1c each add 0x8 and 0x10 to one field bit. A field is re-read when it
    // changed, when the module changed, or on a full bind.
    if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                    if (loginModule != null) {
                        // read LoginModule.loginEnabled
                        loginModuleLoginEnabled = loginModule.loginEnabled;
                    }
                    // Re-points slot 0 at this module's field; a null only removes the old
                    // registration.
                    updateRegistration(0, loginModuleLoginEnabled);

                    if (loginModuleLoginEnabled != null) {
                        // read LoginModule.loginEnabled.get()
                        javaLangBooleanLoginModuleLoginEnabled = loginModuleLoginEnabled.get();
                    }

                    // A null module, field or value gives false, which leaves the login button
                    // disabled.
                    loginModuleLoginEnabled1 = ViewDataBinding.safeUnbox(javaLangBooleanLoginModuleLoginEnabled);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (loginModule != null) {
                        // read LoginModule.codeEnabled
                        loginModuleCodeEnabled = loginModule.codeEnabled;
                    }
                    updateRegistration(1, loginModuleCodeEnabled);

                    if (loginModuleCodeEnabled != null) {
                        // read LoginModule.codeEnabled.get()
                        javaLangBooleanLoginModuleCodeEnabled = loginModuleCodeEnabled.get();
                    }

                    loginModuleCodeEnabled1 = ViewDataBinding.safeUnbox(javaLangBooleanLoginModuleCodeEnabled);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(loginModuleCodeEnabled1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // enabled code button uses the primary color, disabled one black_64
                    loginModuleCodeEnabledViewTextColorColorPrimaryViewTextColorBlack64 = ((loginModuleCodeEnabled1) ? (ColorRes.color_primary) : (ColorRes.black_64));
                    // The ternary picks a color resource id, and this line resolves it through the
                    // code text's Context. Example: codeEnabled false picks black_64, so the code
                    // text is disabled and shown in that color.
                    loginModuleCodeEnabledViewTextColorColorPrimaryViewTextColorBlack64 = this.mboundView2.getContext().getColor(loginModuleCodeEnabledViewTextColorColorPrimaryViewTextColorBlack64);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                            if (loginModule != null) {
                                // read LoginModule.codeButtonText
                                loginModuleCodeButtonText = loginModule.codeButtonText;
                            }
                            // Slot 2 tracks codeButtonText, so setting a new label triggers a
                            // rebind.
                            updateRegistration(2, loginModuleCodeButtonText);

                            if (loginModuleCodeButtonText != null) {
                                // read LoginModule.codeButtonText.get()
                                stringValueOfLoginModuleCodeButtonText = loginModuleCodeButtonText.get();
                            }
                }
      
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.loginButton.setEnabled(loginModuleLoginEnabled1);
    }
    // Listeners are attached only on a full bind. The click listeners need no reattachment after
    // setLoginModule because onPositionSelected reads mLoginModule when it is called.
    if ((dirtyFlags & 0x10L) != 0) {
      this.loginButton.setOnClickListener(this.mboundView5);
      // Only the on-text-changed slot gets a listener; the before and after watchers are null.
      TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, this.mloginModulePhoneEditandroidTextAttrChanged, null, null);
      TextViewBindingAdapter.setTextWatcher(this.verificationCodeInput, null, this.mloginModuleCodeEditandroidTextAttrChanged, null, null);
      this.mboundView2.setOnClickListener(this.mboundView4);
      // Only the checked-change listener is set; the attribute-change argument is null.
      CompoundButtonBindingAdapter.setListeners(this.mboundView3, checkedChangeListener, null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.mboundView2.setEnabled(loginModuleCodeEnabled1);
      // Color and enabled state come from the same codeEnabled value in the same block, so they
      // change together.
      this.mboundView2.setTextColor(loginModuleCodeEnabledViewTextColorColorPrimaryViewTextColorBlack64);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // A null module or label passes null text to the adapter.
      TextViewBindingAdapter.setText(this.mboundView2, stringValueOfLoginModuleCodeButtonText);
    }
  }

  @Override
  public final void onPositionSelected(int variableSet) {
    // The ids come from the click listeners: 3 is the code text and 5 is the login button. Any
    // other id does nothing, and so does a null module.
    if (variableSet == 3) {
      LoginViewModule loginModule = mLoginModule;
      if (loginModule != null) {
          loginModule.sendSmsCode();
      }
    }
    else if (variableSet == 5) {
      LoginViewModule loginModule = mLoginModule;
      if (loginModule != null) {
          loginModule.login();
      }
    }
  }

  // dirty bits: 0x1 loginEnabled, 0x2 codeEnabled, 0x4 codeButtonText, 0x10 initial bind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
