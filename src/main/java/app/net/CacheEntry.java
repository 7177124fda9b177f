package app.net;

import java.util.Map;

/**
 * A kept answer and how long it may be used: until softTtl as it is, until ttl while it is
 * fetched again (times in ms since the epoch).
 */
public class CacheEntry implements java.io.Serializable {
    public byte[] data;
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders;
    public transient Object extras;

    public boolean isExpired() {
        return ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
        return softTtl < System.currentTimeMillis();
    }
}
