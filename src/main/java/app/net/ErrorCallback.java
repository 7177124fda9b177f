package app.net;

import com.galmenix.android.sdk.base.net.volley.VolleyError;

/**
 * Receives the error of a request that failed, on the main thread.
 */
public interface ErrorCallback {
    void onError(VolleyError error);
}
