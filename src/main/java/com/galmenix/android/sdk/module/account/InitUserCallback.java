/*
 * Routes the result of a user-info request back to the stored InitUserDC. A response is cast to
 * UserExtension and passed to onUserInfoLoaded, and an error is passed to onUserInfoError.
 */
package com.galmenix.android.sdk.module.account;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.base.user.UserExtension;

import app.net.ErrorCallback;
import app.net.ResponseHandler;

public final class InitUserCallback implements ResponseHandler, ErrorCallback {
    public final InitUserDC dc;

    public InitUserCallback(InitUserDC dc) {
        this.dc = dc;
    }

    @Override
    public void onResponse(Object t) {
        InitUserDC.onUserInfoLoaded(dc, (UserExtension) t);
    }

    @Override
    public void onError(VolleyError error) {
        InitUserDC.onUserInfoError(dc, error);
    }
}
