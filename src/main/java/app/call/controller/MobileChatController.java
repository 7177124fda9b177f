/*
 * Drives the mobile chat screen. It lazily builds one MobileControllerView and one camera view,
 * wires each button to a ViewActionListener action code, and sets the audio/video buttons from the
 * session and the expert flag. A translation-config fetch in prepareCall can reveal the translate
 * controls. The refresh timer is scheduled on the base handler. release() cancels the timer, drops
 * the session, closes any popup, releases the bound medical record and detaches the view, so
 * createChatView must run before onResume or showController.
 */
package app.call.controller;

import android.view.View;
import android.view.ViewGroup;

import app.galmenix.callbacks.DispatchListener;
import app.common.CommonUtils;
import config.AppConfig;
import app.progress.UiHelper;
import app.ui.tasks.TaskRunnable;
import popup.ShowToolsCallback;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC;
import com.galmenix.android.sdk.module.video.widget.chat.ChatControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;
import app.log.Logger;
import app.text.ErrorText;

/**
 * 移动端聊天界面控制器子类
 * 继承 BaseChatController，处理移动端特有的逻辑
 */
public final class MobileChatController extends BaseChatController {
    
    // 移动端特有控制器
    public MobileControllerView controllerView;
    public HHCustomCameraView cameraView;
    
    // Mobile-specific fields
    public UiHelper loadingHelper;
    public DoctorDetailDC doctorDetailDc;

    // Call stage tracking
    public int stage;
    
    public MobileChatController(VideoAct videoAct) {
        super(videoAct);
    }
    
    // ==================== BaseChatController覆盖 ====================
    
    @Override
    public void onRecordChanged(MRecordInfo recordInfo) {
        // 将病历绑定到上传视图
        if (controllerView != null && controllerView.uploadView != null && recordInfo != null) {
            // The record is attached only when both the view and the upload view already exist;
            // otherwise the call does nothing.
            controllerView.uploadView.recordInfo = recordInfo;
            // The listener makes later record changes reach the upload view; release() later calls
            // rec.release() on this same record.
            recordInfo.addListener(new DispatchListener(controllerView.uploadView, 7));
            controllerView.uploadView.refresh();
        }
    }
    
    @Override
    public void setControllerVisible(boolean visible) {
        // Does nothing before createChatView has built the view.
        if (controllerView != null) {
            // Same mapping as session.isAudioOnly in createChatView: true hides the to-audio button
            // and shows the to-video one.
            controllerView.toAudioButton.setVisibility(visible ? View.GONE : View.VISIBLE);
            controllerView.toVideoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Unlike restartRefreshTimer, this does not remove an earlier pending refreshTask before
     * posting.
     */
    @Override
    public void refreshStatus() {
        // 10 秒后执行刷新任务
        if (handler != null && !AppConfig.devMode && !AppConfig.isOffline()) {
            handler.postDelayed(refreshTask, 10 * 1000);
        }
    }
    
    @Override
    public ChatControllerView createChatView() {
        // A second call returns the view that already exists without re-registering listeners.
        if (controllerView != null) return controllerView;
        controllerView = new MobileControllerView(activity, this);

        // Each listener carries this controller and an action code that selects what the click
        // does; codes 0 through 12 are used here.
        controllerView.setHangupClickListener(new ViewActionListener(this,0));
        controllerView.setCameraSwitchClickListener(new ViewActionListener(this,9));
        controllerView.setTakePhotoClickListener(new ViewActionListener(this,10));
        controllerView.setFlashSwitchClickListener(new ViewActionListener(this,11));
        controllerView.setShowToolsCallback(new ShowToolsCallback(4));
        controllerView.setUploadClickListener(new ViewActionListener(this,12));
        controllerView.setChangeDoctorClickListener(new ViewActionListener(this,1));
        controllerView.setRealNameClickListener(new ViewActionListener(this,2));
        controllerView.setInviteClickListener(new ViewActionListener(this,3));
        controllerView.setToAudioClickListener(new ViewActionListener(this,4));
        controllerView.setToVideoClickListener(new ViewActionListener(this,5));
        controllerView.setCertificateClickListener(new ViewActionListener(this,6));
        controllerView.setTranslateOffClickListener(new ViewActionListener(this,7));
        controllerView.setTranslateOnClickListener(new ViewActionListener(this,8));

        // The 50 ms delay lets the new view finish its first layout pass before task 7 runs;
        // onResume posts the same task.
        controllerView.postDelayed(new TaskRunnable(this,7),50);

        // 绑定视频状态
        if (session!=null) {
            // With session.isAudioOnly true, the to-video button shows and the to-audio button
            // hides.
            boolean isOpen = session.isAudioOnly;
            controllerView.toAudioButton.setVisibility(isOpen? View.GONE:View.VISIBLE);
            controllerView.toVideoButton.setVisibility(isOpen? View.VISIBLE:View.GONE);
        }

        // session is dereferenced without a check in this branch, so expert mode needs a session
        // set before the view is built.
        if (isExpert) {
            // 专家模式：显示专家信息，隐藏切换视频按钮
            HHDoctorInfo doctorInfo = session.doctorInfo;
            controllerView.setInviteShow(doctorInfo != null);
            if (controllerView.expertInfoView != null) {
                controllerView.expertInfoView.setVisibility(View.VISIBLE);
            }
            if (controllerView.doctorInfoText != null) {
                controllerView.doctorInfoText.setVisibility(View.VISIBLE);
                controllerView.doctorInfoText.setText(StringResIds.hp_doctor_expert_info);
            }
            // In expert mode these lines override the session-based visibility above, always
            // showing to-audio and hiding to-video.
            if (controllerView.toAudioButton != null) {
                controllerView.toAudioButton.setVisibility(View.VISIBLE);
            }
            if (controllerView.toVideoButton != null) {
                controllerView.toVideoButton.setVisibility(View.GONE);
            }
        }
        return controllerView;
    }
    
    @Override
    public HHCustomCameraView createCameraView() {
        // Cached like the chat view, so only one camera view is created per controller.
        if (cameraView != null) return cameraView;
        cameraView = new HHCustomCameraView(activity,null);
        return cameraView;
    }

    @Override
    public void hideController() {
        if (controllerView != null){
            // INVISIBLE hides the controls but keeps their space in the layout.
            controllerView.setControllerVisibility(View.INVISIBLE);
        }
    }
    
    // ==================== 生命周期方法 ====================
    
    @Override
    public void onResume() {
        // There is no null check here, so createChatView must have run before the activity
        // resumes.
        controllerView.postDelayed(new TaskRunnable(this,7), 50);
    }
    
    @Override
    public void release() {
        // The refresh is cancelled before the session is cleared, so a pending refresh cannot run
        // against this controller later.
        if (handler != null) handler.removeCallbacks(refreshTask);
        try {
            session = null;
            if (controllerView!=null) {
                // A popup left showing on a detached view would leak the window, so it is
                // dismissed first.
                if (controllerView.popupWindow != null && controllerView.popupWindow.isShowing()) {
                    controllerView.popupWindow.dismiss();
                    controllerView.popupWindow = null;
                }
                if (controllerView.uploadView != null) {
                    MRecordInfo rec = controllerView.uploadView.recordInfo;
                    if (rec!= null) {
                        // Releases the record that onRecordChanged bound, together with the
                        // listener added there.
                        rec.release();
                    }
                }
                // Removing the view from its parent lets a later createChatView attach a fresh
                // view.
                ViewGroup parent = (ViewGroup) controllerView.getParent();
                if (parent != null) parent.removeView(controllerView);
                controllerView = null;
            }
        } catch (Exception e) {
            // Any failure during teardown is logged and not rethrown.
            Logger.error(ErrorText.format(e, new StringBuilder("on MobileChatVm error:")));
        }
    }
    
    @Override
    public void showController() {
        try {
            // Raises the view above the video surfaces before it is shown.
            controllerView.bringToFront();
            if (controllerView.controllerLayout != null) {
                controllerView.setControllerVisibility(View.VISIBLE);
            }
            // Each show restarts the 10-second refresh countdown from now.
            restartRefreshTimer();
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("showController error:")));
        }
    }
    
    @Override
    public void prepareCall() {
        // Only stages 0 and 1 fetch translation config; any other stage, expert calls and a
        // missing view skip it.
        if (stage == 0 || stage == 1) {
            if (!isExpert) {
                if (controllerView != null) {
                    TranslateConfigCallback callback = new TranslateConfigCallback(this);
                    CommonUtils.fetchTranslationConfig(activity, callback);
                }
            }
        }
    }
    
    // ==================== 通用控制方法 ====================
    
    @Override
    public void setStatusText(String text) {
        // Silently skipped when the view or its status label is absent.
        if (controllerView != null && controllerView.statusText != null) {
            controllerView.statusText.setText(text);
        }
    }
}
