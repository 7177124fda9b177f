package app.call;

/**
 * What a call was started with (VideoViewModel.callParams): for which member (memberId, 0 for the
 * user) and which call type; buyParams and callId go with the real-name and drug steps.
 */
public final class UploadProgress {
    public long memberId;
    public int callType;
    public String buyParams;
    public String callId;
}
