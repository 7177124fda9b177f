// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): not served by any
// registry, and a carrier sign-in service is not rebuilt. Here there is no SIM card and no carrier
// network, so every attempt ends as the real SDK ends it on such a device: code 600008, and the
// app falls back to its SMS sign-in.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public final class PhoneNumberAuthHelper {
    public static final String CODE_NO_CARRIER = "600008";
    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    public String sdkInfo;
    public AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else {
            instance.listener = listener;
        }
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener result) {
        handler.post(() -> result.onTokenFailed("", noCarrier().msg));
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        TokenResultListener target = listener;
        if (target != null) {
            String json = noCarrier().toJsonString();
            handler.post(() -> target.onTokenFailed(json));
        }
    }

    public void quitLoginPage() {
    }

    private static TokenRet noCarrier() {
        TokenRet ret = new TokenRet();
        ret.code = CODE_NO_CARRIER;
        ret.msg = "no cellular network";
        return ret;
    }
}
