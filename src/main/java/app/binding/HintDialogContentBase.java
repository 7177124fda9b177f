/*
 * Abstract parent for a hint dialog content binding that exposes the message text, the cancel
 * button and the root QMUILinearLayout as final fields. It declares zero observable slots, so
 * subclasses register nothing and need no field-change handling.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class HintDialogContentBase extends ViewDataBinding {
  public final TextView dialogHintMsg;
  public final Button dialogHintCancel;
  public final QMUILinearLayout dialogHintContent;

  public HintDialogContentBase(DataBindingComponent _bindingComponent, View _root,
      TextView dialogHintMsg, Button dialogHintCancel,
      QMUILinearLayout dialogHintContent) {
    super(_bindingComponent, _root, 0);
    this.dialogHintMsg = dialogHintMsg;
    this.dialogHintCancel = dialogHintCancel;
    this.dialogHintContent = dialogHintContent;
  }
}
