/*
 * Writes bitmaps to shared storage and drives a media scan, using the HHBrowserAct and UiHelper it
 * holds. saveToGallery inserts a MediaStore image row and streams a JPEG into it, while saveBitmap
 * writes a JPEG straight to a file path. For scanning, the object acts as a MediaScannerConnection
 * client: once connected it scans filePath and hands completion to a ScanCompletedListener, which
 * posts follow-up work to the main thread. Because of this, activity and filePath must be set
 * before the connection is made.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.galmenix.android.sdk.module.browser.HHBrowserAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.log.Logger;
import app.progress.UiHelper;
import app.window.TextBuildersKt;

public final class ImageSaver implements MediaScannerConnection.MediaScannerConnectionClient {
    public HHBrowserAct activity;
    public String filePath;
    public UiHelper callback;

    /**
     * Errors from hiding the progress UI are logged rather than thrown, so callers never get an
     * exception from this step.
     */
    public final void dismissProgress() {
        try {
            UiHelper uiHelper = this.callback;
            HHBrowserAct hHBrowserAct = this.activity;
            uiHelper.dismissProgress(hHBrowserAct);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public final void saveToGallery(Bitmap bitmap) {
        // File names use the current time in milliseconds, for example hh-123456.jpg, so two saves
        // in the same millisecond share a name.
        String timeStamp = "hh-" + System.currentTimeMillis() + ".jpg";
        String storePath = TextBuildersKt.appendTwoStrings(new StringBuilder().append(Environment.DIRECTORY_DCIM), File.separator, "hhDoctor");
        File storeDir = new File(storePath);
        if (!storeDir.exists()) {
            storeDir.mkdir();
        }
        ContentValues values = new ContentValues();
        values.put("title", timeStamp);
        values.put("_display_name", timeStamp);
        values.put("mime_type", "image/jpeg");
        values.put("datetaken", System.currentTimeMillis());
        // relative_path places the image in a folder built from the DCIM directory name, the file
        // separator and hhDoctor.
        values.put("relative_path", storePath);
        ContentResolver contentResolver = this.activity.getContentResolver();
        OutputStream outputStream = null;
        Uri uri = null;
        try {
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                outputStream = contentResolver.openOutputStream(uri);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Remove the half-written media entry
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
        } finally {
            // The bitmap is recycled on every path, so callers must not draw or reuse it after
            // this call returns.
            bitmap.recycle();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onMediaScannerConnected() {
        // Scans only the single filePath, passing JPEG and PNG types.
        String[] strArr = {this.filePath};
        String[] strArr2 = {"image/jpeg", "image/png", "image/jpg"};
        ScanCompletedListener listener = new ScanCompletedListener(this);
        HHBrowserAct hHBrowserAct = this.activity;
        MediaScannerConnection.scanFile(hHBrowserAct, strArr, strArr2, listener);
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onScanCompleted(String path, Uri uri) {
    }

    /**
     * Replaces any file already at filePath with a quality-90 JPEG; failures are only printed, so
     * callers get no signal that the write failed.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
