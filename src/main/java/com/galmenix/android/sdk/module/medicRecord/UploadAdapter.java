package com.galmenix.android.sdk.module.medicRecord;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The upload list's rows; app.upload.MediaAdapter (type 0) is the adapter that shows them.
 */
public final class UploadAdapter {

    /** One record's row: what to open, its thumbnail, and its upload state. */
    public static class UploadItemInfo {
        public String imageUrl;
        public String smallImage;
        /** The upload failed: the retry view shows. */
        public final AtomicBoolean error = new AtomicBoolean();
        /** The upload is done: the open button shows. */
        public final AtomicBoolean upload = new AtomicBoolean();
        public int progress;
    }
}
