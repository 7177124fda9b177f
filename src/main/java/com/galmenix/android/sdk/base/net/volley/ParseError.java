package com.galmenix.android.sdk.base.net.volley;

import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

/**
 * The request failed because the answer could not be parsed.
 */
public class ParseError extends VolleyError {
    public ParseError() {
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
