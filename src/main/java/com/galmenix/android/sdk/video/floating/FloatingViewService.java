/*
 * Shows a small floating overlay window that renders one TRTC video stream: the local camera
 * preview or a remote user's stream. onCreate takes the WindowManager from the static activity and
 * prepares the overlay layout params. onStartCommand reads the account extra and sizes and places
 * the window in dp. It then builds a FrameLayout holding a TXCloudVideoView once, adds or updates
 * it in the window, and starts rendering. onDestroy stops the same rendering and removes the
 * overlay. The static activity must be assigned before the service is created; otherwise no window
 * manager exists and no view is built or shown.
 */
package com.galmenix.android.sdk.video.floating;

import app.floating.FloatingTouchListener;

import app.log.Logger;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galmenix.android.sdk.module.video.VideoAct;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import app.common.CommonUtils;

import util.DensityUtil;

public class FloatingViewService extends Service implements View.OnClickListener {

    public WindowManager windowManager;
    public FrameLayout container;
    public WindowManager.LayoutParams layoutParams;
    public TXCloudVideoView videoView;
    /**
     * Static reference that supplies both the WindowManager and the context for the created views,
     * so it must be set before the service starts.
     */
    public static VideoAct activity;
    /**
     * Static flag telling onStartCommand whether the container is already attached, so a repeated
     * start calls updateViewLayout instead of addView on a view that is already added.
     */
    public static boolean isRunning;

    public String account;
    public final boolean enabled = true;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("floatingView - activity" + activity);
        if(activity != null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        // TYPE_APPLICATION_OVERLAY draws above other apps and needs the overlay permission to be
        // granted.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable and not touch-modal, so key input stays with the app underneath and
        // touches outside the small window pass through to the windows beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // These raw pixel values are replaced by dp-converted ones in onStartCommand before the
        // window is ever added.
        layoutParams.width = 120;
        layoutParams.height = 159;
        layoutParams.x = 36;
        layoutParams.y = 15;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // The same account-versus-own-uuid test as in onStartCommand decides which rendering to
        // stop, so the two branches must stay in step.
        if (TextUtils.equals(account, CommonUtils.getUuid(this)))
            TRTCCloud.sharedInstance(this).stopLocalPreview();
        else
            TRTCCloud.sharedInstance(this).stopRemoteView(account, 0);
        // The container exists only when a window manager was available at start, so both are
        // checked before removal.
        if (windowManager != null && container != null)
            windowManager.removeView(container);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service; nothing is shown in that
        // case.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        // The account decides what is rendered; it is kept in a field so onDestroy can stop the
        // matching stream.
        account = intent.getStringExtra("hh.medic.float.account");
        layoutParams.width = DensityUtil.dpToPx(getBaseContext(), 120);
        layoutParams.height = DensityUtil.dpToPx(getBaseContext(), 159);
        layoutParams.x = DensityUtil.dpToPx(getBaseContext(), 15);
        layoutParams.y = DensityUtil.dpToPx(getBaseContext(), 36);
        if (windowManager != null) {
            // The views are built only on the first start; later starts reuse them and only move
            // or resize the window.
            if (videoView == null) {
                videoView = new TXCloudVideoView(activity);
                container = new FrameLayout(activity);
                RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(videoView, 0, flp);
            }
            if (!isRunning) {
                windowManager.addView(container, layoutParams);
                isRunning = true;
            } else
                windowManager.updateViewLayout(container, layoutParams);
            videoView.setOnTouchListener(new FloatingTouchListener(this));
            videoView.setOnClickListener(this);
        }
        // videoView is still null when no window manager was available, so no rendering starts
        // without a visible window.
        if (videoView != null) {
            // An account equal to this device's uuid means showing our own camera; any other
            // account is treated as a remote user's stream.
            if (TextUtils.equals(account, CommonUtils.getUuid(this))) {
                    TRTCCloud.sharedInstance(this).setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    TRTCCloud.sharedInstance(this).startLocalPreview(true, videoView);

            } else {
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                TRTCCloud.sharedInstance(this).setRemoteRenderParams(account, 0, params);
                TRTCCloud.sharedInstance(this).startRemoteView(account, 0, videoView);

            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
