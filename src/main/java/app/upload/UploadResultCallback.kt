package app.upload

import app.log.Logger
import app.net.ErrorCallback
import app.net.ResponseHandler
import com.galmenix.android.sdk.base.net.volley.VolleyError

/**
 * The answer of a request whose result the caller doesn't act on (the hang-up report): kind 2 takes
 * the answer, kind 3 the error; both are only logged.
 */
class UploadResultCallback(val kind: Int) : ResponseHandler<Any?>, ErrorCallback {
    override fun onResponse(response: Any?) {
        Logger.info("request done ($kind)")
    }

    override fun onError(error: VolleyError?) {
        Logger.error("request failed ($kind): " + error?.message)
    }
}
