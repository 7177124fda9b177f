package com.galmenix.android.sdk.base.net.volley.toolbox;

import http.Header;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One answer from the server: status, headers and body. The stack fills in the stream
 * ({@code content}); BasicNetwork reads it into {@code data}. It also lends the byte buffers
 * that PooledByteArrayOutputStream reads into.
 */
public final class NetworkResponse {
    public final int statusCode;
    public final List<Header> headers;
    public final int contentLength;
    public final InputStream content;
    public byte[] data;
    public long networkTimeMs;

    private final List<byte[]> buffers = new ArrayList<>();

    public NetworkResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers == null ? new ArrayList<>() : headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    /** The first value of a header, case-insensitive, or null. */
    public String header(String name) {
        for (Header h : headers) {
            if (h.name.equalsIgnoreCase(name)) return h.value;
        }
        return null;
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
