/*
 * Binds a layout whose only slot is a RelativeLayout root, with no ids, variables or observables.
 * The constructor clears the root's tag, tags the root as bound, sets bit 0x1 and requests a
 * rebind; executeBindings just clears that bit.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RelativeBindingImpl extends ViewDataBinding {

  public RelativeBindingImpl(android.view.View root) {
    // A null id table with one slot means only slot 0, the root, is filled, and the cast below
    // requires it to be a RelativeLayout.
    this(root, mapBindings(null, root, 1, null, null));
  }
  private RelativeBindingImpl(android.view.View root, Object[] bindings) {
    super((DataBindingComponent) null, root, 0);

    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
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
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
