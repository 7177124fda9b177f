/*
 * Starts the TV QR flow: getQr asks for a QR code and checkScan polls whether it has been scanned.
 * Both send the product id and user token through QrApiRequest and pass the parsed result to the
 * callback.
 */
package com.galmenix.android.sdk.module.video.widget.chat.qr;

import android.content.Context;

import app.common.CommonUtils;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.base.controller.HHDataController;

import config.AppConfig;

import java.util.HashMap;

public class TVQrRetDC extends HHDataController<TVQrResultData> {
    public TVQrRetDC(Context context) {
        super(context);
    }

    /**
     * Uses GET mode, so the response is parsed as TVQrResultData, the type this controller is
     * declared with.
     */
    public void getQr(DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkProductId", AppConfig.productId);
        params.put("userToken", CommonUtils.getToken(mContext));
        QrApiRequest tvQrRequest = new QrApiRequest(params, null, QrApiRequest.QR_ACTION_TYPE_GET);

        request(tvQrRequest, callback);
    }

    /**
     * Uses CHECK mode. That response parses to an empty model, so the callback can only learn
     * whether the check succeeded, not receive any data.
     */
    public void checkScan(DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkProductId", AppConfig.productId);
        params.put("userToken", CommonUtils.getToken(mContext));
        QrApiRequest tvQrRequest = new QrApiRequest(params, null, QrApiRequest.QR_ACTION_TYPE_CHECK);

        request(tvQrRequest, callback);
    }
}
