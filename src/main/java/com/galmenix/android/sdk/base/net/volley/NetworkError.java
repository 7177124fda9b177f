package com.galmenix.android.sdk.base.net.volley;

import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

/**
 * The request failed because the connection failed while talking to the server.
 */
public class NetworkError extends VolleyError {
    public NetworkError() {
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
