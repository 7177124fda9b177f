package com.galmenix.android.sdk.module.system;

/**
 * result follows the request outcome, not whether the clock offset changed.
 */
public interface TimeSyncListener {
    /**
     * 校时返回
     *
     * @param result 是否校时成功
     */
    void onResult(boolean result);
}
