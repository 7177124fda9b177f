package com.galmenix.android.sdk.base.net.volley;

import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

/**
 * The request failed because no connection could be opened.
 */
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
    }

    public NoConnectionError(NetworkResponse response) {
        super(response);
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
