package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth), a sign-in service
 * that is not served and not rebuilt here. There is no carrier and no sign-in page: every token
 * request is answered with {@link #answer}, a failure unless a test sets another one.
 */
public class PhoneNumberAuthHelper {
    /** What getLoginToken answers: true goes to onTokenSuccess, false to onTokenFailed. */
    public static boolean answerSucceeds = false;
    public static String answer = "{\"code\":\"-1\",\"msg\":\"no carrier sign-in here\"}";

    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        preLoginListener.onTokenFailed("", "no carrier sign-in here");
    }

    public void getLoginToken(Context context, int timeout) {
        if (answerSucceeds) {
            listener.onTokenSuccess(answer);
        } else {
            listener.onTokenFailed(answer);
        }
    }

    public void quitLoginPage() {
    }
}
