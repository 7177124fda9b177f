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
 * Adds the files uploaded during a call to the member's record of that order
 * (/user/updateMemberRecordByVideo). Keys already added are remembered, so each file is sent once.
 */
public class SendImagesDC extends HHDataController<HHEmptyModel> {
    public final ArrayList<String> uploadedList = new ArrayList<>();
    /** The keys of the last sendPhotos, added to uploadedList once it succeeded. */
    public final ArrayList<String> sendingList = new ArrayList<>();

    public SendImagesDC(Context context) {
        super(context);
    }

    /**
     * Sends the record's uploaded files that were not sent yet, as the comma-joined "images" of the
     * order. With nothing new, nothing is sent and the callback hears nothing.
     */
    public void sendPhotos(String orderId, MRecordInfo info, DataCallback callback) {
        sendingList.clear();
        for (HHCaseImageModel model : info.uploaded()) {
            if (model.s3key != null && !uploadedList.contains(model.s3key)) {
                sendingList.add(model.s3key);
            }
        }
        if (sendingList.isEmpty()) {
            return;
        }
        request(new UpdateMemberRecordRequest(HhSdkUtils.createMap2("orderId", orderId, "images", TextUtils.join(",", sendingList)), null), callback);
    }

    public void addUploadedList() {
        addUploadedList(sendingList);
    }

    public void addUploadedList(List<String> keys) {
        for (String key : keys) {
            if (!uploadedList.contains(key)) {
                uploadedList.add(key);
            }
        }
    }
}
