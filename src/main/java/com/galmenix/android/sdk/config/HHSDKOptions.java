/*
 * Carries the options an app passes into the SDK at start-up: device type, sender, message and
 * push configuration, and many UI, camera, audio and feature switches. Every field except
 * sdkProductId is public and mutable, with its default set at declaration, so callers adjust a
 * fresh instance field by field. The product id is set once by the constructor and read through
 * getSdkProductId. defaultSoundOption returns a ready preset for DeviceType.SOUND.
 */
package com.galmenix.android.sdk.config;

import android.content.Context;
import android.content.pm.ActivityInfo;

import options.MessageOptions;
import options.SenderConfig;

/**
 * 传入SDK的一些参数
 */
public class HHSDKOptions {
    //UI相关
    public String mCompanySloganTip;      //公司Slogan

    /**
     * The constructor leaves this null, and defaultSoundOption sets it to SOUND.
     */
    public DeviceType mDeviceType;

    //SenderConfig
    public SenderConfig mSenderConfig;
    public String mCoopId;
    /** Extension text the app hands in at init; HhSdkUtils keeps it as AppConfig.extensionString. */
    public String mExtensionString;
    public String mImei;

    //MessageOptions
    public MessageOptions messageOptions;

    public int mOrientation;

    /**
     * Has no setter in this class, so it keeps the value given to the constructor.
     */
    private String sdkProductId;

    public boolean isDebug = false;

    public boolean dev = false;

    public boolean useCustomRingSound = false;

    public boolean videoDefaultFrontCamera = true;

    public boolean enablePush = true;

    public boolean enableCallErrorToast = true;

    public boolean isOpenCamera = true;

    public boolean showInBlackPage;

    @Deprecated
    public int deviceDefaultRotation = 0;

    //true渲染时进行旋转, false是采集时旋转
    public boolean enableVideoRotateInRending = true;

    public boolean useSampleRate16K_HZ = false;

    public boolean useSampleRate48K_HZ = false;

    public boolean useSoundStreamMusic = false;

    public boolean enableHighQualityMusic = false;

    public boolean enableEffectAcousticEchoCanceler = true;

    public int localRenderRotation = 0;

    public String messageTitle;

    //是否开启用户评价
    public boolean isOpenEvaluation = true;

    //是否允许添加家庭成员, 默认true是允许
    public boolean enableAddMember = true;

    //是否允许单独添加家庭成员, 默认true
    public boolean enableAddMemberInDoc = true;

    //是否开启强制视频全屏,默认false不开启
    public boolean enableVideoFullScreen = false;

    //是否开启套餐激活功能,默认为true
    public boolean enableActivate = true;

    public boolean enableMedical = true;

    //是否开启自定义录制尺寸
    public boolean enableCustomPreviewSize =false;

    //VIP配置信息
    public boolean enableVipInfo = true;

    /**
     * Stays null unless the caller supplies a push configuration, because no default is built
     * here.
     */
    public HHPushConfig pushConfig;

    //是否开启tv端标语
    public boolean enableTvSlogan = false;

    //是否开启关闭摄像头按钮,默认不开启
    public boolean enableCloseCamera = false;

    //是否是关闭摄像头通话,默认false
    public boolean isCloseCameraCall = false;

    //是否关闭视频页真人认证,默认false
    public boolean isCloseRealNameInVideo = false;

    //是否关闭视频页的更多功能，默认false
    public boolean isCloseMoreFunc = false;

    //是否隐藏摄像头，默认false
    public boolean isHiddenCamera = false;

    public Context applicationContext = null;
    public boolean isShowTVQr = false;
    // 音频采样率
    public String audioSampleEx = null;
    public int audioQuality = -1;
    public int bgVolume = -1;

    //是否显示耳机标志
    public boolean showHeadPhone = false;

    //拍照二维码尺寸
    public int tvPhotoQrSize = -1;

    //是否启用视频悬浮窗
    public boolean isFloatVideoWin = false;

    public boolean customFrontCamera = false;

    public boolean enableCustomCamera = false;

    /**
     * Each instance starts from the declared field defaults plus this orientation value of 3.
     */
    public HHSDKOptions(String sdkProductId) {
        this.mOrientation = 3;
        this.sdkProductId = sdkProductId;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }

    /**
     * Builds an ordinary instance first, then turns the camera off, forces landscape and marks the
     * device as SOUND. Every other option keeps its declared default.
     */
    public static HHSDKOptions defaultSoundOption(String productId) {
        HHSDKOptions options = new HHSDKOptions(productId);
        options.isOpenCamera = false;
        options.mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        options.mDeviceType = DeviceType.SOUND;
        return options;
    }
}
