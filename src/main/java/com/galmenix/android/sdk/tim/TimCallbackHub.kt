/*
 * Collects handlers for several SDK callback interfaces in one class, along with static helpers
 * for IM login, Uri-to-path resolution and raw HTTP transport. performRequest is the HttpStack
 * entry point: it merges headers, opens an HttpURLConnection, and uses setConnectionMethod and
 * writeRequestBody to set the verb and send the body, then toHeaderList to shape the response
 * headers. getPathFromUri uses getDataColumn for provider lookups, and uses getFileName plus a
 * copy into the cache directory when no path is found. autoLogin, loginIm and
 * autoLoginWhenSigExpired call LocalStorage.init before reading cached user state. getInstance
 * shares one hub of type 0 among its callers.
 */
package com.galmenix.android.sdk.tim

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.view.ViewCompat
import androidx.profileinstaller.ProfileInstaller
import androidx.core.view.WindowInsetsCompat

import app.galmenix.callback.ProtocolCallbackHolder
import app.common.CommonUtils
import app.common.MultiCallback
import drug.DrugRequestCallback
import http.Header
import com.galmenix.android.sdk.base.net.volley.toolbox.HttpStack
import app.log.CallbackWrapper
import app.log.Logger
import app.net.ResponseHandler
import app.callback.CallbackDispatcher
import app.callback.JsonRequestWrapper
import app.callback.ViewHelper
import storage.LocalStorage
import com.google.android.material.internal.ViewUtils
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.model.HHEmptyModel
import com.galmenix.android.sdk.base.net.volley.toolbox.ConnectionInputStream
import com.galmenix.android.sdk.base.net.volley.toolbox.ServiceDomainHostnameVerifier
import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse
import com.galmenix.android.sdk.base.user.HHUser
import com.galmenix.android.sdk.base.user.UserExtension
import com.galmenix.android.sdk.module.account.ThirdAccountLogin
import com.mobile.auth.gatewayauth.TokenResultListener
import com.netease.mobsecurity.interfacejni.SecruityInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import app.internal.f_2
import app.internal.k_2

import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection

/**
 * Base URL whose host becomes the Host header when a request names no base URL. isDev selects the
 * test host.
 */
private val timDefaultBaseUrl: String
    get() = if (HhSdkUtils.isDev) "https://test.vendor.example/familyapp" else "https://sdk01.vendor.example/familyapp"

/**
 * One class serves many callback interfaces. `type` only changes which message onResponse() logs.
 */
class TimCallbackHub(
    @JvmField val type: Int,
) : DataCallback,
    ResponseHandler<Any?>,
    ViewUtils.OnApplyWindowInsetsListener,
    androidx.core.graphics.j_2,
    androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback,
    V2TIMCallback,
    HttpStack,
    TokenResultListener {
    companion object {
        /** The profile installer's name for a diagnostic code; unknown codes have none. */
        @JvmStatic
        fun diagnosticName(code: Int) = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }

        /**
         * getInstance reads and fills only defaultInstance. The other three slots are plain static
         * fields.
         */
        @JvmField
        var defaultInstance: TimCallbackHub? = null
        @JvmField
        var secondInstance: TimCallbackHub? = null
        @JvmField
        var thirdInstance: TimCallbackHub? = null
        @JvmField
        var fourthInstance: TimCallbackHub? = null

        @JvmStatic
        fun getInstance() = synchronized(TimCallbackHub::class.java) {
            if (defaultInstance == null) {
                defaultInstance = TimCallbackHub(0)
            }
            defaultInstance!!
        }

        /**
         * Returns the _data column of the first matching row. A null uri, an empty result, a
         * missing column or any query exception all give null. The cursor is closed in every case.
         */
        @JvmStatic
        fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?,
        ): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver
                    .query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                // any lookup failure yields no path
            } finally {
                cursor?.close()
            }
            return null
        }


        /**
         * Resolves a Uri by its authority or scheme. External-storage documents build a path from
         * the document id. Download and media documents look up _data by id. Other content uris
         * query _data directly, and file uris use their own path. When none of these yields a
         * path, the content is copied into the cache directory and the copy's path is returned, or
         * null if copying fails.
         */
        @JvmStatic
        fun getPathFromUri(
            context: Context,
            uri: Uri,
        ): String? {
            var uriPath: String? = null
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    Log.i("HHUriUtils", "docId - $docId")
                    // Example: docId "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg",
                    // giving the external storage directory plus "/DCIM/a.jpg". "primary:" drops
                    // its empty tail, leaves one part, and gives the directory with a trailing
                    // slash.
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    uriPath = if ("primary".equals(split[0], ignoreCase = true)) {
                        if (split.size > 1) {
                            Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        } else {
                            Environment.getExternalStorageDirectory().toString() + "/"
                        }
                    } else {
                        // For a non-primary volume such as "SD01:Music/x.mp3", the relative path
                        // "storage/SD01/Music/x.mp3" is tried first. Only when that file does not
                        // exist is /storage/sdcard/ joined with the part after the colon.
                        val absolutePathStr = "storage/" + docId.replace(":", "/")
                        val absoluteFile = File(absolutePathStr)
                        if (absoluteFile.exists()) {
                            absolutePathStr
                        } else {
                            "/storage/sdcard/" + split[1]
                        }
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    val id = DocumentsContract.getDocumentId(uri)
                    // An id such as "raw:123" keeps its second colon-separated part. A plain "123"
                    // is used as it is.
                    val realId = if (id.contains(":")) id.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[1] else id
                    try {
                        // A non-numeric id throws NumberFormatException, which is logged and
                        // leaves uriPath null, so the copy fallback below runs.
                        val docId = java.lang.Long.valueOf(realId)
                        uriPath = getDataColumn(
                            context,
                            ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                docId,
                            ),
                            null,
                            null,
                        )
                    } catch (e: NumberFormatException) {
                        if (e.message != null) {
                            Log.i("ImagePicker", e.message!!)
                        }
                    }
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    val split = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    // A type other than image, video or audio leaves contentUri null.
                    // getDataColumn then fails on the null uri and returns null, so the copy
                    // fallback runs.
                    val contentUri = if ("image".equals(type, ignoreCase = true)) {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video".equals(type, ignoreCase = true)) {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio".equals(type, ignoreCase = true)) {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    } else {
                        null
                    }
                    val selection = "_id=?"
                    // The second part is the row id. For example, "image:42" queries _id = 42 in
                    // the images table.
                    val selectionArgs = arrayOf(split[1])
                    uriPath = getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if ("content" == uri.scheme) {
                // For this photos authority, the last path segment is taken as the path with no
                // provider query.
                uriPath = if ("com.google.android.apps.photos.content" == uri.authority) {
                    uri.lastPathSegment
                } else {
                    getDataColumn(context, uri, null, null)
                }
            } else if ("file" == uri.scheme) {
                uriPath = uri.path
            }
            Log.i("HHUriUtils", "HHUriUtils - " + " localPath - " + uriPath)

            if (uriPath == null) {
                // no direct path: copy the content into a cache file and return its path
                var input: InputStream? = null
                var out: OutputStream? = null
                var copiedFile: File? = null
                try {
                    val path = uri.path
                    val pathString: String
                    // The suffix comes from the text after the last dot in the uri path. Without a
                    // dot, it comes from the file name, and with neither it is empty. Example: a
                    // path ending "/doc.pdf" gives "pdf", so the cache file is created with
                    // ".pdf".
                    if (path != null && path.lastIndexOf(".") != -1) {
                        pathString = path.substring(path.lastIndexOf(".") + 1)
                    } else {
                        val fileName = getFileName(context, uri)
                        pathString = if (fileName != null) {
                            fileName.substring(fileName.lastIndexOf(".") + 1)
                        } else {
                            ""
                        }
                        Log.e("pathString", "\$pathString")
                    }
                    input = context.contentResolver.openInputStream(uri)
                    if (MultiCallback.secondary == null) {
                        MultiCallback.secondary = MultiCallback(20)
                    }
                    // A null result from createMediaFile returns null at once. The finally block
                    // still closes the opened input stream.
                    val file = (MultiCallback.createMediaFile(context, context.cacheDir, ".$pathString")
                        ?: return null) as File

                    out = FileOutputStream(file)
                    // copiedFile is set only after the whole stream has been written. A null input
                    // stream or a read or write failure therefore returns null.
                    if (input != null) {
                        val buffer = ByteArray(4096)
                        var len: Int
                        Logger.error("start copy file")
                        while (input.read(buffer).also { len = it } != -1) {
                            out.write(buffer, 0, len)
                        }
                        copiedFile = file
                    }

                } catch (e: Exception) {
                    Logger.error(e.message)
                } finally {
                    try {
                        input?.close()
                    } catch (e: Exception) {
                        Logger.error(e.message)
                    }
                    try {
                        out?.close()
                    } catch (e: Exception) {
                        // A failure while closing the output also discards the copied path, so the
                        // method returns null.
                        copiedFile = null
                    }
                }
                return copiedFile?.path

            }
            return uriPath
        }

        /**
         * Prefers the _display_name column for content uris and falls back to the last segment of
         * the uri path. Returns null when context or uri is null, or when neither source gives a
         * name.
         */
        @JvmStatic
        fun getFileName(context: Context?, uri: Uri?): String? {
            Log.e("contentUri", uri.toString() + "")
            val split = uri.toString()
            val fileName = split.substring(split.lastIndexOf("/") + 1)
            Log.e("splitUri ", fileName)

            var result: String? = null
            if (context != null && uri != null) {
                if ("content" == uri.scheme) {
                    var cursor: Cursor? = null
                    try {
                        // Exceptions from this query are not caught here; only the cursor is
                        // closed before they propagate to the caller.
                        cursor = context.contentResolver.query(uri, null, null, null, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            result =
                                cursor.getString(cursor.getColumnIndex("_display_name"))
                        }
                    } finally {
                        cursor?.close()
                    }
                }
                if (result == null) {
                    result = uri.path
                    if (result != null) {
                        val cut = result.lastIndexOf('/')
                        if (cut != -1) {
                            result = result.substring(cut + 1)
                        }
                    }
                }
                if (result != null) Log.e("result", result)
            }
            if (result != null) {
                val file = File(result)
                Log.e("filePath", "123:->>${file.path}")
                return file.path
            }
            return null
        }

        /**
         * Turns on output and adds a JSON UTF-8 Content-Type only when the caller set none, then
         * writes the whole body and closes the stream. Opening the output stream connects, so
         * every header has to be set before this runs; performRequest does that before calling
         * setConnectionMethod.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeRequestBody(conn: HttpURLConnection, request: JsonRequestWrapper, body: ByteArray) {
            conn.doOutput = true
            val headers = conn.requestProperties
            if (!headers.containsKey("Content-Type")) {
                conn.setRequestProperty(
                    "Content-Type",
                    "application/json; charset=utf-8",
                )
            }
            val out = DataOutputStream(conn.outputStream)
            out.write(body)
            out.close()
        }

        /**
         * Produces one Header per value, so {"Set-Cookie": [a, b]} gives two entries. The null
         * key, which HttpURLConnection uses for the status line, is skipped.
         */
        @JvmStatic
        fun toHeaderList(headers: Map<String?, List<String>>): ArrayList<Header> {
            val list = ArrayList<Header>(headers.size)
            for ((key, values) in headers) {
                if (key != null) {
                    for (value in values) {
                        list.add(Header(key, value))
                    }
                }
            }
            return list
        }

        @JvmStatic
        @Throws(IOException::class)
        fun setConnectionMethod(connection: HttpURLConnection, request: JsonRequestWrapper) {
            // Code -1 keeps the connection's default method, which is GET for HttpURLConnection.
            // Codes 0 to 7 map to GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH. Only
            // POST, PUT and PATCH send a body, and only when body() is non-null.
            when (request.method) {
                -1 -> {
                }
                0 -> connection.requestMethod = "GET"
                1 -> {
                    connection.requestMethod = "POST"
                    request.body()?.let {
                        writeRequestBody(connection, request, it)
                    }
                }
                2 -> {
                    connection.requestMethod = "PUT"
                    request.body()?.let {
                        writeRequestBody(connection, request, it)
                    }
                }
                3 -> connection.requestMethod = "DELETE"
                4 -> connection.requestMethod = "HEAD"
                5 -> connection.requestMethod = "OPTIONS"
                6 -> connection.requestMethod = "TRACE"
                7 -> {
                    connection.requestMethod = "PATCH"
                    request.body()?.let {
                        writeRequestBody(connection, request, it)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        /**
         * k_2.userUuid at zero or below triggers a cache restore before the token is read. With no token,
         * nothing happens. With a token, the cached extension, preferences and k_2 state are
         * cleared before logging in again. Every exception is logged and swallowed.
         */
        @JvmStatic
        fun autoLoginWhenSigExpired(context: Context) {
            try {
                LocalStorage.init(context)
                val uuid = k_2.userUuid
                if (uuid <= 0L) {
                    CommonUtils.restoreCache(context)
                }
                val token = CommonUtils.getToken(context)
                if (!TextUtils.isEmpty(token)) {
                    CommonUtils.userExtension = null
                    val preferences = LocalStorage.preferences
                    if (preferences != null) {
                        preferences.edit().clear().apply()
                    }
                    // The token is already held in a local, so it still reaches loginWithToken
                    // after the stored user state is cleared.
                    k_2.userUuid = 0L
                    k_2.userToken = null
                    ThirdAccountLogin.loginWithToken(context, token, null)
                }
            } catch (e: Exception) {
                Logger.error("doAutoLoginWhenSigExpired exception")
            }
        }
    }

    /**
     * Does nothing when no extension is cached. With no IM user logged in, loginIm runs. When the
     * logged-in IM user equals the cached uuid, login repeats with the extension's signature.
     * Otherwise the current IM user is logged out first, and the logout result goes to a
     * ProtocolCallbackHolder holding this hub, the context and the extension.
     */
    fun autoLogin(context: Context) {
        LocalStorage.init(context)
        val extension = CommonUtils.getUserExtension(context) ?: return
        Logger.error("do auto login")
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().loginUser)) {
            val lastUserId = extension.uuid.toString()
            if (TextUtils.equals(V2TIMManager.getInstance().loginUser, lastUserId)) {
                loginImWithExtension(context, extension)
            } else {
                val holder = ProtocolCallbackHolder(this, context, extension, 10)
                V2TIMManager.getInstance().logout(holder)
            }
        } else {
            Logger.error("find can not auto login,now do login")
            loginIm(context)
        }
    }

    /**
     * Logs into IM with the cached user's uuid as the user id and its tencentUserSign.
     * DrugRequestCallback, built with this hub and the context, receives the result. A missing
     * user sends an IM_LOGIN_FAIL log record instead.
     */
    fun loginIm(context: Context) {
        LocalStorage.init(context)
        val user: HHUser? = CommonUtils.getUserExtension(context)
        if (user == null) {
            f_2.sendLog(context, HhSdkUtils.createMap2("action", "IM_LOGIN_FAIL", "message", "Caches user is null"))
            return
        }
        val id = user.uuid.toString()
        V2TIMManager.getInstance().login(id, user.tencentUserSign, DrugRequestCallback(this, context))
    }

    /**
     * Same login as loginIm, but the identity comes from the given extension and CallbackWrapper
     * type 5 receives the result.
     */
    fun loginImWithExtension(context: Context, extension: UserExtension) {
        val id = extension.uuid.toString()
        V2TIMManager.getInstance().login(id, extension.tencentUserSign, CallbackWrapper(5, this, context))
    }

    /**
     * Headers are layered: the additional headers first, then the default headers overlaid by the
     * request's own headers, plus encryptString and Host when they apply. Later layers win on
     * equal keys. Then the connection is opened and configured, the method and body are sent, and
     * a NetworkResponse is returned that streams the body, or one with no body for HEAD requests
     * and bodiless status codes.
     */
    @Throws(IOException::class)
    override fun performRequest(request: JsonRequestWrapper, additionalHeaders: Map<String, String>): NetworkResponse {
        val map = HashMap<String, String?>()
        map.putAll(additionalHeaders)
        val originRequest = request.baseRequest

        //add default headers
        val headers = ViewHelper.buildRequestHeaders()
        val customHeaders = originRequest.getHeaders()
        if (customHeaders != null) {
            headers.putAll(customHeaders)
        }

        //add encrypt info
        if (originRequest.shouldEncrypt()) {
            // The current time in milliseconds, as text, is encrypted by SecruityInfo and sent as
            // encryptString. The SecruityInfo instance is created once from ViewHelper.appContext
            // and kept in the dispatcher's target. With no app context, no header is added.
            var ts = ""
            val encryptStr = "" + System.currentTimeMillis()
            val dispatcher = CallbackDispatcher.getInstance()
            if (!encryptStr.isEmpty()) {
                if (dispatcher.target == null) {
                    Log.e("HHSecurityInfo", "mInfo \u662f\u7a7a\u7684============")
                    val appContext = ViewHelper.appContext
                    if (appContext != null) {
                        dispatcher.target = SecruityInfo(appContext)
                        ts = (dispatcher.target as SecruityInfo).encryptStringToServer(encryptStr)
                    }
                } else {
                    ts = (dispatcher.target as SecruityInfo).encryptStringToServer(encryptStr)
                }
            }
            if (!TextUtils.isEmpty(ts)) {
                headers["encryptString"] = ts
            }
        }

        //get host
        val host: String? = request.baseRequest.let {
            try {
                val baseUrl = if (!TextUtils.isEmpty(it.getBaseUrl())) it.getBaseUrl() else timDefaultBaseUrl
                URL(baseUrl).host
            } catch (e: Exception) {
                Log.e("HH", e.message!!)
                null
            }
        }
        if (!TextUtils.isEmpty(host) && request.baseRequest.shouldAddHostHeader()) {
            headers["Host"] = host
        }
        map.putAll(headers)
        var url = URL(request.url)
        // -Dhh.server=http://127.0.0.1:8765 sends every request to the local backend stand-in:
        // scheme and host are replaced, path and query kept, the original host told in a header.
        val server = System.getProperty("hh.server")
        if (!server.isNullOrEmpty()) {
            map["X-Original-Host"] = url.host
            url = URL(server.trimEnd('/') + url.file)
        }
        val connection = url.openConnection() as HttpURLConnection
        // Uses the process-wide redirect setting. Connect and read timeouts both come from the
        // request's timeoutMs, and caching is off.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
        connection.setConnectTimeout(request.timeout.timeoutMs)
        connection.readTimeout = request.timeout.timeoutMs
        connection.useCaches = false
        connection.doInput = true
        val httpsTag = "https" == url.protocol
        if ("https" == url.protocol) {
            val httpsURLConnection = connection as HttpsURLConnection
            // Every https connection gets GalmeNixHostnameVerifier instead of the default verifier.
            httpsURLConnection.hostnameVerifier = ServiceDomainHostnameVerifier()
        }
        // Once okay is true, the returned stream owns the connection. Every other exit, including
        // an exception, disconnects in finally.
        var okay = false
        try {
            for (key in map.keys) {
                connection.setRequestProperty(key, map[key])
            }
            setConnectionMethod(connection, request)
            val responseCode = connection.responseCode
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // HEAD requests and 1xx/204/304 responses carry no body
            if (request.method != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                // Example: a 200 response to GET streams the body with the reported content
                // length, which is -1 when unknown. A 204 response or a HEAD request takes the
                // else branch, with length -1 and no stream.
                okay = true
                val responseStream: InputStream = ConnectionInputStream(connection)
                val response = NetworkResponse(
                    responseCode,
                    toHeaderList(connection.headerFields),
                    connection.contentLength,
                    responseStream,
                )
                return response
            } else {
                return NetworkResponse(
                    responseCode, toHeaderList(connection.headerFields), -1, null
                )
            }
        } finally {
            if (!okay) {
                connection.disconnect()
            }
        }
    }

    // override methods
    override fun b(obj: Any?): Int {
        // The argument must be a FontFileResourceEntry, or the cast throws ClassCastException.
        return (obj as androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry).weight
    }

    // override methods
    override fun c(obj: Any?): Boolean {
        return (obj as androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry).isItalic
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat, initialState: ViewUtils.RelativePadding): WindowInsetsCompat {
        // Example: in LTR with left inset 10, right inset 0, bottom inset 48 and initial start 16,
        // padding becomes start 26, end unchanged and bottom increased by 48. The top is never
        // changed.
        initialState.bottom += insets.systemWindowInsetBottom
        // setPaddingRelative takes start and end, so in RTL the right and left insets swap
        // sides. Each call adds onto initialState rather than replacing it.
        val bl = if (ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL) 1 else 0
        val leftPitch = if (bl != 0) insets.systemWindowInsetRight else insets.systemWindowInsetLeft
        val rightPitch = if (bl != 0) insets.systemWindowInsetLeft else insets.systemWindowInsetRight
        initialState.start += leftPitch
        initialState.end += rightPitch
        ViewCompat.setPaddingRelative(v, initialState.start, initialState.top, initialState.end, initialState.bottom)
        return insets
    }

    /**
     * The success token is neither logged nor kept. The failure text is logged.
     */
    override fun onTokenSuccess(s: String) {
        val tips = "one login TokenResultSuccess"
        Log.i("ZHCA", tips)
    }

    override fun onTokenFailed(s: String) {
        val tips = "one login TokenResultFailed $s"
        Log.i("ZHCA", tips)
    }

    /**
     * IM callback results are only logged.
     */
    override fun onError(errorCode: Int, desc: String?) {
        Logger.error("Time account login out error --->$desc")
    }

    override fun onSuccess() {
        Logger.error("Tim account login out success")
    }

    override fun onResult(agreed: Boolean, result: String?) {
        Logger.info("agreeProtocol$agreed")
    }

    /**
     * Unknown codes log an empty message. Codes 6, 7 and 8 are logged as errors with obj as the
     * throwable; for example, 7 logs RESULT_IO_EXCEPTION with the exception in obj. All other
     * codes are logged at debug level.
     */
    override fun onResultReceived(message: Int, obj: Any?) {
        val result = when (message) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (message == 7
            || message == 8
            || message == 6
        ) {
            Log.e("ProfileInstaller", result, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        // Unknown codes log an empty message.
        Log.d("ProfileInstaller", diagnosticName(code))
    }

    override fun onResponse(obj: Any?) {
        // obj must be null or an HHEmptyModel, or the cast throws ClassCastException.
        when (type) {
            14 -> {
                val statusObj: HHEmptyModel? = obj as HHEmptyModel?
                Logger.error("Signalling sendOpenCameraCommand send success")
            }
            15 -> {
                val statusObj: HHEmptyModel? = obj as HHEmptyModel?
                Logger.error("Signalling sendCameraPhoto send success")
            }
            else -> {
                val statusObj: HHEmptyModel? = obj as HHEmptyModel?
                Logger.error("Signalling sendOpenCameraCommand send success")
            }
        }
    }
}
