/*
 * Click handler for the real-name dialog, chosen by kind. Kind 0 skips: it sends a status-2
 * RealNameMessage, refreshes the chat view and dismisses. Any other kind validates the form in a
 * fixed order and shows the first failure as a red tip. It then compares the gender and age from
 * the id card with the stored real-name info. A mismatch or missing info opens the mismatch prompt
 * through showConfirmDialog. A match passes the no-change prompt and a RealNameRequestCallback to
 * k_2.d.
 */
package realname.ui

import app.call.VideoViewModel
import app.common.CommonUtils
import com.google.gson.Gson
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.module.drug.rx.DateFormats
import com.galmenix.android.sdk.module.realname.widget.RealNameDialog
import com.galmenix.android.sdk.module.video.data.entity.RealNameMessage
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import android.text.TextUtils
import android.view.View
import app.internal.f_2
import app.internal.k_2

class RealNameSubmitListener(
    private val dialog: RealNameDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            // The dialog is dismissed even without a presenter. In that case no message is sent.
            0 -> {
                val presenterTemp = dialog.presenter
                if (null != presenterTemp) {
                    val controller = presenterTemp.controller
                    f_2.sendVideoMessage(
                        controller.activity,
                        VideoViewModel.buildCallParams(controller),
                        Gson().toJson(
                            RealNameMessage(
                                controller.callParams?.callId,
                                2,
                                controller.orderId
                            )
                        )
                    )
                    // A null chat view skips the refresh only.
                    controller.chatView?.refreshStatus()
                }
                dialog.dismiss()
            }
            else -> {
                val realNameViewTemp = dialog.containerView
                // Without a container view the click does nothing.
                if (null != realNameViewTemp) {
                    val realNameData = realNameViewTemp.realName
                    // Checks run in order: name, id card, then phone, and the first failure shown
                    // stops the rest. Phone is checked only while its layout is visible.
                    if (TextUtils.isEmpty(realNameData.name)) {
                        realNameViewTemp.showRedTip(
                            realNameViewTemp.context.getString(
                                StringResIds.hp_real_name_name_tips
                            )
                        )
                    } else if (TextUtils.isEmpty(realNameData.idCard)) {
                        realNameViewTemp.showRedTip(
                            realNameViewTemp.context.getString(
                                StringResIds.hp_real_name_id_card_empty_tips
                            )
                        )
                    } else if (realNameViewTemp.realNameView.phoneLayout
                            .visibility == View.VISIBLE && TextUtils.isEmpty(realNameData.phone)
                    ) {
                        realNameViewTemp.showRedTip(
                            realNameViewTemp.context.getString(
                                StringResIds.hp_real_name_phone_empty_tips
                            )
                        )
                    } else {
                        // Only the "ID_CARD" type enforces 18 characters, so a 15-digit number
                        // stops here. Other certificate types skip the length check.
                        if (TextUtils.equals(
                                realNameData.certificatesType,
                                "ID_CARD"
                            )
                        ) {
                            val idCard = realNameData.idCard
                            if (TextUtils.isEmpty(idCard) || idCard.length != 18) {
                                realNameViewTemp.showRedTip(
                                    realNameViewTemp.context.getString(
                                        StringResIds.hp_id_card_active_error
                                    )
                                )
                                return
                            }
                        }
                        // A visible phone field needs at least 6 characters. For example, "12345"
                        // is rejected.
                        if (realNameViewTemp.realNameView.phoneLayout
                                .visibility == View.VISIBLE && (TextUtils.isEmpty(
                                realNameData.phone
                            ) || realNameData.phone.length < 6)
                        ) {
                            realNameViewTemp.showRedTip(
                                realNameViewTemp.context.getString(
                                    StringResIds.hp_real_name_phone_error_tips
                                )
                            )
                        } else {
                            // Clears the tip before the match checks, which may still open a
                            // prompt.
                            realNameViewTemp.showRedTip(null)
                            val realNameInfo = CommonUtils.toRealNameInfo(dialog.userPro)
                            val data = dialog.containerView.realName
                            // If either the stored info or the form data is null, the match cannot
                            // be checked, so the mismatch prompt opens.
                            if (realNameInfo != null && data != null) {
                                // An empty extraInfo skips the gender check. Otherwise it must
                                // equal the string getGender returns for the entered id card.
                                if (!TextUtils.isEmpty(realNameInfo.extraInfo)) {
                                    val gender = realNameInfo.extraInfo
                                    val idCard = data.idCard
                                    if (!TextUtils.equals(gender, getGender(idCard))) {
                                        showConfirmDialog()
                                        return
                                    }
                                }
                                // An updateTime of 0 or less skips the age check.
                                if (realNameInfo.updateTime > 0L) {
                                    val realNameAge = getAge(data.idCard)
                                    val getDiffYear = getDiffYear(realNameInfo.updateTime)
                                    // For example, an id-card age of 35 against 30 years since
                                    // updateTime differs by 5, more than 3, so the prompt opens.
                                    // Against 33 the difference is 2, so the check passes.
                                    if (Math.abs(realNameAge - getDiffYear) > 3) {
                                        showConfirmDialog()
                                        return
                                    }
                                }
                                // Reached only when every check passes or is skipped.
                                k_2.d(
                                    dialog.context,
                                    StringResIds.hh_real_name_no_change,
                                    StringResIds.hh_real_name_alert_tip_submit,
                                    StringResIds.hh_real_name_alert_tip_cancel,
                                    RealNameRequestCallback(
                                        dialog
                                    )
                                )
                            } else {
                                showConfirmDialog()
                            }
                        }
                    }
                }
            }
        }
    }
    private fun showConfirmDialog() {
        // The mismatch prompt gets a RealNameDialogCallback, whose cancel leads on to the submit
        // path.
        k_2.d(
            dialog.context,
            StringResIds.hh_real_name_info_match_no,
            StringResIds.hh_real_name_info_match_no_cancel,
            StringResIds.hh_real_name_info_match_no_submit,
            RealNameDialogCallback(
                dialog
            )
        )
    }

    // Gender digit of a 15- or 18-digit id card number, odd meaning male.
    private fun getGender(idCard: String?): String {
        // Empty input gives "". A 15-character number uses the digit at index 14, an 18-character
        // one the digit at index 16, and any other length gives "". Odd gives the first string and
        // even the second. For example, 3 at index 16 keeps the first string. A non-digit there
        // makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(idCard)) {
            return ""
        }
        var gender = "\u7537"
        if (idCard!!.length == 15) {
            if (Integer.parseInt(idCard.substring(14, 15)) % 2 == 0) {
                gender = "\u5973"
            }
        } else if (idCard.length != 18) {
            gender = ""
        } else if (Integer.parseInt(idCard.substring(16).substring(0, 1)) % 2 == 0) {
            gender = "\u5973"
        }
        return gender
    }

    // Age derived from the birth year and month inside the id card number.
    private fun getAge(idCard: String?): Int {
        // A 15-character number gives year "19" plus indexes 6 to 7 and month 8 to 9. An
        // 18-character one gives year 6 to 9 and month 10 to 11. The current year and month are
        // read from positions 0 to 3 and 5 to 6 of the DATE_FORMAT output. Birth month 3 in
        // current month 5 gives year difference plus 1, and birth month 8 in month 5 gives the
        // plain difference. Other lengths return 0.
        var age = 0
        val date = Date()
        if (!TextUtils.isEmpty(idCard)) {
            val format: DateFormat = DateFormats.DATE_FORMAT
            if (idCard!!.length == 15) {
                val birthYear = "19" + idCard.substring(6, 8)
                val birthMonth = idCard.substring(8, 10)
                val year = format.format(date).substring(0, 4)
                val month = format.format(date).substring(5, 7)
                age = if (Integer.parseInt(birthMonth) <= Integer.parseInt(month))
                    Integer.parseInt(year) - Integer.parseInt(birthYear) + 1
                else
                    Integer.parseInt(year) - Integer.parseInt(birthYear)
            } else if (idCard.length == 18) {
                val birthYear = idCard.substring(6).substring(0, 4)
                val birthMonth = idCard.substring(10).substring(0, 2)
                val year = format.format(date).substring(0, 4)
                val month = format.format(date).substring(5, 7)
                age = if (Integer.parseInt(birthMonth) <= Integer.parseInt(month))
                    Integer.parseInt(year) - Integer.parseInt(birthYear) + 1
                else
                    Integer.parseInt(year) - Integer.parseInt(birthYear)
            }
        }
        return age
    }

    // Full years between the given time and now.
    private fun getDiffYear(time: Long): Int {
        // The current fields are read before timeInMillis is overwritten, since the same Calendar
        // is reused for the given time.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = time
        val diffYear = year - calendar.get(Calendar.YEAR)
        val diffMonth = month - calendar.get(Calendar.MONTH)
        val diffDay = day - calendar.get(Calendar.DAY_OF_MONTH)
        var years = 0
        // A zero or negative year difference counts as 0. A time two years back in a later month
        // gives 2 - 1 = 1. A time later this year gives 0 - 1 = -1.
        if (diffYear > 0) {
            years = diffYear
        }
        return if (diffMonth < 0 || diffMonth == 0 && diffDay < 0) years - 1 else years
    }
}
