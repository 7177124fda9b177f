/*
 * Wraps a BaseRequest for the request queue. parseNetworkResponse turns the raw bytes into a
 * PlayerState. deliver passes that state to a handler and then, unless it is intermediate, clears
 * the handlers and finishes through the queue.
 */
package app.callback;

import android.util.Log;

import app.net.ErrorCallback;
import app.net.ResponseHandler;

import com.galmenix.android.sdk.base.model.HHModel;
import com.galmenix.android.sdk.base.net.volley.ParseError;
import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import media.PlayerState;
import network.RequestQueue;
import request.BaseRequest;

/**
 * The queued form of a BaseRequest: its URL, method and timeout, and the handlers its result goes
 * to. The answer is parsed as JSON into the request's response type; an HHModel whose status is
 * not 200 becomes an error carrying the server's message.
 */
public class JsonRequestWrapper {
    /** Socket timeout and the retries left after a timeout. */
    public static final class Timeout {
        public int timeoutMs = 10000;
        public int retriesLeft;

        public boolean retry() {
            // Each granted retry uses one up, so a maximum of 2 allows two retries and then false.
            if (retriesLeft <= 0) return false;
            retriesLeft--;
            return true;
        }
    }

    public final BaseRequest baseRequest;
    public final String url;
    public final int method;
    public final Timeout timeout = new Timeout();
    public final Object lock = new Object();
    public ResponseHandler responseHandler;
    public ErrorCallback errorCallback;
    public Object extraListener;
    public boolean delivered;
    public RequestQueue requestQueue;
    public int sequence;

    public JsonRequestWrapper(BaseRequest baseRequest, ResponseHandler responseHandler, ErrorCallback errorCallback) {
        this.baseRequest = baseRequest;
        this.url = baseRequest.getUrl();
        this.method = baseRequest.getMethod();
        this.responseHandler = responseHandler;
        this.errorCallback = errorCallback;
        this.timeout.retriesLeft = baseRequest.getMaxRetries();
    }

    public byte[] body() {
        return baseRequest.body();
    }

    public String getCacheKey() {
        // For method 0 the body is left out, so the key is method:url. Otherwise a body is added
        // after #. For example, method 1, URL u and body {"a":1} give 1:u#{"a":1}.
        byte[] b = method == 0 ? null : body();
        return method + ":" + url + (b == null ? "" : "#" + new String(b, StandardCharsets.UTF_8));
    }

    public void addMarker(String tag) {
        Log.v("HH-volley", tag + " " + url);
    }

    public void finish(String tag) {
        addMarker(tag);
        // Without a queue, only the marker is logged.
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    public PlayerState parseNetworkResponse(NetworkResponse response) {
        Type type = baseRequest.getResponseType();
        // Missing data is read as an empty UTF-8 body.
        String text = new String(response.data == null ? new byte[0] : response.data, StandardCharsets.UTF_8);
        if (type == null) {
            return PlayerState.success(text);
        }
        Object parsed;
        try {
            parsed = new Gson().fromJson(text, type);
        } catch (JsonParseException e) {
            return PlayerState.error(new ParseError(e));
        }
        // Results that are not HHModel pass through as successes. This includes the null that Gson
        // returns for empty text.
        if (!(parsed instanceof HHModel)) {
            return PlayerState.success(parsed);
        }
        HHModel model = (HHModel) parsed;
        if (!model.isSuccess()) {
            return PlayerState.error(new VolleyError(model.message));
        }
        // On success the caller gets model.data, not the model that wraps it.
        return PlayerState.success(model.data);
    }

    /** On the main thread: hands the result to one handler, once. */
    public void deliver(PlayerState state) {
        // A null error counts as success, even when the result is null.
        if (state.error == null) {
            if (responseHandler != null) responseHandler.onResponse(state.result);
        } else if (errorCallback != null) {
            errorCallback.onError((VolleyError) state.error);
        }
        // An intermediate state keeps its handlers, so a later final state can still be delivered.
        if (state.intermediate) {
            addMarker("intermediate-response");
            return;
        }
        // Clearing the handlers means each handler hears at most one final result.
        responseHandler = null;
        errorCallback = null;
        extraListener = null;
        finish("done");
    }
}
