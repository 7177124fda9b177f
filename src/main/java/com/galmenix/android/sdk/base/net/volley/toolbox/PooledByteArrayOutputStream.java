/*
 * Collects written bytes in arrays borrowed from a NetworkResponse pool instead of allocating its
 * own. When a write would overflow, a larger pooled array is swapped in and the old one goes back
 * to the pool. Closing returns the current array and clears the field, so the stream must not be
 * written after close.
 */
package com.galmenix.android.sdk.base.net.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream{

    public final NetworkResponse pool;

    public PooledByteArrayOutputStream(NetworkResponse pool, int size) {
        this.pool = pool;
        buf = pool.getBuf(Math.max(size, 256));
    }

    public final void ensureCapacity(int appendingSize){
        if(count + appendingSize <= this.buf.length) return;
        // Asks for twice the needed total: with a 256-byte buffer, count 300 and 100 more bytes
        // ask for 800.
        byte[] newbuf = pool.getBuf((count + appendingSize) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        pool.returnBuf(buf);
        this.buf = newbuf;
    }

    @Override
    public final synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public final void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        pool.returnBuf(buf);
    }
}
