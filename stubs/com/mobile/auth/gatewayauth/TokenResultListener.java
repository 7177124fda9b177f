package com.mobile.auth.gatewayauth;

/** Stand-in for the carrier one-click sign-in SDK's token listener (see PhoneNumberAuthHelper). */
public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
