/*
 * Copies every byte it reads from the source into a growing array, so positions already passed can
 * be read again. The seek method reads ahead into that array up to the target, and read serves
 * bytes from the array until the position catches up, then reads the source directly.
 */
package media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream that can be turned back: the bytes read so far are kept, so a seek behind the
 * current position is served from them and a seek ahead skips forward.
 */
public final class SeekableStream {
    public final InputStream source;
    private byte[] kept = new byte[0];
    private int keptLength;
    private long position;

    public SeekableStream(InputStream source) {
        this.source = source;
    }

    public void seek(long target) throws IOException {
        while (keptLength < target) {
            // Chunks are at most 8192 bytes: a target of 20000 with nothing kept asks for 8192,
            // 8192, then 3616.
            byte[] buffer = new byte[(int) Math.min(8192, target - keptLength)];
            if (readSource(buffer, 0, buffer.length) < 0) {
                // The source ended first, so the position is left unchanged.
                throw new IOException("seek past the end: " + target);
            }
        }
        position = target;
    }

    public int read(byte[] buffer, int offset, int size) throws IOException {
        if (position < keptLength) {
            int n = (int) Math.min(size, keptLength - position);
            System.arraycopy(kept, (int) position, buffer, offset, n);
            position += n;
            return n;
        }
        int n = readSource(buffer, offset, size);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    private int readSource(byte[] buffer, int offset, int size) throws IOException {
        int n = source.read(buffer, offset, size);
        if (n > 0) {
            if (keptLength + n > kept.length) {
                // Doubling keeps growth cheap; the max covers a read larger than double, e.g. an
                // empty array and n = 100 gives 100.
                byte[] grown = new byte[Math.max(kept.length * 2, keptLength + n)];
                System.arraycopy(kept, 0, grown, 0, keptLength);
                kept = grown;
            }
            System.arraycopy(buffer, offset, kept, keptLength, n);
            keptLength += n;
        }
        return n;
    }
}
