/*
 * Shows a center dialog that displays a QR code image. Constructing it posts refreshTask to a
 * main-thread handler. As a DataCallback the dialog receives results in onResult, where it loads
 * the QR code held by qrRetDc into the image. Dismissing removes pending refreshTask posts and
 * deletes the member when the countdown has run out and member deletion is enabled. It then closes
 * the dialog and hangs up the session reached through statusHolder.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import app.galmenix.callbacks.DialogClickListener;

import app.ui.tasks.TaskRunnable;

import app.call.controller.QrCodeCallback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StyleRes;
import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.module.account.AccountResultCallback;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.comment.HHBaseCenterDialog;
import com.galmenix.android.sdk.module.video.widget.chat.qr.MemberDelDC;
import com.galmenix.android.sdk.module.video.widget.chat.qr.TVQrResultData;
import com.galmenix.android.sdk.module.video.widget.chat.qr.TVQrRetDC;

import callback.CallStateManager;

import config.AppConfig;

import util.DensityUtil;

import app.call.VideoViewModel;

public class TVFinishDialog extends HHBaseCenterDialog implements DataCallback {
    public ImageView qrImage;
    public TextView closeView;
    public LinearLayout containerLayout;
    public static final int STATE_IDLE = 0;
    public QrCodeCallback statusHolder;

    /**
     * Starts at 120; dismiss treats zero or below as an expired countdown.
     */
    public int countdownSeconds = 120;

    /**
     * Bound to the main looper, so tasks posted here run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Long refreshIntervalMs = 1000L;
    public TVQrRetDC qrRetDc = null;


    @Override
    public final void dismiss() {
        isDismissed = true;
        // Pending refreshTask posts are removed before closing, so no queued refresh runs after
        // dismissal.
        handler.removeCallbacks(refreshTask);
        // Deletion runs only when the countdown is at or below zero and AppConfig allows it; any
        // exception is printed and the dismissal continues.
        if (countdownSeconds <= 0 && AppConfig.memberDeleteEnabled) {
            Context context = getContext();
            try {
                MemberDelDC memberDelDC = new MemberDelDC(context);
                memberDelDC.delMember(new AccountResultCallback(context, memberDelDC));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.dismiss();
        CallStateManager.getInstance();
        // acquires and releases the call state lock
        synchronized (CallStateManager.class) {
        }
        // Hang-up comes after super.dismiss and only when a status holder and its session view
        // model are both present.
        if (statusHolder != null){
            VideoViewModel viewModel = statusHolder.controller.session;
            if (viewModel != null){
                viewModel.hangup();
            }
        }
    }

    public TVFinishDialog(@NonNull VideoAct context) {
        super(context, StyleRes.HHUI_BottomSheet);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutRes.hh_sdk_tv_finish_dialog_layout);
        qrRetDc = new TVQrRetDC(getContext());
        // refreshTask is already assigned at this point, because instance field initializers run
        // before the rest of the constructor body even though the field is declared lower in the
        // class.
        handler.post(refreshTask);
    }

    public boolean isDismissed = false;
    public final TaskRunnable refreshTask = new TaskRunnable(this, 9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallStateManager.getInstance();
        // acquires and releases the call state lock
        synchronized (CallStateManager.class) {
        }
    }

    @Override
    public final void initContent() {
        qrImage = findViewById(IdRes.hh_iv_tv_qr);
        TextView countdownLabel = findViewById(IdRes.hh_tv_tv_qr_countdown);
        containerLayout = findViewById(IdRes.hh_layout_container);

        closeView = findViewById(IdRes.hh_tv_qr_close);
        if (closeView != null)
            closeView.setOnClickListener(new DialogClickListener(this, 3));

        // Each screen dimension is divided by 3, and the QR side is the smaller third. On a 1920
        // by 1080 screen that is min(640, 360) = 360 px. The margins scale from those thirds:
        // horizontal 0.15 × 640 = 96, top 0.12 × 360 = 43, bottom 0.13 × 360 = 46 after
        // truncation.
        int displayHeight = DensityUtil.getDisplayMetrics(getContext()).heightPixels / 3;
        int displayWidth = DensityUtil.getDisplayMetrics(getContext()).widthPixels / 3;

        int horizontalPadding = (int) (0.15 * displayWidth);
        int topPadding = (int) (0.12 * displayHeight);
        int bottomPadding = (int) (0.13 * displayHeight);

        // qrImage and containerLayout are used without null checks, so the layout must contain
        // both ids inside LinearLayout parents.
        LinearLayout.LayoutParams qrLayoutParams = (LinearLayout.LayoutParams) qrImage.getLayoutParams();
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        qrLayoutParams.height = Math.min(displayWidth, displayHeight);
        qrLayoutParams.width = Math.min(displayWidth, displayHeight);

        containerParams.leftMargin = horizontalPadding;
        containerParams.rightMargin = horizontalPadding;
        containerParams.topMargin = topPadding;
        containerParams.bottomMargin = bottomPadding;
    }

    @Override
    public final void onResult(boolean back, String response) {
        if (!back || !isShowing())
            return;

        final TVQrResultData result = qrRetDc.mData;

        if (result != null && result.qrCode != null && qrImage != null) {
            try {
                // Glide gets the application context when AppConfig has one, otherwise the
                // dialog's own context.
                Context qriContext = AppConfig.applicationContext != null ? AppConfig.applicationContext : getContext();
                Glide.with(qriContext).load(result.qrCode).placeholder(qrImage.getDrawable()).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(qrImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
