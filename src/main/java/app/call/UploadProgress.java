package app.call;

/**
 * A plain mutable holder whose lastUpdated and retryCount both start at zero.
 */
public final class UploadProgress {
    public long lastUpdated;
    public int retryCount;
}
