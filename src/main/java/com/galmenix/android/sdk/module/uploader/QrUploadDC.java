/*
 * Requests an upload QR code for an order. get builds a parameter map holding orderId and sends it
 * as a QrUploadRequest with operation 0, whose response decodes to QrCode.
 */
package com.galmenix.android.sdk.module.uploader;

import android.content.Context;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import java.util.HashMap;

public class QrUploadDC extends HHDataController<QrCode> {
    public QrUploadDC(Context context) {
        super(context);
    }

    public void get(String orderId, DataCallback listener) {
        HashMap params = HhSdkUtils.createMap1(orderId, "orderId");
        // Operation 0 selects the QR-code path, host and response type inside QrUploadRequest.
        QrUploadRequest req = new QrUploadRequest(params, null, 0);
        request(req, listener);
    }
}
