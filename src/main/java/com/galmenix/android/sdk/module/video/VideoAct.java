package com.galmenix.android.sdk.module.video;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.call.VideoViewModel;
import app.call.waiting.CallInfoViewBase;
import app.common.CommonUtils;
import app.host.CallHost;
import app.rtc.CallRoomListener;
import app.rtc.CallWindowController;
import com.galmenix.android.sdk.module.rts.RtsManager;
import app.session.SessionHolder;
import app.upload.RecorderController;
import callback.CallStateManager;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;
import com.galmenix.android.sdk.module.translate.TranslateView;
import com.galmenix.android.sdk.module.video.widget.calling.CallingView;
import com.galmenix.android.sdk.module.video.widget.chat.ChatVideoView;
import com.galmenix.android.sdk.module.video.widget.chat.FrameVideoView;
import com.galmenix.android.sdk.module.video.widget.chat.VideoContainerView;

import app.internal.k_2;

/**
 * The call screen: the waiting view of the session (lineup, doctor, expert, waiting room, health)
 * while calling, then the chat view with its controller bar once connected. It creates the session
 * (VideoViewModel) and the room (CallRoomListener), hands them to each other and starts the call
 * when the remote config has loaded (VideoRemoteConfigCallback).
 */
public class VideoAct extends AppCompatActivity {
    public static int DEFAULT_ACTION = 0;
    static final long CONNECT_TIMEOUT_MS = 60_000L;

    /** The session state the room reads while an invited call waits for the expert. */
    public static final class CallState {
        public boolean waitingExpert;
    }

    /** Shown while an invited call waits for the expert; hintStr is the hint shown with it. */
    public static final class WaitExpertView extends FrameLayout {
        public String hintStr;

        public WaitExpertView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public VideoViewModel session;
    public VideoOrientationListener orientationListener;
    public ChatVideoView chatVideoView;
    public CallingView callingView;
    public FrameVideoView localPreviewView;
    public FrameVideoView localCallView;
    public VideoContainerView localContainer;
    public ViewGroup remoteContainer;
    public View remoteCover;
    public WaitExpertView waitExpertView;
    public TextView hintView;
    public View parentView;
    public final CallState callState = new CallState();
    public final CallWindowController rtsController = new CallWindowController();
    public RecorderController recorderHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutRes.hh_video_act_layout);
        parentView = findViewById(IdRes.hh_video_root);
        chatVideoView = findViewById(IdRes.hh_chat_video);
        callingView = findViewById(IdRes.hh_calling_view);
        localPreviewView = findViewById(IdRes.hh_local_preview);
        localCallView = findViewById(IdRes.hh_local_call);
        localContainer = findViewById(IdRes.hh_remote_small_container);
        remoteContainer = localContainer;
        remoteCover = findViewById(IdRes.hh_remote_cover);
        waitExpertView = findViewById(IdRes.hh_wait_expert);
        hintView = findViewById(IdRes.hh_hint);
        k_2.videoActHolder = new VideoActHolder(this);
        rtsController.extra = k_2.videoActHolder;
        rtsController.source = this;
        RtsManager.getInstance().listener = rtsController;

        VideoViewModel vm = new VideoViewModel(this);
        CallRoomListener room = new CallRoomListener(this);
        vm.videoAct = this;
        vm.rtcController = room;
        room.chat = vm;
        room.videoAct = this;
        session = vm;
        // A call is going on until the session's hangup resets it: a doctor's call back meanwhile
        // comes to this session (ResultCallback 2) instead of opening a second call screen.
        CallStateManager.getInstance().update(true);
        recorderHelper = new RecorderController(this);
        vm.initData(getIntent().getExtras());
        vm.registerNetCallObserver(true);
        SessionHolder.instance.messageData.observe(this, vm);
        registerReceiver(vm.callEventListener, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateCallUI();
        // Without an answer in time the user is told so (ActionRunnable 5); entering the room or
        // connecting cancels it.
        vm.mainHandler.postDelayed(vm.timeoutTask, CONNECT_TIMEOUT_MS);
        orientationListener = new VideoOrientationListener(this, this);
        if (orientationListener.canDetectOrientation()) orientationListener.enable();
        CommonUtils.loadRemoteConfig(this, new VideoRemoteConfigCallback(this));
    }

    /** The picker's pictures and videos (10005) and the chosen PDF (10007) join the call's records. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRecorder().handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (orientationListener != null) orientationListener.disable();
        unregisterReceiver(session.callEventListener);
        session.mainHandler.removeCallbacks(session.timeoutTask);
        if (k_2.videoActHolder != null && k_2.videoActHolder.activity == this) k_2.videoActHolder = null;
        super.onDestroy();
    }

    /** Leaving for the home screen in a call: the doctor's video goes on in the floating window (when enabled and permitted). */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        ((CallRoomListener) session.rtcController).videoViews.showFloatWindow(true);
    }

    /** Back to the call: the floating window closes and the video returns to this screen. */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((CallRoomListener) session.rtcController).videoViews.showFloatWindow(false);
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen ends the call the way the hang-up button does.
        if (session.isAccepted) {
            session.hangupByUser();
        } else {
            session.hangupWithReason("");
        }
    }

    public VideoViewModel getSession() {
        return session;
    }

    public CallHost getRtcController() {
        return session.rtcController;
    }

    public RecorderController getRecorder() {
        return recorderHelper;
    }

    public TranslateView getTranslateView() {
        return chatVideoView.getTranslateView();
    }

    /** Shows the session's waiting view (it changes when a doctor is assigned). */
    public void updateCallUI() {
        CallInfoViewBase info = session.getCallViewModel();
        FrameLayout content = callingView.contentLayout;
        content.removeAllViews();
        content.addView(info.createView());
        callingView.setVisibility(View.VISIBLE);
        chatVideoView.setVisibility(View.GONE);
    }

    /** The calling screen again, for the doctor's call back after a hang-up. */
    public void showCallbackView() {
        chatVideoView.setVisibility(View.GONE);
        callingView.setVisibility(View.VISIBLE);
        localCallView.setVisibility(View.VISIBLE);
    }

    public void showWaitExpert() {
        waitExpertView.setVisibility(View.VISIBLE);
        hintView.setText(waitExpertView.hintStr);
        hintView.setVisibility(View.VISIBLE);
    }

    /** In an audio call the doctor's photo and name stand where the video would be. */
    public void showDoctorInfo() {
        HHDoctorInfo doctor = session.doctorInfo;
        chatVideoView.audioContainer.setVisibility(View.VISIBLE);
        if (doctor != null) {
            chatVideoView.audioChatView.setUserInfo(doctor.photourl, doctor.name);
        }
    }

    /** isLoaded: the remote video shows, so its cover goes. */
    public void updateRemoteLoading(boolean isLoaded) {
        remoteCover.setVisibility(isLoaded ? View.GONE : View.VISIBLE);
    }

    /** Once connected, the own preview moves from the calling screen into the chat view. */
    public void attachLocalViewToCallView() {
        ViewGroup target = chatVideoView.getLocalPreviewContainer();
        if (target == null || localPreviewView.getParent() == target) return;
        ((ViewGroup) localPreviewView.getParent()).removeView(localPreviewView);
        target.addView(localPreviewView);
        localPreviewView.setVisibility(View.VISIBLE);
    }

    public FrameVideoView getRemoteVideoView(String uid) {
        CallRoomListener room = (CallRoomListener) session.rtcController;
        Object view = room.videoViews.remoteViews.get(uid);
        return view instanceof FrameVideoView && !TextUtils.isEmpty(uid) ? (FrameVideoView) view : null;
    }
}
