package com.galmenix.android.sdk.base.controller;

/**
 * Told whether a controller's request succeeded; on failure msg is the error text. The data is
 * in the controller's mData.
 */
public interface DataCallback {
    void onResult(boolean success, String msg);
}
