/*
 * Each pass of the loop sends the request through the stack and drains the body via readBody,
 * which borrows its read buffer from the response and gives it back. The pass then returns a 2xx
 * answer or throws a VolleyError subclass. The only way round the loop again is a socket timeout
 * whose retry() still allows it.
 */
package com.galmenix.android.sdk.base.net.volley.toolbox;

import app.callback.JsonRequestWrapper;

import com.galmenix.android.sdk.base.net.volley.AuthFailureError;
import com.galmenix.android.sdk.base.net.volley.NetworkError;
import com.galmenix.android.sdk.base.net.volley.NoConnectionError;
import com.galmenix.android.sdk.base.net.volley.ServerError;
import com.galmenix.android.sdk.base.net.volley.TimeoutError;
import com.galmenix.android.sdk.base.net.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Runs a request on the stack, reads the whole body and turns failures into VolleyErrors.
 * A timeout is retried while the request's retry count allows it.
 */
public class BasicNetwork {
    public final HttpStack stack;

    public BasicNetwork(HttpStack stack) {
        this.stack = stack;
    }

    public NetworkResponse performRequest(JsonRequestWrapper request) throws VolleyError {
        // Taken once before the loop, so networkTimeMs covers all retries: a timeout at 2500 ms
        // and a success at 3100 ms record 3100.
        long start = System.currentTimeMillis();
        while (true) {
            NetworkResponse response = null;
            try {
                response = stack.performRequest(request, new HashMap<String, String>());
                response.data = readBody(response);
                response.networkTimeMs = System.currentTimeMillis() - start;
                int code = response.statusCode;
                // Any 2xx returns, including 204 with an empty body.
                if (code >= 200 && code <= 299) {
                    return response;
                }
                // These errors carry the response with its body already read. They extend
                // Exception, not IOException, so the catches below never catch them.
                if (code == 401 || code == 403) {
                    throw new AuthFailureError(response);
                }
                throw new ServerError(response);
            } catch (SocketTimeoutException e) {
                if (!request.timeout.retry()) {
                    throw new TimeoutError(e);
                }
                request.addMarker("socket-timeout-retry");
            } catch (ConnectException | UnknownHostException e) {
                throw new NoConnectionError(e);
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }

    private static byte[] readBody(NetworkResponse response) throws IOException {
        InputStream in = response.content;
        // With no stream the body is an empty array, never null.
        if (in == null) {
            return new byte[0];
        }
        // A negative contentLength is clamped to 0 as the initial size.
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(response, Math.max(response.contentLength, 0));
        byte[] buf = response.getBuf(1024);
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            response.returnBuf(buf);
            out.close();
        }
    }
}
