package com.tencent.liteav.device;

/**
 * Stand-in for TRTC's device manager (LiteAVSDK_TRTC): keeps the camera choice and torch state
 * that the app sets; there is no camera behind it.
 */
public class TXDeviceManager {
    public enum TXSystemVolumeType { TXSystemVolumeTypeAuto, TXSystemVolumeTypeMedia, TXSystemVolumeTypeVOIP }

    private boolean frontCamera = true;
    private boolean torch;
    private TXSystemVolumeType volumeType = TXSystemVolumeType.TXSystemVolumeTypeAuto;

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        if (frontCamera) torch = false;
        return 0;
    }

    /** The front camera has no torch, as on a phone. */
    public boolean enableCameraTorch(boolean enable) {
        if (enable && frontCamera) return false;
        torch = enable;
        return true;
    }

    public boolean isCameraTorchOn() {
        return torch;
    }

    public int setSystemVolumeType(TXSystemVolumeType type) {
        volumeType = type;
        return 0;
    }
}
