/*
 * A PopupWindow whose content is a white RecyclerView built in init. showAsDropDown keeps and
 * selects its anchor, and a row click hands the position to f_2.selectMember and then closes the
 * popup. init needs web set first, since the list is built from it.
 */
package app.call

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galmenix.callbacks.HomeActionHandler
import app.popup.PopupDismissListener
import com.galmenix.android.sdk.module.home.HomeActWeb
import com.galmenix.android.sdk.module.member.data.Members
import app.internal.f_2
import ui.adapter.ItemAdapter
import ui.adapter.OnItemClickListener

/**
 * The home page's member list, dropped under the call button. A row goes to f_2.selectMember
 * with callback; dismissing it hides the page's backdrop (PopupDismissListener).
 */
class MemberPopup : PopupWindow(), OnItemClickListener {
    @JvmField var web: HomeActWeb? = null
    @JvmField var callback: HomeActionHandler? = null
    @JvmField var members: Members? = null
    @JvmField var triggerView: View? = null
    lateinit var list: RecyclerView

    fun init() {
        // If web is null, the !! throws here.
        list = RecyclerView(web!!)
        list.layoutManager = LinearLayoutManager(web)
        list.setBackgroundColor(Color.WHITE)
        contentView = list
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With focus and outside touches on, a touch outside the popup or the back key dismisses
        // it, which runs the dismiss listener.
        isFocusable = true
        isOutsideTouchable = true
        setOnDismissListener(PopupDismissListener(this, 1))
    }

    override fun showAsDropDown(anchor: View) {
        triggerView = anchor
        anchor.isSelected = true
        super.showAsDropDown(anchor)
    }

    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        // isMultiple is false, so position 0 picks the account's own user instead of showing the
        // multi-call tip.
        f_2.selectMember(web, position, members, false, callback)
        dismiss()
    }
}
