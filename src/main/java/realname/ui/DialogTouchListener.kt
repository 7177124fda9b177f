package realname.ui

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.galmenix.android.sdk.module.realname.widget.RealNameDialog
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView

/**
 * Touches on free space: kind 0 (the real-name sheet) and 1 (its form) close the keyboard and keep
 * the touch; kind 2 (the call's control bar) shows the controls again and lets the touch go on.
 */
class DialogTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            2 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    (target as MobileControllerView).chatController.showController()
                }
                return false
            }

            else -> {
                val dialog = target as RealNameDialog
                dialog.currentFocus?.let {
                    val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(it.windowToken, 0)
                    it.clearFocus()
                }
                return true
            }
        }
    }
}
