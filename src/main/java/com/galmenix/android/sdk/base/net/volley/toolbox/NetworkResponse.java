package com.galmenix.android.sdk.base.net.volley.toolbox;

import http.Header;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One answer from the server: status, headers and body. The stack fills in the stream
 * ({@code content}); BasicNetwork reads it into {@code data}. It also lends the byte buffers
 * that PooledByteArrayOutputStream reads into.
 */
public final class NetworkResponse {
    public final int statusCode;
    /** Header name (any case) to its last value. */
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final List<Header> allHeaders;
    public final int contentLength;
    public final InputStream content;
    public byte[] data;
    public long networkTimeMs;
    public Object extras;

    private final List<byte[]> buffers = new ArrayList<>();

    public NetworkResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.allHeaders = headers == null ? new ArrayList<>() : headers;
        for (Header h : allHeaders) {
            this.headers.put(h.name, h.value);
        }
        this.contentLength = contentLength;
        this.content = content;
    }

    /** A buffer of at least len bytes, reused when one was returned before. */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= len) {
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf != null && buffers.size() < 4) buffers.add(buf);
    }
}
