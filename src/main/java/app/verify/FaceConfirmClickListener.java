/*
 * Handles two clicks on a face confirmation view, chosen by kind. Kind 0 asks the browser reached
 * through the view's listener for a face verification URL and passes the view's verified flag. Any
 * other kind flips that flag, then refreshes the name, the ID card text and the guardian button to
 * match.
 */
package app.verify;

import android.view.View;
import android.widget.TextView;

import browser.ChooserItemListener;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.browser.HHBrowserAct;
import com.galmenix.android.sdk.module.verify.widget.FaceConfirmView;

public final class FaceConfirmClickListener implements View.OnClickListener {
    // 0: start face verification, otherwise: switch between self and guardian
    public final int kind;
    public final FaceConfirmView view;

    public FaceConfirmClickListener(FaceConfirmView view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        boolean isChecked;
        switch (this.kind) {
            case 0:
                FaceConfirmView faceConfirmView = this.view;
                ChooserItemListener chooserItemListener = faceConfirmView.listener;
                // With no listener set, the click does nothing.
                if (chooserItemListener != null) {
                    boolean verified = faceConfirmView.verified;
                    int defaultValue = HHBrowserAct.DEFAULT_INT;
                    chooserItemListener.browser.doGetFaceVerifyUrl(verified);
                    return;
                }
                return;
            default:
                FaceConfirmView faceConfirmView2 = this.view;
                boolean wasVerified = faceConfirmView2.verified;
                if (wasVerified) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                faceConfirmView2.verified = isChecked;
                TextView textView = faceConfirmView2.nameText;
                // Either text view may be null and is then skipped, but guardianButton and
                // userInfo are used without a check, so both must be set.
                if (textView != null) {
                    // When the flag becomes true, the guardian's name and card info are shown and
                    // the button offers self verification with the verify name. When it becomes
                    // false, the verify name and ID card are shown and the button offers guardian
                    // verification with the guardian name.
                    textView.setText(isChecked ? faceConfirmView2.userInfo.getGuardianName() : faceConfirmView2.userInfo.getVerifyName());
                }
                TextView textView2 = faceConfirmView2.idCardText;
                if (textView2 != null) {
                    textView2.setText(faceConfirmView2.verified ? faceConfirmView2.userInfo.getGuardianCardInfo() : faceConfirmView2.userInfo.getVerifyIdCard());
                }
                faceConfirmView2.guardianButton.setText(faceConfirmView2.verified
                        ? faceConfirmView2.getContext().getString(StringResIds.hh_self_face_verify_btn_title, faceConfirmView2.userInfo.getVerifyName())
                        : faceConfirmView2.getContext().getString(StringResIds.hh_guardian_face_verify_btn_title, faceConfirmView2.userInfo.getGuardianName()));
                return;
        }
    }
}
