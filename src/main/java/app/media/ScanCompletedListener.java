/*
 * Handles the end of a media scan started by ImageSaver by posting a TaskRunnable of kind 25,
 * built around this listener, to the main handler of the saver's activity, so the follow-up runs
 * on the main thread.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galmenix.android.sdk.tim.HhSdkUtils;

import app.ui.tasks.TaskRunnable;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageSaver saver;

    public ScanCompletedListener(ImageSaver imageSaver) {
        this.saver = imageSaver;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        ImageSaver imageSaver = this.saver;
        imageSaver.getClass();
        HhSdkUtils.getMainHandler(imageSaver.activity).post(new TaskRunnable(this, 25));
    }
}
