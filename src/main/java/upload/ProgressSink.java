/*
 * Okio sink that passes each write on to the wrapped sink and then queues an
 * UploadProgressNotifier on the executor taken from DrugRequestCallback. The notifier carries the
 * running byte total and the body's content length.
 */
package upload;

import drug.DrugRequestCallback;
import executor.TaskExecutor;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;

public final class ProgressSink extends ForwardingSink {

    public long bytesWritten = 0;
    public final ProgressRequestBody body;

    public ProgressSink(ProgressRequestBody body, BufferedSink sink) {
        super(sink);
        this.body = body;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The count is cumulative: chunks of 8192, 8192 and 3616 bytes give reports of 8192, 16384
        // and 20000.
        bytesWritten += byteCount;
        ((TaskExecutor) DrugRequestCallback.getInstance().taskExecutor).getExecutor().execute(new UploadProgressNotifier(body.listener,
                bytesWritten, body.contentLength()));
    }

}
