package com.mobile.auth.gatewayauth;

/** Stand-in for the carrier one-click sign-in SDK's pre-login listener (see PhoneNumberAuthHelper). */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String msg);
}
