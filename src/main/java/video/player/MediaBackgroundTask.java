/*
 * Worker thread that does one of three jobs chosen by taskType, casting the payload to match. Type
 * 0 releases the MediaPlayer held by a PlayerState. Type 1 scans external storage for PDF files
 * and fills a PDFSearchActivity's results list. Any other value invokes the payload as a Kotlin
 * Function0. After the scan, a TaskRunnable is posted to the activity's RecyclerView so it runs on
 * the main thread.
 */
package video.player;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import kotlin.jvm.functions.Function0;
import app.ui.tasks.TaskRunnable;

import com.galmenix.android.sdk.pdf.PDFSearchActivity;
import com.galmenix.android.sdk.pdf.module.PDFFileInfo;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import media.PlayerState;

public final class MediaBackgroundTask extends Thread {
    public final Object payload;
    public final int taskType;

    public MediaBackgroundTask(Object payload, int taskType) {
        super();
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        switch (this.taskType) {
            case 0:
                // Release errors are printed and swallowed, so the thread ends normally.
                try {
                    ((MediaPlayer) ((PlayerState) payload).mediaPlayer).release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                super.run();
                int defaultType = PDFSearchActivity.DEFAULT_TYPE;
                String[] cols = new String[]{"_id", "mime_type", "_size", "date_modified", "_data"};
                PDFSearchActivity activity = (PDFSearchActivity) payload;
                // Selects MediaStore rows whose file path ends in .pdf. SQLite LIKE matches ASCII
                // case-insensitively, so .PDF also matches.
                Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"), cols, "(_data LIKE '%.pdf')", null, null);
                int dataColumn = 0;
                // A null cursor skips the scan, but the TaskRunnable is still posted below.
                if (cursor != null) {
                    dataColumn = cursor.getColumnIndexOrThrow("_data");
                }

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(dataColumn);
                        File file = new File(path);
                        PDFFileInfo info = new PDFFileInfo();
                        info.fileName = file.getName();
                        info.filePath = file.getPath();
                        // A path that no longer exists gives length 0 and lastModified 0.
                        info.fileSize = file.length();
                        Calendar calendar = Calendar.getInstance();
                        long lastModified = file.lastModified();
                        // The time is formatted in the default time zone, e.g. 0 ms gives
                        // 1970-01-01 00:00:00 under UTC.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        calendar.setTimeInMillis(lastModified);
                        info.time = format.format(calendar.getTime());
                        String name = file.getName();
                        int dotIndex = name.lastIndexOf(".");
                        if (dotIndex > 0) {
                            String fileName = file.getName();
                            fileName.substring(dotIndex + 1);
                        }

                        // Entries are appended in cursor order before the runnable is posted.
                        activity.results.add(info);
                    }
                    cursor.close();
                }

                activity.recyclerView.post(new TaskRunnable(activity, 20));
                break;
            // Any taskType other than 0 and 1 runs the payload on this thread. A payload that is
            // not a Function0 throws ClassCastException.
            default:
                ((Function0<?>) payload).invoke();
        }

    }
}
