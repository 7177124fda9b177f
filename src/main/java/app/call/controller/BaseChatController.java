/*
 * Keeps the shared state of one video-call chat screen, namely the call session, the host
 * activity, a main-thread handler and the expert, connected and ended flags, for the mobile and TV
 * subclasses. Subclasses build the chat and camera views, react to lifecycle and record events,
 * and fill in status text. A periodic refresh is driven by refreshTask, which restartRefreshTimer
 * schedules on the handler.
 */
package app.call.controller;

import android.os.Handler;

import app.call.VideoViewModel;
import config.AppConfig;
import app.progress.UiHelper;
import app.rtc.ActionRunnable;
import com.galmenix.android.sdk.module.call.data.CallDC;
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.widget.chat.ChatControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.snapshot.HHCustomCameraView;

/**
 * 聊天界面控制器基类
 * 负责管理聊天界面与 VideoViewModel 之间的交互
 * 提取了移动端和 TV 端的公共逻辑
 */
public abstract class BaseChatController {

    /**
     * Subclasses set this to null in release(), so code that runs later must check it first.
     */
    public VideoViewModel session;
    public final VideoAct activity;
    public final Handler handler;
    public final UiHelper progressHelper = new UiHelper();
    public boolean isExpert;
    public boolean connected;
    public boolean ended;

    public CallDC callDc;

    /**
     * 获取 CallDC 实例
     */
    public final CallDC getCallDc() {
        // Created lazily on first use and then cached, so each controller holds at most one
        // CallDC.
        if (callDc == null) {
            callDc = new CallDC(activity);
        }
        return callDc;
    }

    public final String getDoctorLicense() {
        // session must be non-null here; a missing doctorInfo yields an empty license string
        // instead.
        return session.doctorInfo != null ? session.doctorInfo.license : "";
    }

    // Timer refresh task
    public final ActionRunnable refreshTask = new ActionRunnable(this, 6);

    public BaseChatController(VideoAct videoAct) {
        this.activity = videoAct;
        // Posts go to the activity's main looper, so refreshTask always runs on the UI thread.
        this.handler = new Handler(videoAct.getMainLooper());
    }

    // Lifecycle methods
    public void onStart() {}
    public void onResume() {}
    public abstract void release();
    
    /**
     * 加载翻译配置
     */
    public abstract void prepareCall();
    
    /**
     * 尝试显示结束对话框（TV端特有）
     */
    public boolean tryShowFinishDialog() { return false; }
    
    /**
     * Handle record changes
     */
    public void onRecordChanged(MRecordInfo recordInfo) {
        // Override in subclass if needed
    }

    public void setControllerVisible(boolean visible) {}
    public void showController() {}
    public abstract void hideController();
    
    /**
     * Create chat controller view
     */
    public abstract ChatControllerView createChatView();
    
    /**
     * Create camera view - only mobile controllers need this
     * TV controllers return null
     */
    public abstract HHCustomCameraView createCameraView();
    
    // ==================== 通用控制方法 ====================
    
    /**
     * 设置状态文本
     */
    public abstract void setStatusText(String text);

    /**
     * 重启定时刷新
     */
    public final void restartRefreshTimer() {
        // Removing any pending post first leaves at most one scheduled refresh, however often this
        // is called.
        if (handler != null) handler.removeCallbacks(refreshTask);
        // Dev mode and offline mode never schedule a refresh, so the timer stays stopped there.
        if (handler != null && !AppConfig.devMode && !AppConfig.isOffline()) {
            handler.postDelayed(refreshTask, 10 * 1000);
        }
    }
    
    /**
     * 刷新状态和数据
     */
    public abstract void refreshStatus();
}
