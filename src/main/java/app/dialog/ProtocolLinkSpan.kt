/*
 * A clickable text span that either runs an ActionCallback (kind 0) or invokes a ReloadUrlListener
 * (kind 1). The constructor used fixes the kind, and onClick and updateDrawState both switch on
 * it.
 */
package app.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import functions.ReloadUrlListener

class ProtocolLinkSpan : ClickableSpan {
    private val target: Any
    private val color: Int
    private val kind: Int

    constructor(callback: ReloadUrlListener, color: Int) {
        kind = 1
        target = callback
        this.color = color
    }

    constructor(callback: ActionCallback, color: Int) {
        kind = 0
        target = callback
        this.color = color
    }


    /**
     * The cast cannot fail, because each constructor pairs its kind with a target of the matching
     * type.
     */
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                (target as ActionCallback).perform()
            }
            else -> {
                (target as ReloadUrlListener).invoke()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                // super applies the default link style (link colour and underline), and then only
                // the colour is replaced. Kind 1 skips super, so its text gets the colour and no
                // underline.
                super.updateDrawState(ds)
                ds.color = color
            }
            else -> {
                ds.color = color
                ds.isUnderlineText = false
            }
        }
    }
}
