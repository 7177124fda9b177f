/*
 * Handles the member and user-info requests of a home menu controller, writing results back into
 * that controller's fields. onResponse stores the profile in listView, and kind 0 also hides the
 * web page's more button. onResult dismisses the progress, then either shows member data from a
 * lazily created sheet or toasts the message. onError logs the request error.
 */
package app.galmenix.callbacks

import android.view.View
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.home.HomeActWeb
import com.galmenix.android.sdk.module.member.data.HHMembersDC
import app.text.ErrorText
import app.log.Logger
import app.net.ErrorCallback
import app.net.ResponseHandler
import app.progress.UiHelper

/**
 * kind 0 adds the button hiding; any other value only stores the profile.
 */
class MembersCallback(val controller: HomeMenuController, val kind: Int) :
        ResponseHandler<Any?>, ErrorCallback, DataCallback {

    override fun onResponse(data: Any?) {
        val pro = data as HHUserPro?
        when (kind) {
            0 -> {
                controller.listView = pro
                // The button is hidden only when both a handler and a profile exist; a failure is
                // logged without undoing the stored profile.
                val handler = controller.headerViews as RemoteConfigHandler?
                if (handler != null && pro != null) {
                    try {
                        handler.web.moreButton!!.visibility = View.GONE
                    } catch (e: Exception) {
                        Logger.error(ErrorText.format(e, StringBuilder("onAuthState Error:")))
                    }
                }
            }
            else -> {
                controller.listView = pro
            }
        }
    }

    /**
     * The progress is dismissed before the result is handled, and any exception along the way is
     * logged rather than thrown.
     */
    override fun onResult(isFinished: Boolean, msg: String?) {
        val activity = controller.context as HomeActWeb
        val helper = controller.items as UiHelper
        try {
            helper.dismissProgress(activity)
            if (isFinished) {
                (controller.headerViews as RemoteConfigHandler?)?.let {
                    // The sheet is created once on the first success and reused, so later
                    // successes show data from the same HHMembersDC.
                    if (controller.sheet == null)
                        controller.sheet = HHMembersDC(activity)
                    it.showMembers((controller.sheet as HHMembersDC).mData)
                }
            } else {
                UiHelper.showToast(activity, msg)
            }
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("doGetMembersResult error:")))
        }
    }

    /**
     * Logs the error message built for the activity context under a UserInfo prefix, whatever the
     * kind.
     */
    override fun onError(error: VolleyError?) {
        when (kind) {
            1 -> {
                Logger.error("UserInfo onErrorResponse error:" +
                        app.internal.f_2.getErrorMessage(controller.context as HomeActWeb, error))
            }
            else -> {
                Logger.error("UserInfo onErrorResponse error:" +
                        app.internal.f_2.getErrorMessage(controller.context as HomeActWeb, error))
            }
        }
    }
}
