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

  /**
   * Receives its views already built. It sets no root tag and requests no rebind.
   */
  public HintDialogContentImpl(DataBindingComponent bindingComponent, View root,
      TextView dialogHintMsg, Button dialogHintCancel, QMUILinearLayout dialogHintContent) {
    super(bindingComponent, root, dialogHintMsg, dialogHintCancel, dialogHintContent);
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
   * No expressions to apply. The pass only clears the flags.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts at 0 and is only cleared here, so hasPendingBindings stays false unless it is set from
   * outside.
   */
  public long mDirtyFlags;
}
