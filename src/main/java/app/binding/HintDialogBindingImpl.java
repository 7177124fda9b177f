/*
 * Binds a hint dialog layout with message, cancel and submit views, keeping only the root as
 * container. The root constructor maps four slots and chains through the public constructor with
 * slot 0 cast to ViewGroup. It then clears the container's tag, tags the root and calls
 * invalidateAll. With no variables, executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.res.IdRes;

public final class HintDialogBindingImpl extends HintDialogBindingBase {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.dialog_hint_msg, 1);
    sViewsWithIds.put(IdRes.dialog_hint_cancel, 2);
    sViewsWithIds.put(IdRes.dialog_hint_submit, 3);
  }

  public HintDialogBindingImpl(DataBindingComponent bindingComponent, View root, ViewGroup container) {
    super(bindingComponent, root, container);
  }

  public HintDialogBindingImpl(View root) {
    // Slot 0 is the root; the message, cancel and submit ids fill slots 1 to 3, but none of them
    // is kept as a field.
    this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private HintDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ViewGroup) bindings[0]);
    container.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  /**
   * Stays 0 until invalidateAll sets 0x1 at the end of construction.
   */
  public long mDirtyFlags;
}
