/*
 * Abstract parent of the upgrade dialog binding. It exposes the cancel and confirm buttons, the
 * upgrade info and message texts, the parent QMUILinearLayout and a QMUIProgressBar as final
 * fields. It reserves no observable slots, so subclasses have nothing to register and bind only
 * through a dirty flag.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public abstract class UpgradeDialogBindingBase extends ViewDataBinding {
  public final Button betaCancelButton;
  public final Button betaConfirmButton;
  public final TextView betaUpgradeInfo;
  public final TextView dialogHintMsg;
  public final QMUILinearLayout dialogParent;
  public final QMUIProgressBar hhTvVersionProgress;

  public UpgradeDialogBindingBase(DataBindingComponent _bindingComponent, View _root,
      Button betaCancelButton, Button betaConfirmButton,
      TextView betaUpgradeInfo, TextView dialogHintMsg, QMUILinearLayout dialogParent,
      QMUIProgressBar hhTvVersionProgress) {
    super(_bindingComponent, _root, 0);
    this.betaCancelButton = betaCancelButton;
    this.betaConfirmButton = betaConfirmButton;
    this.betaUpgradeInfo = betaUpgradeInfo;
    this.dialogHintMsg = dialogHintMsg;
    this.dialogParent = dialogParent;
    this.hhTvVersionProgress = hhTvVersionProgress;
  }
}
