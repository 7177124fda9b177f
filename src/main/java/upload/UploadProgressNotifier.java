/*
 * Runnable that turns a byte snapshot into a whole percentage and passes it, with the task's
 * current path, to each UploadListener of the UploadTask held in listener.target. ProgressSink
 * creates one per write and runs it on an executor.
 */
package upload;

import app.galmenix.callbacks.DelegatingCallback;

import com.galmenix.android.sdk.module.uploader.UploadListener;
import com.galmenix.android.sdk.module.uploader.UploadTask;

import java.util.ArrayList;

public final class UploadProgressNotifier implements Runnable {
    public final long bytesWritten;
    public final long totalBytes;
    public final DelegatingCallback listener;

    public UploadProgressNotifier(DelegatingCallback listener, long bytesWritten, long totalBytes) {
        this.listener = listener;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        UploadTask uploadTask = (UploadTask) listener.target;
        // Float division followed by truncation: 16384 of 20000 gives 0.8192 and a reported 81.
        float progress = bytesWritten * 1.0f / totalBytes;
        ArrayList list = (ArrayList) uploadTask.listeners;

        // The size is read once before the loop, so listeners appended during the loop are not
        // called in this pass.
        int size = list.size();
        for(int i=0;i<size;i++) {
            ((UploadListener)list.get(i)).onUploadProgress((int)(progress * 100), uploadTask.currentPath);
        }
    }
}
