package com.galmenix.android.sdk.module.medicRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The records of one call handed to UploadListAct (extra "images"): MRecordInfo.RecordPhoto items.
 */
public class UploadList implements Serializable {
    public final ArrayList list;

    public UploadList(List photos) {
        this.list = new ArrayList(photos);
    }

    /**
     * One row per record, in the same order as list: the local file while it is there, its
     * upload state and progress.
     */
    public ArrayList<Object> checkData() {
        ArrayList<Object> items = new ArrayList<>();
        for (Object o : list) {
            MRecordInfo.RecordPhoto photo = (MRecordInfo.RecordPhoto) o;
            UploadAdapter.UploadItemInfo item = new UploadAdapter.UploadItemInfo();
            item.imageUrl = photo.path != null ? photo.path : photo.url;
            item.smallImage = photo.smallUrl;
            item.error.set(photo.error);
            item.upload.set(photo.uploaded);
            item.progress = photo.progress;
            items.add(item);
        }
        return items;
    }
}
