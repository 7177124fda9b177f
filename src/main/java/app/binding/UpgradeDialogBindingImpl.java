/*
 * Binds the upgrade dialog layout, which has no variables or observables. The root constructor
 * fills nine slots with mapBindings and hands six of them to the public constructor. It then
 * clears the root FrameLayout's tag, tags the root and calls invalidateAll. From then on
 * executeBindings only clears the dirty flag, and hasPendingBindings reports whether it is still
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.IdRes;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class UpgradeDialogBindingImpl extends UpgradeDialogBindingBase {

  /**
   * Slots 1 to 8. beta_title and beta_upgrade_feature have no matching field in the base class.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.dialog_parent, 1);
    sViewsWithIds.put(IdRes.beta_title, 2);
    sViewsWithIds.put(IdRes.hh_tv_version_progress, 3);
    sViewsWithIds.put(IdRes.beta_upgrade_info, 4);
    sViewsWithIds.put(IdRes.beta_upgrade_feature, 5);
    sViewsWithIds.put(IdRes.beta_cancel_button, 6);
    sViewsWithIds.put(IdRes.beta_confirm_button, 7);
    sViewsWithIds.put(IdRes.dialog_hint_msg, 8);
  }

  public UpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Button betaCancelButton, Button betaConfirmButton, TextView betaUpgradeInfo,
      TextView dialogHintMsg, QMUILinearLayout dialogParent, QMUIProgressBar hhTvVersionProgress) {
    super(bindingComponent, root, betaCancelButton, betaConfirmButton, betaUpgradeInfo,
        dialogHintMsg, dialogParent, hhTvVersionProgress);
  }

  public UpgradeDialogBindingImpl(View root) {
    // Nine slots: the root at 0 plus the eight id-mapped views at 1 to 8.
    this(null, root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private UpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6, 7, 4, 8, 1 and 3 supply the two buttons, the two texts, the parent and the progress
    // bar. A view of another type at any of them throws ClassCastException here.
    this(bindingComponent, root, (Button) bindings[6], (Button) bindings[7], (TextView) bindings[4],
        (TextView) bindings[8], (QMUILinearLayout) bindings[1], (QMUIProgressBar) bindings[3]);
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
   * Has no initializer, so it is 0 until invalidateAll sets 0x1 at the end of construction;
   * executeBindings resets it.
   */
  public long mDirtyFlags;
}
