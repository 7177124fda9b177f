/*
 * A complaint form inside the comment dialog, with a content box and an optional phone box. The
 * static submit either warns that the content is empty or sends the text through the dialog held
 * by listener. After sending, it hides the form, hides the dialog's complain button and shows the
 * result view.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.comment.DialogHolder;
import app.log.Logger;
import app.upload.ClickListener;
import util.DeviceUtil;

import android.view.Gravity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.DimenRes;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.uikit.widget.HHEditText;

import app.text.ErrorText;

public class FeedbackView extends FrameLayout {

    public DialogHolder listener;
    public HHEditText contentInput;
    public HHEditText phoneInput;

    public FeedbackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Any failure here is logged and swallowed, so contentInput or phoneInput can be left null
        // after construction.
        try {

            View.inflate(getContext(), LayoutRes.hh_comment_feedback_layout, this);
            findViewById(IdRes.commit_btn).setOnClickListener(new ClickListener(this, 2));
            contentInput = (HHEditText) findViewById(IdRes.content);
            phoneInput = (HHEditText) findViewById(IdRes.phone);
            //限制输入框的高度
            if (getContext().getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE &&
                    !DeviceUtil.isPad(getContext())) {
                // Only landscape phones shrink the content box, to hh_feedback_content_height_l.
                // Pads and portrait screens keep the layout's own height.
                ViewGroup.LayoutParams lp = contentInput.getLayoutParams();
                int px = getContext().getResources().getDimensionPixelSize(DimenRes.hh_feedback_content_height_l);
                lp.height = px;
                contentInput.setLayoutParams(lp);
            }
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("FeedbackView error:")));
        }
    }

    public static void submit(FeedbackView view) {
        // TextUtils.isEmpty treats null and empty text alike. Both show the warning toast and send
        // nothing.
        if (TextUtils.isEmpty(view.contentInput.getText())) {
            String message = view.getContext().getString(StringResIds.hh_video_comment_complaint_empty);
            Toast toast = Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT);
            // The toast is centred on screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (view.listener != null) {
            HhSdkUtils.hideKeyboard(view.getContext());
            Editable content = view.contentInput.getText();
            if (content != null) {
                view.setVisibility(GONE);
                DialogHolder listener = view.listener;
                String str = content.toString();
                String phone = view.getPhone();
                HHCommentDialog dialog = listener.dialog;
                // The phone is appended after one space only when filled. Content "late" with
                // phone "555" sends "late 555", and an empty phone sends just "late". The callback
                // argument is null.
                dialog.commentDC.feedback(dialog.orderId, TextUtils.isEmpty(phone) ? str : str + " " + phone, null);
                // These are the same three steps RatingView.closeAndNotify performs after a rating
                // is sent.
                dialog.resultView.showResult();
                dialog.complainButton.setVisibility(GONE);
                dialog.resultView.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Returns an empty string rather than null when the phone box has no text.
     */
    private String getPhone() {
        Editable content = phoneInput.getText();
        if (content != null) {
            return content.toString();
        }
        return "";
    }
}
