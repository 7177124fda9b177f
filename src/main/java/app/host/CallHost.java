package app.host;

/**
 * The RTC side of a call session (VideoViewModel.rtcController); CallRoomListener is the one.
 */
public interface CallHost {
}
