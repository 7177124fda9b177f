/*
 * One class serves as share, data, scroll and OkHttp callback. Which of its methods can be used
 * depends on how it was built, because owner and context are untyped and each method casts them to
 * the types it needs. The kind field matters only in onResult, where 4 shows the audio chat view
 * and any other value starts the video call UI. A lazily created shared instance instead holds the
 * system AudioManager and an audio focus request. Upload responses are checked, parsed by the
 * controller and handed to the callback's executor, and failures go to sendFailure.
 */
package app.call3;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.callbacks.TaskRunnable;
import callbundle.CallBundleBuilder;
import com.galmenix.android.sdk.module.account.HHUserDC;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.call.CallType;
import com.galmenix.android.sdk.module.call.HHCall;
import com.galmenix.android.sdk.module.call.data.entity.Call;
import com.galmenix.android.sdk.module.call.multi.HHOverHearer;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC;
import com.galmenix.android.sdk.module.video.data.OrderDetailDC;
import com.galmenix.android.sdk.module.video.data.entity.OrderInfoResult;
import com.galmenix.android.sdk.module.video.widget.audio.AudioChatView;
import com.galmenix.android.sdk.module.video.widget.chat.ChatVideoView;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout;

import executor.TaskExecutor;
import launch.CallLauncher;
import drug.DrugRequestCallback;
import nestedscroll.ScrollListener;
import upload.BaseUploadController;
import callback.ShareListener;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

/**
 * 各种事件处理器
 */
public final class CallEventHandler implements ShareListener, com.galmenix.android.sdk.base.controller.DataCallback,
        ScrollListener, Callback {
    /**
     * Set by the constructor: 0 for the shared instance, 1 for the card view owner, 3 for the call
     * type owner, or any value passed to the general constructor. onResult tests only for 4.
     */
    public final int kind;
    /**
     * Their runtime types must match the casts in whichever callback is used, for example a
     * CallType and a Context for the share callbacks. A mismatch throws ClassCastException.
     */
    public Object owner, context;
    public static volatile CallEventHandler instance;

    public CallEventHandler() {
        this.kind = 0;
    }
    public CallEventHandler(CardView owner) {
        this.kind = 1;
        this.owner = owner;
    }
    public CallEventHandler(int kind, Object owner, Object context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }
    /**
     * Kind 3 carries the launch context and call type that shareMessage and shareCall cast and
     * use.
     */
    public CallEventHandler(Context context, CallType owner) {
        this.kind = 3;
        this.context = context;
        this.owner = owner;
    }
    /**
     * 单例
     */
    public static CallEventHandler getInstance(VideoAct context) {
        // Double-checked locking: the volatile field lets later calls skip the lock once it is
        // set. The second check inside the lock stops two threads from both building an instance.
        if(instance == null) {
            synchronized (CallEventHandler.class) {
                if(instance == null) {
                    CallEventHandler handler = new CallEventHandler();
                    // In this instance context holds the AudioManager and owner holds the
                    // AudioFocusRequest. The request's listener is built from the activity passed
                    // to the first call, and later arguments are ignored.
                    // AudioFocusRequest.Builder needs API 26.
                    handler.context = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    handler.owner = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setOnAudioFocusChangeListener(new AudioFocusListener(context)).build();
                    // The instance is published only after both fields are set, so threads reading
                    // the volatile field see it filled.
                    instance = handler;
                }
            }
        }
        return instance;
    }

    //通话监听
    @Override
    public void shareMessage(String callId, long time) {
        // Both share paths build a bundle, add the call type code with a zero long, and launch
        // through CallLauncher with the stored context.
        Bundle bundle = CallBundleBuilder.createVideoBundle(callId, null, 0, false);
        CallBundleBuilder.putCallExtras(bundle, 0L, ((CallType) owner).getCode());
        CallLauncher.launch((Context) context, bundle);
    }
    @Override
    public void shareCall(Call call) {
        Bundle bundle = CallBundleBuilder.createCallBundle(call);
        CallBundleBuilder.putCallExtras(bundle, 0L, ((CallType) owner).getCode());
        CallLauncher.launch((Context) context, bundle);
    }
    @Override
    public void shareOverHearer(Call call, HHOverHearer overHearer) {
    }

    @Override
    public void onResult(boolean flag, String message) {
        switch (kind) {
            case 4:
                // Kind 4 expects a VideoAct owner and an HHUserDC context. The audio container is
                // shown even without user data; the avatar and name are set only when both the
                // audio view and the user exist.
                ChatVideoView chatVideoView = ((VideoAct) owner).chatVideoView;
                HHUserPro user = ((HHUserDC) context).mData;
                View audioContainer = chatVideoView.audioContainer;
                if (audioContainer != null) {
                    audioContainer.setVisibility(View.VISIBLE);
                    AudioChatView audioView = chatVideoView.audioChatView;
                    if (audioView != null && user != null)
                        audioView.setUserInfo(user.photourl, user.name);
                }
                break;

            default:
                // Every kind except 4 lands here and expects a callback.DataCallback owner and an
                // OrderDetailDC context.
                callback.DataCallback starter = (callback.DataCallback) owner;
                boolean cameraState = starter.getFlag();
                // The starter's camera state is kept unless flag is true and the loaded order's
                // type is exactly "voice", which forces it to true. TextUtils.equals accepts a
                // null orderType. Example: getFlag false, flag true and "voice" give true; "video"
                // keeps false.
                if (flag) {
                    //语音订单时修改摄像头状态
                    Object data = ((OrderDetailDC) context).mData;
                    if (data != null && ((OrderInfoResult) data).order != null
                            && TextUtils.equals(((OrderInfoResult) data).order.orderType, "voice")) {
                        cameraState = true;
                    }
                }
                // The payload and callback are cast to String and the data to DoctorDetailDC, so
                // the starter must return those types.
                Bundle bundle = CallBundleBuilder.createVideoBundle((String) starter.getPayload(),
                        ((DoctorDetailDC) starter.getData()).mData, starter.getCallType(), false);
                bundle.putString("hh_video_health_begin_time", (String) starter.getCallback());
                bundle.putBoolean("hh_video_camera_state", cameraState);
                HHCall.startUIForIntent(starter.getContext(), bundle);
                break;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        QMUIContinuousNestedBottomDelegateLayout layout = ((QMUIContinuousNestedBottomDelegateLayout) owner);
        // Both values are shifted by the header. Example: dx 100 with header top -30 gives 130,
        // and dy 20 with header height 200 gives 220. Both results go to the wrapped listener.
        int top = dx - layout.getHeaderView().getTop();
        int extraSpace = dy + layout.getHeaderView().getHeight();
        ScrollListener listener = (ScrollListener)context;
        listener.onScrolled(top, extraSpace);
    }

    //okhttp3.Callback接口
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Network failures go straight to the callback together with the controller, the same
        // route the response checks below use.
        BaseUploadController controller = ((BaseUploadController) context);
        DrugRequestCallback callback = ((DrugRequestCallback) owner);
        callback.sendFailure(call, e, controller);
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        DrugRequestCallback callback = ((DrugRequestCallback) owner);
        BaseUploadController controller = ((BaseUploadController) context);
        try {
            // The checks run in order: a canceled call fails with "Canceled!", then a non-2xx code
            // fails with a message that includes the code. Only a successful response reaches
            // parsing.
            if (call.isCanceled())
                callback.sendFailure(call, new IOException("Canceled!"), controller);
            else if (!response.isSuccessful())
                callback.sendFailure(call, new IOException("request failed , reponse's code is : " + response.code()), controller);
            else {
                //由controller解析响应，再交给执行器回调
                Object data = controller.parseResponse(response);
                // The parsed data and the controller go into a TaskRunnable, which runs on the
                // executor taken from the callback's taskExecutor.
                TaskRunnable action = new TaskRunnable(controller, data, 13, false);
                ((TaskExecutor) callback.taskExecutor).getExecutor().execute(action);
            }
        } catch (Exception e) {
            // Exceptions from parsing or scheduling are reported through sendFailure instead of
            // escaping to OkHttp.
            callback.sendFailure(call, e, controller);
        } finally {
            // The body is closed on every path, failures included; body() can return null, hence
            // the check.
            if(response.body() != null)
                response.body().close();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Scroll state changes pass to the wrapped listener unchanged, unlike the offsets in
        // onScrolled.
        ScrollListener listener = (ScrollListener)context;
        listener.onScrollStateChanged(recyclerView, newState);
    }
}
