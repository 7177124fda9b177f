/*
 * Drives the TV chat screen. It builds one TvControllerView with a hangup listener and hides the
 * title and QR code in expert mode. refreshStatus fetches a QR code for the order through
 * QrUploadDC, and QrCodeCallback shows it or retries. While the session is missing, refreshStatus
 * itself retries every 5 seconds. In offline TV builds, tryShowFinishDialog shows a finish dialog
 * for accepted non-scan calls that have run long enough. release() cancels the base refresh and
 * every pending retry.
 */
package app.call.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.callback.CallbackDispatcher;
import app.common.CommonUtils;
import config.AppConfig;
import app.upload.ClickListener;
import app.ui.tasks.TaskRunnable;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.module.uploader.QrUploadDC;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.widget.chat.ChatControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.TVFinishDialog;
import com.galmenix.android.sdk.module.video.widget.chat.TvControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;
import app.log.Logger;
import app.text.ErrorText;

/**
 * TV端聊天界面控制器子类
 * 继承 BaseChatController，处理TV端特有的逻辑
 * 职责：实现TV端特有功能（二维码、结束弹窗）
 */
public final class TvChatController extends BaseChatController {
    
    // TV端特有控制器
    public TvControllerView tvController;
    
    // TV端特有字段
    public final QrUploadDC qrUploader;
    /**
     * release() removes refreshTask from the base handler and clears all tasks posted here.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by refreshStatus and QrCodeCallback, so one budget of six retries covers both a
     * missing session and failed QR fetches; it is never reset here.
     */
    public int retryCount = 0;
    /**
     * Compared against session.videoTime in tryShowFinishDialog, with 60,000 ms as the threshold.
     */
    public final long maxWaitMs = 60 * 1000;

    
    public TvChatController(VideoAct videoAct) {
        super(videoAct);
        // One uploader per controller, whose mData QrCodeCallback reads after each get.
        this.qrUploader = new QrUploadDC(videoAct);
    }
    
    // ==================== BaseChatController覆盖 ====================
    
    @Override
    public void refreshStatus() {
        // 会话未就绪时 5 秒后重试，否则获取二维码
        if (session == null) {
            // Task 8 re-runs the check after 5 seconds; once retryCount passes 5, a null session
            // just stops retrying.
            if (retryCount <= 5) {
                retryCount++;
                retryHandler.postDelayed(new TaskRunnable(this, 8), 5 * 1000);
            }
        } else {
            QrCodeCallback qrCallback = new QrCodeCallback(this);
            // The callback reads the result from qrUploader.mData, so it relies on get storing the
            // QrCode there.
            qrUploader.get(session.orderId, qrCallback);
        }
    }
    
    @Override
    public boolean tryShowFinishDialog() {
        // Outside offline TV builds this always returns false and shows nothing.
        if (AppConfig.isOffline() && AppConfig.isTvBuild) {
            boolean notScanCall;
            if (session != null) {
                Logger.info("TVChatVM isScanCall - " + session.isScanCall);
                notScanCall = !session.isScanCall;
            } else {
                notScanCall = true;
            }
            // A missing session counts as "not a scan call" above, but this check still needs a
            // session, so a null session returns false.
            if (notScanCall && session != null) {
                boolean isAccepted = session.isAccepted;
                // For example, an accepted call with videoTime 75,000 shows the dialog because
                // 75,000 ≥ 60,000; at 40,000 it returns false.
                if (isAccepted && session.videoTime >= maxWaitMs) {
                    // 显示结束弹窗
                    VideoAct activity = this.activity;
                    QrCodeCallback qrCallback = new QrCodeCallback(this);
                    try {
                        TVFinishDialog d = new TVFinishDialog(activity);
                        // The dialog gets a QrCodeCallback for this controller as its status
                        // holder.
                        d.statusHolder = qrCallback;
                        d.show();
                    } catch (Exception e) {
                        Logger.error(ErrorText.format(e, new StringBuilder("RealNameDialog error:")));
                    }
                    // Returns true even if creating or showing the dialog threw, since the catch
                    // only logs.
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public ChatControllerView createChatView() {
        if (tvController != null) return tvController;
        tvController = new TvControllerView(activity, this);
        // On TV, hangup is the only button given a listener here.
        tvController.setHangupClickListener(new ClickListener(this,8));
        
        // Expert mode hides the job title and QR views, so a later QR success makes the QR views
        // visible again.
        if (isExpert) {
            // 专家模式，隐藏职称与二维码
            View view = tvController;
            if (view.findViewById(IdRes.hh_tv_showJob) != null) {
                view.findViewById(IdRes.hh_tv_showJob).setVisibility(View.INVISIBLE);
            }
            if (view.findViewById(IdRes.tv_qr_tip) != null) {
                view.findViewById(IdRes.tv_qr_tip).setVisibility(View.INVISIBLE);
            }
            if (view.findViewById(IdRes.iv_qr) != null) {
                view.findViewById(IdRes.iv_qr).setVisibility(View.INVISIBLE);
            }
        }
        return tvController;
    }
    
    @Override
    public HHCustomCameraView createCameraView() {
        // TV端返回null
        return null;
    }

    @Override
    public void hideController() {
        if (tvController != null) {
           // INVISIBLE keeps the layout space, as on mobile.
           tvController.setControllerVisibility(View.INVISIBLE);
        }
    }
    
    // ==================== 生命周期方法 ====================
    
    @Override
    public void onStart() {
        if (tvController != null) {
            // onStart passes true and prepareCall passes false to the dispatcher; both fetch only
            // once the TV view exists.
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, true);
            CommonUtils.fetchTranslationConfig(activity,dispatcher);
        }
    }
    
    @Override
    public void release() {
        if (handler != null) handler.removeCallbacks(refreshTask);
        // A null token removes every callback and message on retryHandler, including pending
        // task-8 retries.
        retryHandler.removeCallbacksAndMessages(null);
        try {
            session = null;
            TvControllerView tc = tvController;
            // Any exception during this teardown is swallowed without logging.
            if (tc.popupWindow != null && tc.popupWindow.isShowing()) {
                tc.popupWindow.dismiss();
                tc.popupWindow = null;
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public void prepareCall() {
        // Skipped before createChatView has built the TV view.
        if (tvController != null) {
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, false);
            CommonUtils.fetchTranslationConfig(activity,dispatcher);
        }
    }
    
    // ==================== 通用控制方法 ====================
    
    @Override
    public void setStatusText(String text) {
        // Does nothing when the view or its status label is absent.
        if (tvController != null && tvController.statusText != null) {
            tvController.statusText.setText(text);
        }
    }
}
