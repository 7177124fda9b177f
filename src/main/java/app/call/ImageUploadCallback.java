/*
 * Handles the result of an image upload for a medical record, then passes control back to the
 * VideoViewModel to send the record. On failure it shows the returned message as a toast. On
 * success it shows the upload-success string and adds each uploaded image's s3key to the view
 * model's send-images list.
 */
package app.call;

import android.content.Context;

import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.model.HHCaseImageModel;
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo;

import app.progress.UiHelper;

import java.util.ArrayList;

public final class ImageUploadCallback implements DataCallback {
    public final VideoViewModel controller;
    public final java.util.ArrayList images;
    public final MRecordInfo recordInfo;
    public final java.util.ArrayList uploadedKeys;

    public ImageUploadCallback(VideoViewModel controller, java.util.ArrayList images, MRecordInfo recordInfo, java.util.ArrayList uploadedKeys) {
        this.controller = controller;
        this.images = images;
        this.recordInfo = recordInfo;
        this.uploadedKeys = uploadedKeys;
    }

    @Override
    public final void onResult(boolean success, String message) {
        VideoViewModel viewModel = this.controller;
        Context context = viewModel.activity;
        if (!success) {
            UiHelper.showToast(context, message);
        } else {
            UiHelper.showToastText(context, context.getString(StringResIds.hh_video_upload_success));
            java.util.ArrayList imageList = this.images;
            ArrayList<String> keys = new ArrayList<>();
            // The raw list is cast to HHCaseImageModel elements, so an element of any other type
            // throws ClassCastException here.
            for (HHCaseImageModel model : (ArrayList<HHCaseImageModel>) imageList) {
                keys.add(model.s3key);
            }

            viewModel.getSendImages().addUploadedList(keys);
        }

        // This runs after both success and failure, so the record is still sent after a failed
        // upload, using the keys given at construction.
        viewModel.sendRecords(this.recordInfo, this.uploadedKeys);
    }
}
