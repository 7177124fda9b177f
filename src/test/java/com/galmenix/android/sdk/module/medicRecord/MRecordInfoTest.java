/*
 * Tests how MRecordInfo tracks per-file upload state. Files are added by local path, and progress,
 * success and failure callbacks are matched back to a file by that same path. A response's status
 * decides the outcome even when it arrives through onUploadSuccess. The records are then handed to
 * UploadList, whose checkData() turns them into adapter rows carrying error and upload flags.
 */
package com.galmenix.android.sdk.module.medicRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galmenix.android.sdk.module.uploader.HHUploadResponse;

import java.util.ArrayList;

import org.junit.Test;

/** A record's upload answer: a server refusal counts as a failure, a later success clears it. */
public class MRecordInfoTest {
    /**
     * Builds a server answer for one path; with a null key, data stays unset, standing in for a
     * refusal that carries no stored-file key.
     */
    private static HHUploadResponse answer(int status, String path, String key) {
        HHUploadResponse response = new HHUploadResponse();
        response.status = status;
        response.filePath = path;
        if (key != null) {
            response.data = new HHUploadResponse.FileData();
            response.data.s3key = key;
        }
        return response;
    }

    @Test
    public void refusalFailsAndRetrySucceeds() {
        MRecordInfo info = new MRecordInfo();
        ArrayList<String> heard = new ArrayList<>();
        // The listener keeps every reported path, so the test can count notifications at the end.
        info.addListener((success, path) -> heard.add(path));
        info.add("/cache/upload/a.jpg");
        info.onUploadProgress(40, "/cache/upload/a.jpg");
        assertEquals(40, info.uploadProgress);

        // Status 500 goes through the success callback yet sets isError, and uploaded() stays
        // empty.
        info.onUploadSuccess(answer(500, "/cache/upload/a.jpg", null));
        assertTrue(info.isError);
        assertTrue(info.uploaded().isEmpty());

        info.onUploadSuccess(answer(200, "/cache/upload/a.jpg", "record/1/a.jpg"));
        assertFalse(info.isError);
        assertEquals("record/1/a.jpg", info.uploaded().get(0).s3key);
        // Four notifications in all, across the four calls made after the listener was added.
        assertEquals(4, heard.size());
    }

    /** The upload list's rows follow the records: a failed one offers retry, a sent one opens. */
    @Test
    public void listRowsFollowTheRecords() {
        MRecordInfo info = new MRecordInfo();
        info.add("/cache/upload/a.jpg");
        info.add("/cache/upload/b.mp4");
        // The failure is matched to a.jpg by its path, leaving b.mp4 unaffected.
        info.onUploadFailed("timeout", "/cache/upload/a.jpg");
        info.onUploadSuccess(answer(200, "/cache/upload/b.mp4", "record/2/b.mp4"));

        // Rows come back in the order the files were added: a.jpg first, then b.mp4.
        ArrayList<Object> rows = new UploadList(info.photos).checkData();
        UploadAdapter.UploadItemInfo failed = (UploadAdapter.UploadItemInfo) rows.get(0);
        UploadAdapter.UploadItemInfo sent = (UploadAdapter.UploadItemInfo) rows.get(1);
        assertTrue(failed.error.get());
        assertFalse(failed.upload.get());
        assertTrue(sent.upload.get());
        // The sent row's imageUrl stays the local path, not the returned key.
        assertEquals("/cache/upload/b.mp4", sent.imageUrl);
    }
}
