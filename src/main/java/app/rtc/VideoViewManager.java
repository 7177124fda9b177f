/*
 * Manages a call activity's video views and binds them to the TRTC shared instance. These are the
 * main remote view in mainContainer, small remote tiles in remoteContainer keyed by uid in
 * remoteViews, and the local video. showInviteRemote creates or moves tiles, closeInviteRemote
 * removes them, and updateRemoteInfo fills each tile's avatar and name from room data.
 * showFloatWindow hands the main video to a floating service and later, through FloatWindowTask,
 * takes it back. showLocal and showLocalFullScreen move local video between localView and
 * cameraRenderView.
 */
package app.rtc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.galmenix.android.sdk.SdkConfig;
import com.galmenix.android.sdk.config.DeviceType;
import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;
import com.galmenix.android.sdk.module.video.widget.chat.FrameVideoView;
import com.galmenix.android.sdk.module.video.widget.chat.VideoContainerView;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.video.customcamera.helper.CustomFrameRender;
import com.galmenix.android.sdk.video.floating.FloatingViewService;
import com.galmenix.android.sdk.video.multi.viewModel.RoomMembers;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.HashMap;

import app.call.VideoViewModel;
import app.common.CommonUtils;
import config.AppConfig;
import app.log.Logger;
import app.upload.GlideListener;
import util.DensityUtil;
import app.text.ErrorText;

public final class VideoViewManager {

    /**
     * Maps a remote uid to its FrameVideoView tile. The map is raw, so reads are cast. An entry
     * lives from addRemoteView until closeInviteRemote.
     */
    public final HashMap remoteViews = new HashMap<>();
    public FrameLayout previewContainer;
    /**
     * Main remote view, recreated inside mainContainer by each initRemote call.
     * adjustMainViewLayout sizes it and showFloatWindow reads its user id.
     */
    public TXCloudVideoView doctorView;
    public TXCloudVideoView localPreviewView;
    public FrameLayout localContainer;
    public FrameLayout mainContainer;
    public TXCloudVideoView mainView;
    public VideoContainerView remoteContainer;
    public final VideoAct activity;
    /**
     * Account currently handed to the floating window. showFloatWindow(true) sets it, and
     * FloatWindowTask reads it when it launches or restores the window.
     */
    public String floatAccount = null;
    public String pendingAccount = null;
    // The remote user marked as speaking (onUserVoiceVolume).
    public String speakingUser;
    // The camera view's own render target while a snapshot is taken.
    public TXCloudVideoView cameraRenderView;
    public TXCloudVideoView localView;
    /**
     * When non-null, local video is shown by moving this view between parents instead of starting
     * TRTC's local preview.
     */
    public TextureView localTexture;
    /**
     * Read by updateRemoteInfo and by showFloatWindow(true), so it must be set before they run.
     */
    public CallRoomListener room;
    public CustomFrameRender frameRender;

    public VideoViewManager(VideoAct activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when all of these hold: the device is not a TV with screenMode 1, it is
     * either a TV or a SOUND device type, and video full screen is disabled. initRemote maps true
     * to FIT rendering and false to FILL. A null deviceType on a non-TV device is set to NORMAL as
     * a side effect.
     */
    public static boolean shouldFillScreen() {
        boolean fillScreen = false;
        if (!(AppConfig.isTv() && AppConfig.screenMode == 1)) {
            boolean hasCamera = AppConfig.isTv();
            if (!hasCamera) {
                if (AppConfig.deviceType == null) {
                    AppConfig.deviceType = DeviceType.NORMAL;
                }
                hasCamera = AppConfig.deviceType == DeviceType.SOUND;
            }
            if (hasCamera) {
                fillScreen = !AppConfig.isEnableVideoFullScreen;
            }
        }
        return fillScreen;
    }

    /**
     * Returns null and does nothing when remoteContainer is absent. Otherwise it wraps a new
     * TXCloudVideoView for uid in a FrameVideoView tile, inserts the tile, records it in
     * remoteViews and shows its placeholder through updateRemoteInfo.
     */
    public TXCloudVideoView addRemoteView(int index, String uid) {
        if (remoteContainer == null) {
            return null;
        }
        TXCloudVideoView res = new TXCloudVideoView(activity);
        res.setUserId(uid);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        FrameVideoView frameVideoView = new FrameVideoView(activity);
        // A negative index, an empty container or an index past the child count appends the tile.
        // Otherwise the tile is inserted at index; for example, index 2 with 4 children places it
        // third.
        if (index < 0 || remoteContainer.getChildCount() <= 0 || index > remoteContainer.getChildCount()) {
            remoteContainer.addView(frameVideoView, HhSdkUtils.createSmallFrameParams(activity, false));
        } else remoteContainer.addView(frameVideoView, index,
                HhSdkUtils.createSmallFrameParams(activity, false));
        frameVideoView.getVideoFrame().addView(res, params);
        remoteViews.put(uid, frameVideoView);
        updateRemoteInfo(uid, false);
        return res;
    }

    public void closeInviteRemote(String uid) {
        try {
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            // The map entry is removed first, so a later showInviteRemote for this uid builds a
            // fresh tile. TRTC's view is stopped even when no tile was found.
            FrameVideoView frameVideoView = (FrameVideoView) remoteViews.remove(uid);
            Logger.info("closeInviteRemote  video - " + frameVideoView);
            TRTCCloud.sharedInstance(activity).stopRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (frameVideoView != null) {
                remoteContainer.removeView(frameVideoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(ErrorText.format(e, new StringBuilder("closeInviteRemote error:")));
        }
    }

    public void closeMainRemote(String uid) {
        Logger.info("closeMainRemote  account - " + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        TRTCCloud.sharedInstance(activity).stopRemoteView(uid, 0);
        mainContainer.removeAllViews();
    }

    public void addLocalView() {
        if (localContainer == null) {
            return;
        }
        // A new preview view is created on each call and placed at index 0, behind any existing
        // children, tagged with the local user's uuid.
        localPreviewView = new TXCloudVideoView(activity);
        localPreviewView.setUserId(CommonUtils.getUuid(activity));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        localContainer.addView(localPreviewView, 0, params);
    }

    public void initRemote(String account) {
        try {
            boolean shouldFill = shouldFillScreen();
            if (mainContainer != null) {
                mainContainer.removeAllViews();
                doctorView = new TXCloudVideoView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mainContainer.addView(doctorView, 0, params);
                adjustMainViewLayout();
            }
            // If mainContainer is null, the previous doctorView, if any, is reused and rebound to
            // account.
            if (doctorView != null) {
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = shouldFill
                        ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
                        : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                doctorView.setUserId(account);
                TRTCCloud.sharedInstance(activity).setRemoteRenderParams(account, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
                TRTCCloud.sharedInstance(activity).startRemoteView(account, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, doctorView);
            }
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("initRemote render error:")));
        }
    }

    /**
     * Reorders the existing tile for uid. With no tile, it delegates to showInviteRemote, which
     * creates one; with no container it does nothing. showInviteRemote only calls back here when a
     * tile exists, so the two do not recurse.
     */
    public void moveRemoteView(int index, String uid) {
        FrameVideoView frameVideoView = (FrameVideoView) remoteViews.get(uid);
        if (frameVideoView == null || remoteContainer == null) {
            if (frameVideoView == null) {
                showInviteRemote(index, uid);
            }
            return;
        }
        remoteContainer.removeView(frameVideoView);
        int count = remoteContainer.getChildCount();
        // Slot 0 is never used while the container has other children. With 3 others, index 5
        // becomes 0 and then 1.
        if (index > count - 1) {
            index = 0;
        }
        if (index == 0 && count > 0) {
            index = 1;
        }
        remoteContainer.addView(frameVideoView, index, HhSdkUtils.createSmallFrameParams(activity, false));
    }

    /**
     * Does nothing until SdkConfig.pendingCount is positive and doctorView exists. In portrait,
     * the view's params are reset to fixed gravity and size values. In landscape it acts only when
     * shouldFillScreen is true: it loads a background image, then sizes the view from pendingCount
     * and maxCount.
     */
    public void adjustMainViewLayout() {
        if (SdkConfig.pendingCount <= 0 || doctorView == null) {
            return;
        }
        Configuration config = activity.getResources().getConfiguration();
        int orientation = config.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doctorView.getLayoutParams();
            params.gravity = 17;
            params.width = -1;
            params.height = -1;
            doctorView.setLayoutParams(params);
        } else {
            boolean shouldFill = shouldFillScreen();
            if (shouldFill && doctorView != null) {
                try {
                    if (mainContainer != null) {
                        // The default image address is replaced by the remote TV config's doctor
                        // video background whenever that value is set and non-empty.
                        String url = "https://images.example/20220427-142812.png";
                        RemoteConfig rc = CommonUtils.remoteConfig;
                        if (rc != null && rc.tvConfig() != null && !TextUtils.isEmpty(CommonUtils.remoteConfig.tvConfig().getDoctorVideoBg())) {
                            url = CommonUtils.remoteConfig.tvConfig().getDoctorVideoBg();
                        }
                        // The image request is fired with submit(), and GlideListener receives the
                        // result with this manager and code 1. Exceptions thrown while starting it
                        // are printed, and sizing continues.
                        Glide.with((Context)activity)
                                .load(url)
                                .listener((RequestListener) new GlideListener(this, 1))
                                .submit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Scale the doctor view to keep the source aspect ratio on screen.
                int screenWidth = DensityUtil.getDisplayMetrics(activity).widthPixels;
                int screenHeight = DensityUtil.getDisplayMetrics(activity).heightPixels;
                // Example: pendingCount 640 and maxCount 480 on a 1920x1080 screen give scaleWidth
                // 0.333 and scaleHeight 0.444. The else branch then sets width to 640 / 0.444,
                // about 1440, and leaves height at -1.
                float scaleWidth = (float) SdkConfig.pendingCount / screenWidth;
                float scaleHeight = (float) SdkConfig.maxCount / screenHeight;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doctorView.getLayoutParams();
                params.gravity = 17;
                if (scaleWidth > scaleHeight) {
                    params.width = -1;
                    params.height = (int) (SdkConfig.maxCount / scaleWidth);
                } else {
                    params.width = (int) (SdkConfig.pendingCount / scaleHeight);
                    params.height = -1;
                }
                doctorView.setLayoutParams(params);
            }
        }
    }

    /**
     * Returns unless AppConfig.isFloatVideoWindow is set and overlay permission is granted. With
     * canEnd false and a floating account set, it stops FloatingViewService and restores that
     * account's video 500 ms later. With canEnd true and doctorView bound to a user, it moves that
     * user's video to the floating window.
     */
    public void showFloatWindow(boolean canEnd) {
        if (!AppConfig.isFloatVideoWindow) {
            return;
        }
        VideoAct rtcVideoAct = activity;
        if (!Settings.canDrawOverlays(rtcVideoAct)) {
                return;
        }
        if (!TextUtils.isEmpty(floatAccount) && !canEnd) {
            Intent intent = new Intent(rtcVideoAct, FloatingViewService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("hh.medic.float.account", floatAccount);
            rtcVideoAct.getApplicationContext().stopService(intent);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new FloatWindowTask(this, 0), 500L);
        }
        if (canEnd && doctorView != null && !TextUtils.isEmpty(doctorView.getUserId())) {
            floatAccount = doctorView.getUserId();
            VideoViewModel videoViewModel = room.chat;
            if (videoViewModel != null) {
                videoViewModel.setSnapshotMode(false);
            }
            Logger.info("floatAccount - " + floatAccount);
            try {
                FloatingViewService.activity = rtcVideoAct;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The account's rendering in this activity is stopped before the service starts: the
            // local preview for the user's own uuid, the remote view otherwise.
            if (TextUtils.equals(floatAccount, CommonUtils.getUuid(rtcVideoAct))) {
                TRTCCloud.sharedInstance(rtcVideoAct).stopLocalPreview();
            } else TRTCCloud.sharedInstance(rtcVideoAct).stopRemoteView(floatAccount, 0);
            // After 500 ms, FloatWindowTask's default action starts the service with floatAccount.
            new Handler().postDelayed(new FloatWindowTask(this, 1), 500);
        }
    }

    /**
     * Shows uid's video in a small tile at index, creating the tile through addRemoteView or
     * moving the existing one through moveRemoteView. It then binds TRTC's big stream to the tile
     * with FILL rendering.
     */
    public void showInviteRemote(int index, String uid) {
        VideoAct rtcVideoAct = activity;
        TXCloudVideoView cloudVideoView = null;
        // A uid with no entry makes this lookup throw a NullPointerException. The catch leaves
        // cloudVideoView null, so a new tile is built.
        try {
            Object item = remoteViews.get(uid);
            FrameVideoView frameVideoView = (FrameVideoView) item;
            ViewGroup videoFrame = frameVideoView.getVideoFrame();
            cloudVideoView = (TXCloudVideoView) videoFrame.getChildAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cloudVideoView == null) {
                cloudVideoView = addRemoteView(index, uid);
            } else moveRemoteView(index, uid);
            if (cloudVideoView != null) {
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                TRTCCloud.sharedInstance(rtcVideoAct).setRemoteRenderParams(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
                TRTCCloud.sharedInstance(rtcVideoAct).startRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, cloudVideoView);
            }
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("showInviteRemote error:")));
        }
    }

    /**
     * Removes the preview made by addLocalView and, when localView exists, shows local video in
     * it. localTexture is detached and added if present; otherwise TRTC's local preview starts
     * with AppConfig.videoDefaultFrontCamera.
     */
    public void showLocal() {
        VideoAct rtcVideoAct = activity;
        try {
            Logger.error("now showLocal");
            FrameLayout frameLayout = localContainer;
            if (frameLayout != null && localPreviewView != null) {
                frameLayout.removeView(localPreviewView);
            }
            if (localView == null) return;
            Logger.error("now do showLocal");
            if (localTexture != null) {
                if (localTexture.getParent() != null) {
                    ((ViewGroup) localTexture.getParent()).removeView(localTexture);
                }
                localView.addVideoView(localTexture);
            } else {
                TRTCCloud trtcCloud = TRTCCloud.sharedInstance(rtcVideoAct);
                trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                trtcCloud.startLocalPreview(AppConfig.videoDefaultFrontCamera, localView);
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * show=true hides the scroll view around remoteContainer and moves local video into
     * cameraRenderView. false brings both back. This requires cameraRenderView.
     */
    public void showLocalFullScreen(boolean show) {
        TXCloudVideoView cloudVideoView = cameraRenderView;
        if (cloudVideoView == null) {
            return;
        }
        try {
            // remoteContainer's parent is cast to ScrollView. A null container or another parent
            // type throws, the error is printed, and the local video still moves.
            ScrollView scrollView = (ScrollView) remoteContainer.getParent();
            int visibility = show ? View.GONE : View.VISIBLE;
            scrollView.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.error("showLocalFullScreen");
        if (localTexture != null) {
            if (localTexture.getParent() != null) {
                ((ViewGroup) localTexture.getParent()).removeView(localTexture);
            }
            (show ? cameraRenderView : localView).addVideoView(localTexture);
        } else {
            TRTCCloud trtcCloud = TRTCCloud.sharedInstance(activity);
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
            // Unlike showLocal, this path always asks for the front camera.
            trtcCloud.startLocalPreview(true, show ? cameraRenderView : localView);
        }
    }

    /**
     * Shows uid's audio placeholder with avatar and name, or hides the placeholder for an audio
     * update when the member has video. Does nothing when uid has no tile.
     */
    public void updateRemoteInfo(String uid, boolean isAudio) {
        FrameVideoView frameVideoView = (FrameVideoView) remoteViews.get(uid);
        if (frameVideoView == null) {
            return;
        }
        RoomMembers roomMembers = room.members;
        // Only an audio update can hide the placeholder; a call with isAudio false always shows
        // it.
        if (isAudio && roomMembers.isVideoAvailable(uid)) {
            frameVideoView.audioLayout.setVisibility(View.GONE);
            return;
        }
        HHDoctorInfo doctorInfo = null;
        if (roomMembers != null) {
            // The main member's details come from the chat's doctor info; any other uid is looked
            // up among the invited doctors.
            doctorInfo = TextUtils.equals(roomMembers.getMainMember(), uid) ?
                    room.chat.doctorInfo : room.members.mInviteDoctors.get(uid);
        }
        HHUserPro userPro = room.members != null ? room.members.getUserInfo(uid) : null;
        String avatarUrl = null;
        String name = "";
        if (doctorInfo != null) {
            avatarUrl = doctorInfo.photourl + "?x-oss-process=style/headcss";
            name = doctorInfo.name;
        }
        // Known user info (a member who is not a doctor) gives the member's own avatar and name.
        if (userPro != null) {
            avatarUrl = userPro.photourl;
            name = userPro.name;
        }
        frameVideoView.audioLayout.setVisibility(View.VISIBLE);
        // The avatar is loaded only when a URL exists, so members without one keep the current
        // image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            CommonUtils.loadRoundedImageUrl(frameVideoView.getContext(), frameVideoView.avatarView, avatarUrl);
        }
        // The name falls back to the empty string when neither source is found, clearing any
        // earlier name.
        frameVideoView.nameView.setText(name);
    }
}
