package com.galmenix.android.sdk.module.medicRecord;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.model.HHCaseImageModel;
import com.galmenix.android.sdk.module.uploader.HHUploadResponse;
import com.galmenix.android.sdk.module.uploader.UploadListener;

import java.util.ArrayList;

/**
 * The records (pictures, videos, PDFs) chosen during one call and their uploads: it hears
 * UploadTask and tells its listeners (onResult(true, path)) after every change.
 */
public class MRecordInfo implements UploadListener {
    public final ArrayList<RecordPhoto> photos = new ArrayList<>();
    public RecordPhoto lastPhoto;
    /** Progress of the file being sent, 0 to 100. */
    public int uploadProgress;
    /** Whether an upload of this record failed and was not sent again since. */
    public boolean isError;
    public final ArrayList<DataCallback> listeners = new ArrayList<>();

    /** One chosen file: its local path and, once uploaded, its key and address. */
    public static class RecordPhoto extends HHCaseImageModel {
        public String path;
        public String url;
        public String smallUrl;
        public int progress;
        public boolean error;
        public boolean uploaded;

        public RecordPhoto(String path) {
            this.path = path;
            this.smallUrl = path;
        }
    }

    public void addListener(DataCallback listener) {
        listeners.add(listener);
    }

    public RecordPhoto add(String path) {
        RecordPhoto photo = new RecordPhoto(path);
        photos.add(photo);
        lastPhoto = photo;
        notifyChanged(path);
        return photo;
    }

    public RecordPhoto find(String path) {
        for (RecordPhoto photo : photos) {
            if (photo.path != null && photo.path.equals(path)) {
                return photo;
            }
        }
        return null;
    }

    /** The keys of the files uploaded so far, in the order they were chosen. */
    public ArrayList<HHCaseImageModel> uploaded() {
        ArrayList<HHCaseImageModel> list = new ArrayList<>();
        for (RecordPhoto photo : photos) {
            if (photo.uploaded) {
                list.add(photo);
            }
        }
        return list;
    }

    @Override
    public void onUploadSuccess(HHUploadResponse response) {
        RecordPhoto photo = find(response.filePath);
        if (photo == null) {
            return;
        }
        if (response.status != 200 || response.data == null) {
            onUploadFailed(response.message, response.filePath);
            return;
        }
        photo.s3key = response.data.s3key;
        photo.url = response.data.url;
        photo.progress = 100;
        photo.error = false;
        photo.uploaded = true;
        uploadProgress = 100;
        isError = false;
        for (RecordPhoto p : photos) {
            isError |= p.error;
        }
        notifyChanged(response.filePath);
    }

    @Override
    public void onUploadProgress(int progress, String path) {
        RecordPhoto photo = find(path);
        if (photo != null) {
            photo.progress = progress;
            uploadProgress = progress;
            notifyChanged(path);
        }
    }

    @Override
    public void onUploadFailed(String msg, String path) {
        RecordPhoto photo = find(path);
        if (photo != null) {
            photo.error = true;
            isError = true;
            notifyChanged(path);
        }
    }

    private void notifyChanged(String path) {
        for (DataCallback listener : new ArrayList<>(listeners)) {
            listener.onResult(true, path);
        }
    }

    public void release() {
        listeners.clear();
    }
}
