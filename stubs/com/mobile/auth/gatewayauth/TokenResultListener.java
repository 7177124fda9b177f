// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): not served by any
// registry. The app's listener for the answers of PhoneNumberAuthHelper.getLoginToken, as JSON (TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
