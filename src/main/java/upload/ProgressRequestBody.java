/*
 * Wraps a delegate OkHttp RequestBody so that each byte it writes passes through a ProgressSink,
 * which reports progress to listener. Type and length come from the delegate, and both fields must
 * be assigned before the body is used.
 */
package upload;

import app.galmenix.callbacks.DelegatingCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {
    public RequestBody delegate;
    public DelegatingCallback listener;

    @Override
    public long contentLength() {
        // -1 is OkHttp's value for an unknown length; it is returned when the delegate throws.
        long length = -1;
        try {
            length = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(this, sink));
        delegate.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the Okio buffer through ProgressSink into sink;
        // without it the last chunk would be neither written nor reported.
        bufferedSink.flush();
    }

}
