/*
 * Binds the hint dialog content layout, exposing the message, the cancel button and the root
 * through HintDialogContentBase. The root constructor maps four slots and passes slots 1, 2 and 0
 * to the public constructor. It then clears the root's tag, tags the root and calls invalidateAll.
 * Since the layout has no variables, executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.IdRes;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class HintDialogContentImpl extends HintDialogContentBase {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.dialog_hint_msg, 1);
    sViewsWithIds.put(IdRes.dialog_hint_cancel, 2);
    sViewsWithIds.put(IdRes.dialog_hint_submit, 3);
  }

  public HintDialogContentImpl(DataBindingComponent bindingComponent, View root,
      TextView dialogHintMsg, Button dialogHintCancel, QMUILinearLayout dialogHintContent) {
    super(bindingComponent, root, dialogHintMsg, dialogHintCancel, dialogHintContent);
  }

  public HintDialogContentImpl(View root) {
    // Slot 3 receives the submit view, but it has no field, so it can't be reached through this
    // binding.
    this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private HintDialogContentImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The QMUILinearLayout comes from slot 0, the root, so the root view itself must be that type
    // or the cast throws.
    this(bindingComponent, root, (TextView) bindings[1], (Button) bindings[2], (QMUILinearLayout) bindings[0]);
    dialogHintContent.setTag(null);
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
   * Stays 0 until invalidateAll sets 0x1; executeBindings resets it.
   */
  public long mDirtyFlags;
}
