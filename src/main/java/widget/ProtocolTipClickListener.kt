package widget

import android.view.View
import com.galmenix.android.sdk.IdRes

/** A tap on the agreement text ticks or unticks the box beside it (check_protocol). */
class ProtocolTipClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val check = (v.parent as? View)?.findViewById<View>(IdRes.check_protocol) ?: return
        check.isSelected = !check.isSelected
    }
}
