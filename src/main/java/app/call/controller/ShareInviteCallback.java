/*
 * Finishes the "invite family or expert" flow once the doctor details for the order have loaded.
 * It dismisses the loading indicator and builds a mini-program share path from the order, doctor
 * and user tokens. It reports the share, then, if the optional share-card class is on the
 * classpath and sharing is enabled, calls its mini-program share method by reflection. It then
 * shares the same text and path to WeChat.
 */
package app.call.controller;

import android.content.Context;

import app.common.CommonUtils;
import config.AppConfig;
import app.progress.UiHelper;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.user.UserExtension;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;
import com.galmenix.android.sdk.module.share.MemberShareNetDC;
import com.galmenix.android.sdk.module.share.ShareManager;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC;

import java.lang.reflect.Method;

/**
 * 分享邀请相关回调
 * 处理家人邀请的分享逻辑
 */
public final class ShareInviteCallback implements DataCallback {
    public final MobileChatController controller;

    public ShareInviteCallback(MobileChatController controller) {
        this.controller = controller;
    }
    
    @Override
    public void onResult(boolean success, String errorMsg) {
        // Dismissed first, so the progress shown in TranslateConfigCallback.submit closes on both
        // success and failure.
        controller.loadingHelper.dismissProgress(controller.activity);
        if (success) {
            if (controller.doctorDetailDc == null) {
                controller.doctorDetailDc = new DoctorDetailDC(controller.activity);
            }
            VideoAct videoact = controller.activity;
            String orderId = controller.session.orderId;
            // mData is cast to HHDoctorInfo; session must still be non-null when the callback
            // arrives.
            String doctorId = ((HHDoctorInfo) controller.doctorDetailDc.mData).doctorid;
            boolean isInvitingExpert = controller.isExpert;
            // Expert invites use invite=3, the user token as inviter and a timestamp; other
            // invites use invite=1 and pass the caller UUID and token. Both leave userToken empty.
            String sharePath = isInvitingExpert
                    ? "/pages/index/index?invite=3&userToken=&orderId=" + orderId + "&doctorId=" + doctorId + "&inviter=" + CommonUtils.getToken((Context) videoact) + "&sdkProductId=" + AppConfig.productId + "&_ts=" + System.currentTimeMillis()
                    : "/pages/index/index?invite=1&userToken=&orderId=" + orderId + "&doctorId=" + doctorId + "&caller=" + CommonUtils.getUuid((Context) videoact) + "&callerUserToken=" + CommonUtils.getToken((Context) videoact) + "&sdkProductId=" + AppConfig.productId;
            // 邀请家人上报
            new MemberShareNetDC((Context) videoact).memberShareNet("视频医生:视频中邀请家人", sharePath, String.valueOf(System.currentTimeMillis()), null);
            String shareImg = "https://images.example/icon/wmp/share-image5.png";
            String WXMiniOriginId = "YOUR_WX_MINI_PROGRAM_ID";
            ShareManager shareManager = ShareManager.getInstance(videoact);
            // 分享卡片模块是可选依赖，通过反射检测
            Class<?> shareCardClass = null;
            try {
                shareCardClass = Class.forName("com.hh.share.HHWXShareCard");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shareCardClass != null && shareManager.isShareEnabled()) {
                String shareTxt = String.format(videoact.getString(isInvitingExpert ? StringResIds.hp_invite_expert_video_mini_title : StringResIds.hp_invite_video_mini_title),
                        getUserName(videoact));
                try {
                    Class<?> cardClass = Class.forName("com.hh.share.HHWXShareCard");
                    // newInstance needs an accessible no-argument constructor; any reflective
                    // failure is caught below and shown as a toast.
                    Object card = cardClass.newInstance();
                    // The target method takes a Context and four strings: path, title, image and
                    // origin ID.
                    Method method = cardClass.getMethod("onShareToWXMiniProgram", Context.class, String.class, String.class,
                            String.class, String.class);
                    if (method != null) {
                        method.invoke(card, shareManager.getContext(), sharePath, shareTxt, shareImg, WXMiniOriginId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UiHelper.showToast(shareManager.getContext(), "视频中邀请异常：" + e.getMessage());
                }
            }
            // This runs whether or not the mini-program card was sent, so both shares can happen
            // for one invite.
            String shareTxt = String.format(videoact.getString(isInvitingExpert ? StringResIds.hp_invite_expert_video_mini_title : StringResIds.hp_invite_video_mini_title),
                    getUserName(videoact));
            CommonUtils.shareToWeChat(videoact, shareTxt, sharePath, shareImg);
        }
    }

    /**
     * Returns the cached user extension's name when present, otherwise loads the extension; with
     * no extension at all it returns "".
     */
    private static String getUserName(Context context) {
        UserExtension extension = CommonUtils.userExtension;
        if (extension != null) {
            return extension.name;
        }
        extension = CommonUtils.getUserExtension(context);
        return extension != null ? extension.name : "";
    }
}
