package app.binding;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with only a root view. It watches no fields and binds no expressions.
 */
public final class RelativeBindingImpl extends ViewDataBinding {

  public RelativeBindingImpl(android.view.View root) {
    this(root, ViewDataBinding.i(root, 1, null));
  }
  private RelativeBindingImpl(android.view.View root, Object[] bindings) {
    // 0 watched fields and no binding component.
    super(root, 0, null);

    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    
    setRootTag(root);
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public final boolean j(int localFieldId, int fieldId, Object object) {
    return false;
  }

  /**
   * Nothing is bound. The pass only clears the initial bit 0x1, so hasPendingBindings turns false.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
