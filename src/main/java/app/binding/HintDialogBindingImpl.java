package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.res.IdRes;

public final class HintDialogBindingImpl extends HintDialogBindingBase {

  /**
   * Slots 1 to 3 are the message, cancel and submit views.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.dialog_hint_msg, 1);
    sViewsWithIds.put(IdRes.dialog_hint_cancel, 2);
    sViewsWithIds.put(IdRes.dialog_hint_submit, 3);
  }

  /**
   * Takes the views ready-made. Unlike the root-based bindings, it sets no root tag and requests
   * no rebind.
   */
  public HintDialogBindingImpl(DataBindingComponent bindingComponent, View root, ViewGroup container) {
    super(bindingComponent, root, container);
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

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts at 0, so hasPendingBindings is false from the start. This class only ever clears it.
   */
  public long mDirtyFlags;
}
