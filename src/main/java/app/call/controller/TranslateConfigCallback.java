/*
 * Bridges two callbacks for the mobile chat controller. The translation-config result shows the
 * translate controls when the config lists languages and hides them on error. submit() reloads the
 * doctor details for the current order and hands the result to ShareInviteCallback.
 */
package app.call.controller;

import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigBean;
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC;

import app.log.Logger;
import alert.PermissionDeniedCallback;

/**
 * 翻译功能配置回调
 * 根据翻译配置显示或隐藏翻译控件
 */
public final class TranslateConfigCallback implements PermissionDeniedCallback, com.galmenix.android.sdk.module.remoteConfig.TranslateConfigCallback {
    public final MobileChatController controller;

    public TranslateConfigCallback(MobileChatController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess2(TranslateConfigBean config) {
        // A null or empty language list leaves the controls as they are; only a non-empty list
        // shows them.
        if (config.languageList != null &&
                !config.languageList.isEmpty()) {
            controller.controllerView.setTranslateControlsShown(true);
        }
    }

    @Override
    public void onError(String error) {
        // Relies on controllerView still being attached; prepareCall fetches only when the view
        // existed at that time.
        controller.controllerView.setTranslateControlsShown(false);
        Logger.error("Get translate config error: " + error);
    }

    @Override
    public void submit() {
        MobileChatController viewModel = controller;
        // ShareInviteCallback dismisses this progress when the doctor lookup returns, whether it
        // succeeds or fails.
        viewModel.loadingHelper.showProgress(viewModel.activity);
        // 重新加载医生信息
        if (viewModel.doctorDetailDc == null) {
            viewModel.doctorDetailDc = new DoctorDetailDC(viewModel.activity);
        }
        // Needs a live session for its orderId; after release() the session is null.
        viewModel.doctorDetailDc.getDoctorInfoOrderId(viewModel.session.orderId, new ShareInviteCallback(viewModel));
    }

    @Override
    public void cancel() {}
}
