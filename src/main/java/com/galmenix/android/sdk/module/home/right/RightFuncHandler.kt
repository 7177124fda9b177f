/*
 * Backs one right-hand function entry of a list and runs its action when handleClick is given the
 * item. The rule parsed from callbackJson either opens a CallDialog for choosing a member, with an
 * ImMessageDispatcher on this item, or sends the logged-in user straight to doAfterSelectUser.
 * That method routes to startCall when isCall is set, otherwise to openLink, which adds query
 * parameters to url and opens it at once or after an authorization request. context and url must
 * be assigned before any of this runs.
 */
package com.galmenix.android.sdk.module.home.right

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import app.call.CallbackAction
import app.call.waiting.DialogDismissListener
import app.common.CommonUtils
import app.im.ImMessageDispatcher
import app.log.Logger
import alert.AlertButtonListener
import app.progress.UiHelper
import com.google.gson.Gson
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.StyleRes
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.call.widget.CallDialog
import com.galmenix.android.sdk.module.drug.rx.RxBuyConfig
import com.galmenix.android.sdk.module.member.data.HHMembersDC
import com.galmenix.android.sdk.module.permission.PermissionUtils
import com.galmenix.android.sdk.tim.TimCallbackHub
import java.lang.ref.WeakReference
import java.util.HashMap
import app.internal.e_2
import app.internal.k_2
import app.text.ErrorText
import ui.adapter.ViewTypeItem

class RightFuncHandler(@JvmField val title:String?, @JvmField val category: String?): ViewTypeItem{

    /**
     * Used by getMembersDC, the dialogs, token lookup and routing; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context:Context
    lateinit var url: String
    private var membersDC: HHMembersDC? = null
    @JvmField var type: String? = null
    /**
     * Raw rule JSON, parsed again on each click and again in doAfterSelectUser rather than cached.
     */
    @JvmField var callbackJson: String? = null
    val loader = UiHelper()

    companion object {

        /**
         * handle right func click
         * */
        @JvmStatic
        fun handleClick(item: RightFuncHandler) {
            // Gson returns null for a null string, so a missing callbackJson makes the click do
            // nothing.
            val json = Gson().fromJson(item.callbackJson, FuncItemInfo.RuleJson::class.java)
            json?.let { data ->
                val loginUser = item.getMembersDC().mData?.user
                // When a member must be chosen, the dialog lists the members of mData and what
                // follows is left to the ImMessageDispatcher set as pendingAction.
                if (data.isChooseMember) {
                    val action = ImMessageDispatcher(item, loginUser, false)
                    val dialog = CallDialog(item.context).apply {
                        setContentView(LayoutRes.hh_call_dialog_layout)
                        directMode = true
                        protocolLayout?.visibility = View.GONE
                        // bind current user data to children view
                        showMembers(item.getMembersDC().mData)
                        pendingAction = action
                    }
                    dialog.show()
                } else {
                    // Without a choice, the logged-in user is both caller and target: both
                    // arguments are mData.user. If mData is null, the click ends here.
                    if (item.getMembersDC()?.mData != null) {
                        item.doAfterSelectUser(
                                loginUser,
                                item.getMembersDC()?.mData?.user
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the HHMembersDC from context on first call and returns the same instance afterwards.
     */
    fun getMembersDC(): HHMembersDC {
        if(membersDC == null){
            membersDC = HHMembersDC(context)
        }
        return membersDC!!
    }

    fun doAfterSelectUser(loginUser: HHUserPro?, selectedUser: HHUserPro?) {
        try {
            // A null target or a null rule only logs and returns, and any exception below is
            // caught and logged instead of reaching the caller.
            if (selectedUser == null) {
                Logger.debug("doAfterSelectUser userPro is null ")
                return
            }
            val json = Gson().fromJson(callbackJson, FuncItemInfo.RuleJson::class.java)
            if (json == null) {
                Logger.debug("doAfterSelectUser json is null ")
                return
            }

            var userToken = selectedUser.userToken
            if (TextUtils.isEmpty(userToken)) {
                userToken = CommonUtils.getToken(context)
            }
            when {
                json.isCall -> startCall(loginUser, selectedUser)
                else -> openLink(selectedUser, userToken, json)
            }
        } catch (e: Exception) {
            Logger.debug(ErrorText.format(e, StringBuilder("doAfterSelectUser error:")))
        }
    }

    override fun getViewType(): Int {
        return 10000
    }

    /**
     * Both users are checked, logged-in first. The first one whose needAddInfo is true goes to
     * k_2.c, and no call is started.
     */
    fun startCall(loginUser: HHUserPro?, selectedUser: HHUserPro) {
        loginUser?.let {
            if (it.needAddInfo()) {
                k_2.c(context, loginUser)
                return
            }
        }
        if (selectedUser.needAddInfo()) {
            k_2.c(context, selectedUser)
            return
        }
        var userToken = selectedUser.userToken
        if (TextUtils.isEmpty(userToken)) {
            userToken = CommonUtils.getToken(context)
        }
        val current = context
        if (current is Activity) {
            // Only an Activity context creates TimCallbackHub.secondInstance (once, with 1) and
            // goes through the permission check. Any other context dispatches directly.
            if (TimCallbackHub.secondInstance == null) {
                TimCallbackHub.secondInstance = TimCallbackHub(1)
            }
            WeakReference(current)
            if (PermissionUtils.havePermission(current)) {
                e_2.dispatchRequest(context, type, userToken)
            } else {
                // Without permission nothing is dispatched here: a callNoPermission event is
                // logged and permissions are requested.
                e_2.logEvent(current, "callNoPermission", null)
                PermissionUtils.askForPermissions(current)
            }
        } else {
            e_2.dispatchRequest(current, type, userToken)
        }
    }

    /**
     * open link: web or browser
     * */
    fun openLink(user: HHUserPro, token: String?, json: FuncItemInfo.RuleJson) {
        // source, type (even when null) and isNeedCheck are always set. title and the token are
        // added only when non-empty.
        val params = HashMap<String, Any?>().apply {
            this["source"] = "user"
            this["type"] = type
            if (!TextUtils.isEmpty(title)) {
                this["title"] = title
            }
            if (!TextUtils.isEmpty(token)) {
                this["realPatientUserToken"] = token
            }
            this["isNeedCheck"] = json.isNeedCheck
        }
        // The separator depends on whether url already has a query: page becomes page?<params>,
        // while page?a=1 becomes page?a=1&<params>.
        var link: String = url
        if (link.contains("?")) {
            link += "&"
        } else {
            link += "?"
        }
        link += CommonUtils.buildQueryString(params)

        // Without isNeedAuth the link opens immediately. Otherwise a progress indicator is shown
        // and the link goes to k_2.E inside a CallbackAction holding this handler and the user.
        if (!json.isNeedAuth) {
            openPage(link, user)
            return
        }

        loader.showProgress(context)
        k_2.E(
                context,
                RxBuyConfig(token),
                CallbackAction(this, user, link, 2)) {
            // This lambda is the only place here that hides the progress shown above.
            loader.dismissProgress(context)
        }
    }

    fun openPage(url: String, user: HHUserPro) {
        // A user whose needAddInfo is true gets a non-cancellable prompt instead of the page.
        // Confirm gets an AlertButtonListener for this user, and cancel gets a
        // DialogDismissListener.
        if (user.needAddInfo()) {
            context.apply {
                try {
                    AlertDialog.Builder(this, StyleRes.hh_sdk_dialog).apply {
                        setMessage(StringResIds.hh_alert_edit_member_for_service)
                        setNegativeButton(StringResIds.hh_cancel,
                                DialogDismissListener(6))
                        setPositiveButton(StringResIds.hh_alert_edit_confirm,
                                AlertButtonListener(
                                        this@RightFuncHandler.context,
                                        user,
                                        1))
                        setCancelable(false)
                    }.show()
                } catch (e: Exception) {
                    // If the dialog cannot be built or shown, the user goes straight to member
                    // editing.
                    Logger.debug(ErrorText.format(e, StringBuilder("alert EditMember Error:")))
                    SDKRoute.editMemberAndNotCall(this, user)
                }
            }
            return
        }
        SDKRoute.browser(context, url)
    }
}
