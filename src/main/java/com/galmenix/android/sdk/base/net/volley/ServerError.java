package com.galmenix.android.sdk.base.net.volley;

import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

/**
 * The request failed because the server answered with an error status.
 */
public class ServerError extends VolleyError {
    public ServerError() {
    }

    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError(Throwable cause) {
        super(cause);
    }
}
