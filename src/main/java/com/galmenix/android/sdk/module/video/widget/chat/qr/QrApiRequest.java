/*
 * Describes three QR-related calls with one request class, where the mode given at construction
 * selects the path, host, login rule, host header and response type. DEL goes to a user-delete
 * path on the inherited host. GET and CHECK go to QR-generation and login-check paths on a fixed
 * host picked by AppConfig.devMode, without the login requirement or host header. TVQrRetDC and
 * MemberDelDC build instances of it and hand them to the controller's request method.
 */
package com.galmenix.android.sdk.module.video.widget.chat.qr;

import com.google.gson.reflect.TypeToken;
import com.galmenix.android.sdk.base.model.HHEmptyModel;
import com.galmenix.android.sdk.base.model.HHModel;

import request.BaseRequest;

import config.AppConfig;

import java.lang.reflect.Type;
import java.util.HashMap;

public final class QrApiRequest extends BaseRequest {

    /**
     * DEL is 0, not 3, so mode values do not follow the order declared here; callers should use
     * the constants rather than raw numbers.
     */
    public static final int QR_ACTION_TYPE_GET = 1;
    public static final int QR_ACTION_TYPE_CHECK = 2;
    public static final int QR_ACTION_TYPE_DEL = 0;

    /**
     * Final, so one instance is bound to a single action; every override below switches on it.
     */
    public final int mode;

    public QrApiRequest(HashMap<String, Object> params, HashMap<String, String> headers, int mode) {
        super(params, headers);
        this.mode = mode;
    }

    @Override
    public final String getPath() {
        // Any mode that is neither DEL nor GET falls to the check-login path, so an unknown value
        // behaves like CHECK here.
        switch (mode) {
            case QR_ACTION_TYPE_DEL:
                return "/api/user/delete";
            case QR_ACTION_TYPE_GET:
                return "/wmp/healthroom/generateOrderQrCode";
            default:
                return "/wmp/healthroom/checkLogin";
        }
    }

    @Override
    public String getBaseUrl() {
        switch (mode) {
            // Only GET and CHECK use the wmp or test host, chosen by AppConfig.devMode. DEL keeps
            // the base URL.
            case QR_ACTION_TYPE_GET:
            case QR_ACTION_TYPE_CHECK:
                return AppConfig.devMode ? "https://test.service.example" : "https://wmp.service.example";
            default:
                return super.getBaseUrl();
        }

    }

    @Override
    public boolean needsLogin() {
        // Any other mode, DEL included, keeps the parent's login rule.
        switch (mode) {
            case QR_ACTION_TYPE_GET:
                return false;
            case QR_ACTION_TYPE_CHECK:
                return false;
            default:
                return super.needsLogin();
        }
    }

    @Override
    public boolean shouldAddHostHeader() {
        // Only GET and CHECK drop the host header; DEL and unknown modes defer to the parent.
        switch (mode) {
            case QR_ACTION_TYPE_GET:
                return false;
            case QR_ACTION_TYPE_CHECK:
                return false;
            default:
                return super.shouldAddHostHeader();
        }
    }

    @Override
    public final Type getResponseType() {
        // The anonymous TypeToken subclasses keep the generic argument at runtime so Gson can
        // parse the payload. DEL gives Boolean, GET gives TVQrResultData, and CHECK or any other
        // mode gives an empty model.
        switch (mode) {
            case QR_ACTION_TYPE_DEL:
                return new TypeToken<HHModel<Boolean>>() {
                }.getType();
            case QR_ACTION_TYPE_GET:
                return new TypeToken<HHModel<TVQrResultData>>() {
                }.getType();
            default:
                return new TypeToken<HHModel<HHEmptyModel>>() {
                }.getType();

        }
    }
}
