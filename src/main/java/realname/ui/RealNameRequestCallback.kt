/*
 * Sends the real-name form and handles its failure. Submit disables the button, replaces missing
 * fields with defaults, builds the parameter map and passes it to k_2.E. A RealNameDialogCallback
 * takes the success and a fresh instance of this class takes errors. onError shows the message and
 * restores the button.
 */
package realname.ui

import android.text.TextUtils
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.drug.rx.RealName
import com.galmenix.android.sdk.module.drug.rx.RxBuyConfig
import com.galmenix.android.sdk.module.realname.widget.RealNameDialog
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.net.ErrorCallback
import app.internal.f_2
import app.internal.k_2
import alert.PermissionDeniedCallback

class RealNameRequestCallback(private val dialog: RealNameDialog) :
    PermissionDeniedCallback, ErrorCallback {
    override fun cancel() {}
    override fun submit() {
        // The button is disabled and relabelled before the request so repeat taps cannot submit
        // twice. onError enables it again.
        dialog.submitButton.isEnabled = false
        dialog.submitButton.text = dialog.context.getString(StringResIds.hh_submit_btn_doing_text)
        // Clears any earlier error tip before the new request.
        dialog.containerView.showRedTip(null)
        val realName = dialog.containerView.realName
        realName.token = dialog.userPro.userToken
        realName.scene = RealName.SCENE.CALL.value
        val context = dialog.context
        // Null fields become empty strings, and a blank certificate type becomes "ID_CARD", so the
        // map never carries null values.
        if (TextUtils.isEmpty(realName.idCard)) {
            realName.idCard = ""
        }
        if (null == realName.token) {
            realName.token = ""
        }
        if (null == realName.name) {
            realName.name = ""
        }
        if (null == realName.phone) {
            realName.phone = ""
        }
        if (TextUtils.isEmpty(realName.certificatesType)) {
            realName.certificatesType = "ID_CARD"
        }
        val params = HhSdkUtils.createMap4(
            "idCard",
            realName.idCard,
            "informationId",
            0L,
            "memberUserToken",
            realName.token,
            "name",
            realName.name
        )
        params["phoneNum"] = realName.phone
        params["certificatesType"] = realName.certificatesType
        params["scene"] = realName.scene
        // Success goes to RealNameDialogCallback, which toasts and dismisses. Failure goes to a
        // new RealNameRequestCallback, whose onError resets the button.
        k_2.E(
            context,
            RxBuyConfig(params, null),
            RealNameDialogCallback(
                dialog
            ),
            RealNameRequestCallback(
                dialog
            )
        )
    }

    override fun onError(error: VolleyError) {
        // A missing container only skips the tip. The button is still enabled and relabelled with
        // the confirm text.
        if (null != dialog.containerView) {
            dialog.containerView.showRedTip(
                f_2.getErrorMessage(
                    dialog.context,
                    error
                )
            )
        }
        dialog.submitButton.isEnabled = true
        dialog.submitButton.text =
            dialog.context.getString(StringResIds.hh_alert_confirm_btn)
    }

}
