/*
 * Binds a hint dialog layout whose root is kept as the container of HintDialogBindingBase; with no
 * variables, binding is just the dirty-flag cycle. Building from a root runs mapBindings and
 * chains through the public constructor with slot 0. It then clears the container's tag, tags the
 * root and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.res.IdRes;

public final class HintCloseBindingImpl extends HintDialogBindingBase {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.dialog_hint_content, 1);
    sViewsWithIds.put(IdRes.hh_tv_dialog_close, 2);
  }

  public HintCloseBindingImpl(DataBindingComponent bindingComponent, View root, ViewGroup container) {
    super(bindingComponent, root, container);
  }

  public HintCloseBindingImpl(View root) {
    // Three slots: the container at 0, then dialog_hint_content and hh_tv_dialog_close at 1 and 2,
    // which are not kept as fields.
    this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private HintCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
   * Has no initializer, so it is 0 until invalidateAll sets 0x1 during construction;
   * executeBindings clears it again.
   */
  public long mDirtyFlags;
}
