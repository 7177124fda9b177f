package hint

import app.binding.HintDialogContentBase
import com.galmenix.zhca.common.dialog.BaseCenterDialog
import functions.ReloadUrlListener

/**
 * A hint shown in a BaseCenterDialog: its message, what confirming it does, its binding and the
 * dialog that shows it.
 */
class HintDialog {
    var msg: String? = null
    var onConfirm: ReloadUrlListener? = null
    var binding: HintDialogContentBase? = null
    var centerDialog: BaseCenterDialog? = null
}
