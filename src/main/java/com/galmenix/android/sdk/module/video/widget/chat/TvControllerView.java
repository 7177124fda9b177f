/*
 * Builds the TV call control overlay. It inflates one of two layouts chosen from the remote TV
 * config and lets the base class set up its shared views. It then sizes the QR image, applies one
 * font size to the labels and sets a configured watermark text. setTranslateLayout toggles the
 * translate panel, and the getters hand the video container and translate view to callers.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import app.call.controller.TvChatController;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.DimenRes;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;
import com.galmenix.android.sdk.module.translate.TranslateView;
import com.galmenix.android.sdk.module.video.VideoAct;

import app.text.ErrorText;

import util.DensityUtil;

import config.AppConfig;

import app.common.CommonUtils;

import app.log.Logger;

import app.upload.ClickListener;

public class TvControllerView extends ChatControllerView {

    public final TextView watermarkView;
    public final VideoContainerView videoContainer;
    public final ImageView qrImage;
    public final TranslateView translateView;

    public static final int STATE_IDLE = 0;

    public TvControllerView(@NonNull VideoAct parent, TvChatController controller) {
        super(parent, controller);
        RemoteConfig config = CommonUtils.remoteConfig;
        // The QR-on-the-right layout is used only when remoteConfig and its tvConfig are both
        // present and isImageQrRight returns true; otherwise the default layout is inflated.
        boolean isQrRight = (config != null && config.tvConfig() != null) && CommonUtils.remoteConfig.tvConfig().isImageQrRight();
        View.inflate(getContext(), isQrRight ? LayoutRes.hh_chat_tv_controller_qr_right_layout : LayoutRes.hh_chat_tv_controller_layout, this);
        super.initCommonViews();

        View jobView = findViewById(IdRes.hh_tv_showJob);
        // No null check: whichever layout was inflated must contain hh_tv_showJob.
        jobView.setOnClickListener(new ClickListener(this, 9));

        qrImage = findViewById(IdRes.iv_qr);
        watermarkView = findViewById(IdRes.watermark);

        LinearLayout mPhotosLayout = findViewById(IdRes.photos_layout);
        videoContainer = findViewById(IdRes.hh_layout_video_container);
        translateView = findViewById(IdRes.translate);
        setQrSize();

        refreshTextSize();
        // The watermark replaces the layout's own text only when AppConfig.watermarkText is
        // non-empty.
        if (watermarkView != null && !TextUtils.isEmpty(AppConfig.watermarkText)) {
            watermarkView.setText(AppConfig.watermarkText);
        }
    }

    @Override
    public final void setTranslateLayout(boolean show) {
        Log.i("alex", "show Translate - " + show);
        TranslateView tv = this.translateView;
        if (tv != null) {
            tv.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                boolean translateEnabled = AppConfig.translateEnabled;
                if (!TextUtils.isEmpty(null)) {
                    tv.setTargetSelected(null);
                }
            }
        }
    }

    @Override
    public VideoContainerView getChatLocalPreviewContainer() {
        return videoContainer;
    }

    @Nullable
    @Override
    public TranslateView getTranslateView() {
        return translateView;
    }

    private void refreshTextSize() {
        try {
            // Read in pixels and applied with COMPLEX_UNIT_PX so it is not scaled a second time. A
            // missing view or a view that is not a TextView throws inside the try; the error is
            // logged and the remaining labels keep their layout size.
            float fontSize = getContext().getResources().getDimensionPixelSize(DimenRes.hh_sdk_video_control_font_size);
            ((TextView) findViewById(IdRes.time_label)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            ((TextView) findViewById(IdRes.time_label)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            ((TextView) findViewById(IdRes.hand_up)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            ((TextView) findViewById(IdRes.hh_tv_showJob)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            ((TextView) findViewById(IdRes.tv_qr_tip)).setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("refreshTextSize error:")));
        }
    }

    private void setQrSize() {
        Context context = getContext();
        // The default side is the smaller screen dimension scaled by 90/540, e.g. 1080 × 90 / 540
        // = 180 px; multiplying before dividing avoids losing precision in integer math.
        int displayMin = Math.min(DensityUtil.getDisplayMetrics(context).heightPixels, DensityUtil.getDisplayMetrics(context).widthPixels);
        int size = displayMin * 90 / 540;


        // A non-negative AppConfig.tvQrCodeSize overrides the default and is read as dp; a
        // negative value keeps the computed size.
        if (AppConfig.tvQrCodeSize >= 0) {
            size = DensityUtil.dpToPx(getContext(), AppConfig.tvQrCodeSize);
        }
        LinearLayout.LayoutParams qrLayoutParams = (LinearLayout.LayoutParams) qrImage.getLayoutParams();
        qrLayoutParams.height = size;
        qrLayoutParams.width = size;
        qrImage.setLayoutParams(qrLayoutParams);
        // With size 0 the QR image collapses and its tip becomes INVISIBLE, which hides the text
        // but keeps its space in the layout.
        if (AppConfig.tvQrCodeSize == 0 && findViewById(IdRes.tv_qr_tip) != null) {
            findViewById(IdRes.tv_qr_tip).setVisibility(View.INVISIBLE);
        }

    }
}
