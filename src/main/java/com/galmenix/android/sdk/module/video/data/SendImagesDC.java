package com.galmenix.android.sdk.module.video.data;

import android.content.Context;
import android.text.TextUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.model.HHCaseImageModel;
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the photos uploaded during a call into the consultation's record
 * (/user/updateMemberRecordByVideo). Each key goes out once: the keys of a request become
 * "uploaded" when its result reports success (addUploadedList()).
 */
public class SendImagesDC extends HHDataController<HHEmptyModel> {
    private final ArrayList<String> mUploadedList = new ArrayList<>();
    private final ArrayList<String> mUploadingList = new ArrayList<>();

    public SendImagesDC(Context context) {
        super(context);
    }

    /**
     * Sends the record's uploaded files not sent yet, as comma-joined keys. With none left nothing
     * is sent and callback is not called.
     */
    public void sendPhotos(String orderId, MRecordInfo info, DataCallback callback) {
        mUploadingList.clear();
        for (HHCaseImageModel model : info.uploaded()) {
            if (!TextUtils.isEmpty(model.s3key) && !mUploadedList.contains(model.s3key)) {
                mUploadingList.add(model.s3key);
            }
        }
        if (mUploadingList.isEmpty()) {
            return;
        }
        request(new UpdateMemberRecordRequest(HhSdkUtils.createMap2("orderId", orderId, "s3keys",
                TextUtils.join(",", mUploadingList)), null), callback);
    }

    /** The keys of the last sendPhotos request went through. */
    public void addUploadedList() {
        addUploadedList(mUploadingList);
    }

    /** These keys are in the record already (sent with another request), so they are not sent again. */
    public void addUploadedList(List<String> keys) {
        for (String key : keys) {
            if (!mUploadedList.contains(key)) {
                mUploadedList.add(key);
            }
        }
    }
}
