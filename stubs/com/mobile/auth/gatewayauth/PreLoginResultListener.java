// Stand-in for the carrier one-click sign-in SDK (com.mobile.auth.gatewayauth): not served by any
// registry. The answer of PhoneNumberAuthHelper.accelerateLoginPage.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String message);
}
