package com.galmenix.android.sdk.module.uploader;

/**
 * The answer to one file upload; filePath is the local file that was sent (set by UploadTask).
 */
public class HHUploadResponse {
    public int status;
    public String message;
    public FileData data;
    public String filePath;

    /** Where the server keeps the file. */
    public static class FileData {
        public String s3key;
        public String url;
    }
}
