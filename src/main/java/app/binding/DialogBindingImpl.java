/*
 * Binds a dialog layout that has no variables or observables. The constructor collects five views,
 * clears their binding tags, marks the binding dirty and requests a rebind. After that,
 * executeBindings only clears the dirty flag, and hasPendingBindings reports whether that flag is
 * still set.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import app.res.IdRes;

public final class DialogBindingImpl extends DialogBindingBase {

  /**
   * Maps view ids to slots of the array that mapBindings fills; slot 0 is always the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.dialog_parent, 1);
    sViewsWithIds.put(IdRes.hint, 2);
    sViewsWithIds.put(IdRes.cancel, 3);
    sViewsWithIds.put(IdRes.submit, 4);
  }

  public DialogBindingImpl(android.view.View root) {
    // Five slots: the root at 0 and the four id-mapped views at 1 to 4, which the private
    // constructor then casts one by one.
    this(root, mapBindings(null, root, 5, null, sViewsWithIds));
  }
  private DialogBindingImpl(android.view.View root, Object[] bindings) {
    super(
        root,
        0 ,
        null
        );

    // Each cast expects the layout to hold that widget type at the slot; a different type throws
    // ClassCastException during construction.
    android.widget.Button cancel = (android.widget.Button) bindings[3];
    android.widget.LinearLayout dialogParent = (android.widget.LinearLayout) bindings[1];
    android.widget.TextView hint = (android.widget.TextView) bindings[2];
    android.widget.Button submit = (android.widget.Button) bindings[4];
    android.widget.FrameLayout mboundView0 = (android.widget.FrameLayout) bindings[0];
    mboundView0.setTag(null);
    
    setRootTag(root);
    synchronized(this) {
        // Bit 0x1 is the only dirty bit. It replaces the all-ones initializer, so
        // hasPendingBindings turns false after the first executeBindings.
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
