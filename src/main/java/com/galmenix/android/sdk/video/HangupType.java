package com.galmenix.android.sdk.video;

/**
 * Why the room is left: the user hung up, cancelled before the answer, the call failed, or the other
 * side hung up.
 */
public enum HangupType {
    HANGUP, CANCEL, FAIL, OTHER_HANGUP
}
