package com.galmenix.android.sdk.base.net.volley;

import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

/**
 * The request failed because the server refused the credentials (401/403).
 */
public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(Throwable cause) {
        super(cause);
    }
}
