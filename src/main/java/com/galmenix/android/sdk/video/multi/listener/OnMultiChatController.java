/*
 * Declares the states a multi-party chat controller reports, such as busy, cancel or join.
 */
package com.galmenix.android.sdk.video.multi.listener;

public interface OnMultiChatController {
    enum State {
        BUSY,
        CANCEL,
        START_NOTIFY_RECEIVED,
        OTHER_CLIENT,
        TRANSFER,
        JOIN
    }
}
