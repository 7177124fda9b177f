package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import com.galmenix.zhca.common.base.BaseActivity

/**
 * Sends the back key of a BaseActivity to its backPress().
 */
class K_2(private val activity: BaseActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.backPress()
    }
}
