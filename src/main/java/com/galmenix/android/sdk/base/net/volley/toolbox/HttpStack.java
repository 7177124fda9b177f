/*
 * Defines one blocking call that sends a wrapped request with extra headers and returns its
 * NetworkResponse, or throws IOException.
 */
package com.galmenix.android.sdk.base.net.volley.toolbox;

import app.callback.JsonRequestWrapper;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {
    NetworkResponse performRequest(JsonRequestWrapper request, Map<String, String> additionalHeaders) throws IOException;
}
