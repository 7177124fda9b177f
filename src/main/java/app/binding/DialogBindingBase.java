/*
 * Abstract parent for a dialog binding that forwards root, observable slot count and component to
 * ViewDataBinding in that library's argument order.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {

  public DialogBindingBase(View _root, int _localFieldCount, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
