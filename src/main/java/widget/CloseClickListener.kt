package widget

import android.view.View
import com.galmenix.android.sdk.module.call.widget.CallDialog

/** The member dialog's clicks: kind 0 closes it, 1 ticks or unticks the agreement box. */
class CloseClickListener(private val dialog: CallDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> dialog.protocolCheck?.let { it.isSelected = !it.isSelected }
        }
    }
}
