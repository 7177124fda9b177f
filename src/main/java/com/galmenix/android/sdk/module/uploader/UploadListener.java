/*
 * Receives per-file upload events: the parsed success response, progress, or a failure message,
 * each tied to a file path.
 */
package com.galmenix.android.sdk.module.uploader;

public interface UploadListener {
    void onUploadSuccess(HHUploadResponse response);

    void onUploadProgress(int progress, String path);

    void onUploadFailed(String msg, String path);
}
