/*
 * Holds the SDK's settings as mutable static fields that any code can read or write. The helpers
 * derive device traits from applicationContext: isTv checks the UI mode type, isTablet excludes
 * TVs and then tests the smallest screen width, and getTranslateMode follows isTv. Several getters
 * return fixed or inverted values instead of reading a field of the same name.
 */
package config;

import android.content.Context;
import android.content.res.Configuration;

import com.galmenix.android.sdk.config.DeviceType;

/**
 * The SDK's settings: HhSdkUtils.applyOptions copies the HHSDKOptions into these fields at init,
 * the remote config and HHDoctor set a few more, and the rest of the SDK reads them.
 */
public final class AppConfig {
    /** true for the test servers (option dev). */
    public static boolean devMode = false;
    public static boolean debug = false;
    public static String productId = "3001";
    public static DeviceType deviceType = DeviceType.NORMAL;
    public static int orientation = 3;
    /**
     * While this is null, isTv and isTablet both return false.
     */
    public static Context applicationContext;

    public static boolean useCustomRingSound = false;
    public static boolean isOpenEvaluation = true;
    public static boolean videoDefaultFrontCamera = true;
    public static boolean isEnableCallErrorToast = true;
    public static boolean useSoundStreamMusic = false;
    public static int localRenderRotation = 0;
    public static boolean enableAddMember = true;
    public static boolean enableAddMemberInDoc = true;
    public static String companySloganTip;
    public static String messageTitle;
    public static String extensionString;
    /** set by HHDoctor.setExtension, sent as ext with a new order. */
    public static String extension;
    public static boolean isEnableVideoFullScreen = false;
    public static boolean isEnableActivate = true;
    public static boolean isEnableMedical = true;
    public static boolean enableCustomPreviewSize = false;
    public static boolean enableVipInfo = true;
    public static boolean isTvSlogan = false;
    public static boolean isEnableCloseCamera = false;
    public static boolean isCallWithCameraClosed = false;
    public static boolean isHidePreviewVideo = false;
    public static boolean isTvShowQrCode = false;
    public static String audioSampleRate;
    public static int audioQuality = -1;
    public static int bgVolume = -1;
    public static int tvQrCodeSize = -1;
    public static boolean isFloatVideoWindow = false;
    public static boolean showHeadPhone = false;
    public static boolean showInBlackPage = false;
    public static boolean enableCustomCamera = false;
    public static boolean isUseCustomFrontCamera = false;
    public static boolean audioOnlyDefault = false;

    /** from the remote config. */
    public static boolean inviteInVideo = false;
    public static boolean autoUnRegister = false;

    /** read only: no option or config sets these, they keep their defaults. */
    public static boolean appointFlag = false;
    public static boolean enabled = false;
    public static String experimentalApi;
    public static boolean isTvBuild = false;
    public static boolean logoEnabled = false;
    public static boolean memberDeleteEnabled = false;
    public static boolean muted = false;
    public static int screenMode = 0;
    public static int shareMode = 0;
    public static boolean skipAddInfo = false;
    public static boolean translateEnabled = false;
    public static int uiStyle = 0;
    public static String watermarkText;
    public static Object config;

    private AppConfig() {
    }

    public static boolean isTv() {
        if (applicationContext == null) return false;
        // Masking keeps only the UI mode type bits and drops the night-mode bits, so a TV in night
        // mode still matches.
        int mode = applicationContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return mode == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTablet() {
        // A TV never counts as a tablet, whatever its screen width.
        if (applicationContext == null || isTv()) return false;
        // The threshold is a smallest width of 600 dp: a 600x960 dp screen counts as a tablet, and
        // a 411x891 dp phone does not.
        return applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean getTranslateMode() {
        // The result depends only on the device type and ignores translateEnabled.
        return isTv();
    }

    public static boolean isTranslateEnabled() {
        return translateEnabled;
    }

    public static boolean skipEvaluation() {
        // This is the inverse of isOpenEvaluation, which defaults to true, so evaluation is not
        // skipped by default.
        return !isOpenEvaluation;
    }

    /** Set by an offline (TV box) build; the TV finish dialog is shown only there. */
    public static boolean offline = false;

    public static boolean isOffline() {
        return offline;
    }

    public static boolean isDoctorMode() {
        // Always returns false, whatever the fields hold.
        return false;
    }

    public static boolean isExpertMode() {
        // Always returns false, whatever the fields hold.
        return false;
    }
}
