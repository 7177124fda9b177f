/*
 * Builds one of three authenticated login requests against a fixed base URL. requestKind picks the
 * path, the response parse type and the retry count, and the access token from k_2 goes out as a
 * Bearer header when present.
 */
package app.login.request

import request.BaseRequest
import com.galmenix.zhca.module.login.data.GetUserTokenRequestConfigParserJsonType
import com.galmenix.zhca.module.login.data.LoginRequestConfigParserJsonType
import com.galmenix.zhca.module.login.data.SmsCheckRequestConfigParserJsonType
import java.lang.reflect.Type
import java.util.HashMap
import app.internal.k_2

class AuthApiRequest(
    urlParams: HashMap<*, *>?,
    postBody: HashMap<*, *>?,
    val requestKind: Int
) : BaseRequest(urlParams, postBody) {

    override fun getBaseUrl(): String = API_BASE_URL

    /**
     * Kinds 0 and 1 have their own paths, and any other value, not just 2, falls to the SMS code
     * path. getResponseType follows the same split.
     */
    override fun getPath(): String = when (requestKind) {
        REQUEST_KIND_TOKEN -> "/partner/h5/acmemed/token"
        REQUEST_KIND_SEND_CODE -> "/login/sendCode"
        else -> "/login/smsCode"
    }

    override fun getResponseType(): Type = when (requestKind) {
        REQUEST_KIND_TOKEN -> GetUserTokenRequestConfigParserJsonType().type
        REQUEST_KIND_SEND_CODE -> LoginRequestConfigParserJsonType().type
        else -> SmsCheckRequestConfigParserJsonType().type
    }

    /**
     * Token requests get no retries, while other kinds keep the base class count.
     */
    override fun getMaxRetries(): Int = when (requestKind) {
        REQUEST_KIND_TOKEN -> 0
        else -> super.getMaxRetries()
    }

    override fun needsLogin(): Boolean = true

    /**
     * When k_2.accessToken is null or empty, this returns null rather than an empty map, so no Authorization
     * header is sent.
     */
    override fun getHeaders(): HashMap<String, String>? {
        val token = k_2.accessToken
        if (token.isNullOrEmpty()) {
            return null
        }
        return HashMap<String, String>().apply {
            put("Authorization", "Bearer ${k_2.accessToken}")
        }
    }

    companion object {
        const val REQUEST_KIND_TOKEN = 0
        const val REQUEST_KIND_SEND_CODE = 1
        private const val API_BASE_URL = "https://mhealth.example/api"
    }
}
