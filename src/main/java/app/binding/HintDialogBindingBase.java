/*
 * Abstract parent for the hint dialog bindings that keeps the layout's root group as container and
 * passes zero observable slots to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HintDialogBindingBase extends ViewDataBinding {
  public final ViewGroup container;

  public HintDialogBindingBase(DataBindingComponent _bindingComponent, View _root,
      ViewGroup container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
