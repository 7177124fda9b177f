/*
 * Adapts a SeekableStream into a MediaDataSource and tracks the read offset in position, so
 * sequential reads need no seek. Reads are capped at the bytes the source reports as available.
 */
package media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource
{
    public final SeekableStream stream;
    /**
     * -1 marks an unknown offset after a failed read; the next read then seeks without the range
     * check.
     */
    public long position;

    public StreamMediaDataSource( SeekableStream stream )
    {
        this.stream = stream;
    }

    @Override
    public int readAt( long position, byte[] buffer, int offset, int size )
    {
        if ( size == 0 ) return 0;
        if ( position < 0 )
            return -1;
        try
        {
            // 请求位置与当前位置不一致时需要重新定位
            if ( position != this.position )
            {
                // 目标位置超出当前可读范围时不阻塞，直接返回
                if ( this.position >= 0 && position >= this.position + stream.source.available() )
                {
                    return -1;
                }
                // Example: at position 100 with 50 bytes available, a read at 160 returns -1 while
                // a read at 120 seeks.
                stream.seek( position );
                this.position = position;
            }

            if ( size > stream.source.available() )
            {
                size = stream.source.available();
            }
            int n = stream.read( buffer, offset, size );
            if ( n >= 0 )
            {
                this.position += n;
                return n;
            }
        }
        catch ( IOException ignored )
        {
        }
        this.position = -1;
        return -1;
    }

    @Override
    public long getSize()
    {
        // -1 reports the total size as unknown.
        return -1;
    }

    @Override
    public void close()
    {

    }
}
