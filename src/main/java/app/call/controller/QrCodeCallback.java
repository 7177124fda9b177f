/*
 * Handles the result of the QR code request made by TvChatController. On success it shows the QR
 * image and tip on the TV view and loads the code URL with Glide. On failure it schedules another
 * attempt through the controller's retry handler, sharing retryCount with refreshStatus.
 */
package app.call.controller;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.module.uploader.QrCode;
import com.galmenix.android.sdk.module.video.widget.chat.TvControllerView;
import app.log.Logger;
import app.ui.tasks.TaskRunnable;
import app.text.ErrorText;

public final class QrCodeCallback implements DataCallback {
    public final TvChatController controller;
    
    public QrCodeCallback(TvChatController vm) {
        this.controller = vm;
    }
    
    @Override
    public void onResult(boolean success, String errorMsg) {
        // Keeps a local alias for the controller whose uploader and views are read below.
        TvChatController vm = controller;
        if (success) {
            HHDataController ctrl = vm.qrUploader;
            // The uploader's mData is treated as a QrCode; a missing or empty codeUrl, or a view
            // that is not built yet, leaves the QR hidden.
            if (ctrl.mData != null && !TextUtils.isEmpty(((QrCode) ctrl.mData).codeUrl) && vm.tvController != null) {
                String codeUrl = ((QrCode) ctrl.mData).codeUrl;
                try {
                    TvControllerView tv = vm.tvController;
                    if (tv != null) {
                        tv.findViewById(IdRes.iv_qr).setVisibility(View.VISIBLE);
                        tv.findViewById(IdRes.tv_qr_tip).setVisibility(View.VISIBLE);
                        // centerInside scales the bitmap down to fit qrImage without cropping it.
                        Glide.with(tv.getContext())
                                .asBitmap()
                                .load(codeUrl)
                                .apply(new RequestOptions().centerInside())
                                .into(tv.qrImage);
                    }
                } catch (Exception e) {
                    Logger.error(ErrorText.format(e, new StringBuilder("showQrCode error:")));
                }
            }
        } else if (vm.retryCount <= 5) {
            vm.retryCount++;
            // Task 8 is posted after 5 seconds on retryHandler, which TvChatController.release
            // clears.
            vm.retryHandler.postDelayed(new TaskRunnable(vm, 8), 5 * 1000);
        }
    }
}
