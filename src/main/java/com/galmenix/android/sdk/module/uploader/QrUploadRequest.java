/*
 * Serves two endpoints from one request class, chosen by the operation code. Code 0 asks for an
 * upload QR code on the dev or production host and decodes a QrCode. Any other code targets the
 * family file upload on a fixed host, gives no response type and returns false from paramsInBody.
 * Only code 1 skips the login requirement.
 */
package com.galmenix.android.sdk.module.uploader;

import request.BaseRequest;

import config.AppConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class QrUploadRequest extends BaseRequest {
    //1代表上传文件
    public final int type;

    public QrUploadRequest(HashMap params, HashMap headers, int operation) {
        super(params, headers);
        this.type = operation;
    }

    @Override
    public final String getPath() {
        // Any value other than 0, not only 1, falls through to the upload path.
        switch (type) {
            case 0:
                return "/wmp/healthroom/generateUploadQrCode";
            default:
                return "/file/file_upload_family";
        }
    }

    @Override
    public final String getBaseUrl() {
        switch (type) {
            case 0:
                // Reads AppConfig.devMode, while ShareCardRequest reads HhSdkUtils.isDev for the
                // same host choice.
                return AppConfig.devMode ? "https://test.api.example" : "https://wmp.api.example";
            default:
                return "https://sec.api.example/orderapp";
        }
    }

    @Override
    public final Type getResponseType() {
        switch (type) {
            case 0:
                return new QrCodeResponseType().getType();
            default:
                // No response type is given; UploadTask parses upload replies itself in
                // parseResponse.
                return null;
        }
    }

    @Override
    protected boolean paramsInBody() {
        // An upload's body is the file itself (UploadTask), so its params go in the query.
        return type == 0 && super.paramsInBody();
    }

    @Override
    public boolean needsLogin() {
        // Only code 1 is exempt; other non-zero codes still follow the base login rule.
        switch (type) {
            case 1:
                return false;
            default:
                return super.needsLogin();
        }
    }
}
