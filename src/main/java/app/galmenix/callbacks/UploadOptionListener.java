/*
 * Acts on the row picked in the upload bottom sheet, whose meaning depends on the flags given at
 * construction. The sheet is dismissed first in every case.
 */
package app.galmenix.callbacks;

import android.webkit.ValueCallback;

import app.call2.BottomSheetListener;

import com.galmenix.android.sdk.module.SDKRoute;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;

/**
 * Handles the choice made in the upload bottom sheet: take photo / video / pdf,
 * pick images, or cancel.
 */
public final class UploadOptionListener implements BottomSheetListener {

    public final HomeActWeb home;

    public final boolean pickImages;

    public final boolean pickVideos;

    public final boolean pickPdf;

    public UploadOptionListener(HomeActWeb web, boolean image, boolean video, boolean pdf) {
        home = web;
        pickImages = image;
        pickVideos = video;
        pickPdf = pdf;
    }

    @Override
    public void onItemSelected(HHUIBottomSheet sheet, int index) {
        sheet.dismiss();
        // Row 0 prefers the video picker, then the PDF picker, and takes a photo only when neither
        // flag is set; for example, with video and pdf both true it picks videos.
        switch (index) {
            case 0:
                if (pickVideos) {
                    SDKRoute.pickerVideos(home, 1);
                } else if (pickPdf) {
                    SDKRoute.selectPdf(home);
                } else {
                    home.photoPath = SDKRoute.onTakePhoto(home);
                }
                break;
            case 1:
                if (pickImages) {
                    SDKRoute.pickers(home);
                } else {
                    // Without image picking, row 1 acts as cancel: the pending file callback gets
                    // null, so the page receives no file.
                    ValueCallback callback = home.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                    }
                }
                break;
            case 2:
                // Row 2 always cancels the same way; a null callback means nothing is waiting.
                ValueCallback callback = home.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                break;
            default:
                break;
        }
    }

}
