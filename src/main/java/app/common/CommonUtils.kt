/*
 * Static helpers shared across the SDK cover several areas: keeping the logged-in user's uuid,
 * token and extension in LocalStorage, small UI and maths routines, WebView setup, building signed
 * query strings, reflective WeChat sharing, and turning HTTP cache headers into a CacheEntry. Each
 * storage helper calls LocalStorage.init(context) before it reads or writes. restoreCache also
 * points LocalStorage at the private preference file and copies the stored uuid and token into
 * k_2. The companion fields hold mutable state shared by every caller, such as the cached user
 * extension, remote config, callback and call notification.
 */
package app.common

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.z_2
import app.call.DialogClickListener
import app.callback.CallbackDispatcher
import app.galmenix.callbacks.DelegatingCallback
import app.galmenix.callbacks.RemoteConfigHandler
import app.log.CallbackWrapper
import app.log.Logger
import app.net.CacheEntry
import app.net.ErrorCallback
import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse
import app.net.ResponseHandler
import app.prefs.PrefsKeys
import app.progress.UiHelper
import storage.LocalStorage
import callback.CallStateManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.galmenix.android.sdk.R
import com.galmenix.android.sdk.base.user.UserExtension
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.realname.data.RealNameInfo
import com.galmenix.android.sdk.module.remoteConfig.ConfigCallback
import com.galmenix.android.sdk.module.remoteConfig.ConfigRequest
import com.galmenix.android.sdk.module.remoteConfig.HHCommonConfigDC
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig
import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigCallback
import com.galmenix.android.sdk.module.share.ShareManager
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.widget.ratingbar.HHPartialView
import app.dialog.ActionCallback
import java.io.Closeable
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import app.internal.k_2
import app.text.ErrorText

/**
 * Abstract and never instantiated here. Everything except the single override lives in the
 * companion and is reached statically.
 */
abstract class CommonUtils : z_2 {
    override fun b(recyclerView: ViewGroup?, view: View): Float {
        // Reports the view's current horizontal translation in pixels. The container argument is
        // not consulted.
        return view.translationX
    }

    companion object {
        @JvmStatic
        fun saveUserExtension(context: Context?, userExtension: UserExtension?) {
            LocalStorage.init(context)
            // A null extension changes nothing in storage or in memory, although LocalStorage has
            // already been initialised by this point.
            if (userExtension == null) return
            this.userExtension = userExtension
            val uuid = userExtension.uuid
            k_2.userUuid = uuid
            LocalStorage.init(context)
            // The uuid is stored as its string form under USER_CACHE_UUID_64. isUserLoggedIn and
            // getUuid read that key, and restoreCache turns the string back into a number with
            // toLong().
            LocalStorage.putString(USER_CACHE_UUID_64, uuid.toString())
            k_2.userUuid = uuid
            // The whole extension is kept as JSON under SDK_USER_INFO, so getUserExtension can
            // rebuild it with Gson after the process restarts.
            LocalStorage.putString("SDK_USER_INFO", Gson().toJson(userExtension))
        }

        @JvmStatic
        fun toPixels(context: Context, unit: Int, value: Float): Float {
            // Converts a value in the given TypedValue unit to pixels using the display metrics.
            // For example, 16 in COMPLEX_UNIT_DIP on a density 2.0 screen gives 32f.
            return TypedValue.applyDimension(
                unit,
                value,
                context.resources.displayMetrics
            )
        }

        @JvmStatic
        fun showAlertDialog(activity: Context?, msg: Spanned?, callback: ActionCallback?) {
            // Shows a non-cancelable dialog with one positive button whose click goes through
            // DialogClickListener with kind 2. Any exception raised while building or showing the
            // dialog is logged rather than thrown.
            try {
                AlertDialog.Builder(activity)
                    .setMessage(msg)
                    .setPositiveButton(R.string.hh_alert_i_known, DialogClickListener(callback, 2))
                    .setCancelable(false)
                    .show()
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("alertOnlyForMainUser error:")))
            }
        }

        @JvmStatic
        fun appendWithSeparator(sb: StringBuilder?, str: String?) {
            // The " | " separator is added only when the builder already has text and str is
            // non-empty. For example, "a" plus "b" gives "a | b", while an empty builder simply
            // receives "b". sb must not be null.
            if (!TextUtils.isEmpty(sb) && !TextUtils.isEmpty(str)) {
                sb!!.append(" | ")
            }
            sb!!.append(str)
        }


        @JvmStatic
        fun isUserLoggedIn(context: Context?): Boolean {
            LocalStorage.init(context)
            // Being logged in means only that a non-empty uuid is stored. The token is not
            // checked.
            return !TextUtils.isEmpty(LocalStorage.getString(USER_CACHE_UUID_64))
        }

        @JvmStatic
        fun fillAlphaPair(array: FloatArray, alpha: Float) {
            // Splits alpha from 0 to 1 into two fades. Up to 0.5 the first slot falls from 1 to 0
            // while the second stays 0. Above 0.5 the second slot rises from 0 to 1. For example,
            // alpha 0.25 gives [0.5, 0] and alpha 0.75 gives [0, 0.5]. The array needs at least
            // two slots.
            if (alpha <= 0.5f) {
                array[0] = 1.0f - (2.0f * alpha)
                array[1] = 0.0f
                return
            }
            array[0] = 0.0f
            array[1] = (2.0f * alpha) - 1.0f
        }

        @JvmStatic
        fun blendColor(color1: Int, ratio: Float, color2: Int): Int {
            // Interpolates each ARGB channel linearly from color1 at ratio 0 to color2 at ratio 1,
            // with ratio clamped to that range. Each delta is truncated by toInt(). For example,
            // red going from 0 to 255 at ratio 0.5 gives 0 + 127 = 127.
            val clamped = Math.max(Math.min(ratio, 1.0f), 0.0f)
            val alpha1 = Color.alpha(color1)
            val delta = ((Color.alpha(color2) - alpha1) * clamped).toInt()
            val alpha = alpha1 + delta
            val red = Color.red(color1)
            val red2 = red + ((Color.red(color2) - red) * clamped).toInt()
            val green = Color.green(color1)
            val green2 = green + ((Color.green(color2) - green) * clamped).toInt()
            val blue = Color.blue(color1)
            val blue2 = blue + ((Color.blue(color2) - blue) * clamped).toInt()
            return Color.argb(alpha, red2, green2, blue2)
        }

        @JvmStatic
        fun computeRatingFromTouch(view: HHPartialView, step: Float, x: Float): Float {
            // The formatter is built once and then reused from ratingFormat. English symbols with
            // '.' as the separator keep its output parseable by toFloat() under any device locale.
            if (ratingFormat == null) {
                val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
                decimalFormatSymbols.decimalSeparator = '.'
                ratingFormat = DecimalFormat("#.##", decimalFormatSymbols)
            }
            // Gives the touched fraction of the view's width, rounded to at most two decimals.
            val percent = ratingFormat!!.format(((x - view.left) / view.width).toDouble()).toFloat()
            // The view's tag must be an Int. The touched fraction is snapped to a multiple of
            // step, and the unsnapped remainder up to 1 is subtracted from the tag. For example,
            // with tag 3, step 0.5 and a touch at 60%: round(1.2) = 1, so the result is 3 - (1 -
            // 0.5) = 2.5.
            return ratingFormat!!.format(((view.tag as Int)
                - (1.0f - (Math.round(percent / step) * step))).toDouble()).toFloat()
        }

        @JvmStatic
        fun setWebViewSettings(webView: WebView?) {
            webView ?: return
            val webSettings = webView.settings
            // Keeps the system user agent and appends "hh_trtc/" with the SDK version and
            // "app_package/" with the host package name.
            val userAgentString =
                webSettings.userAgentString + " hh_trtc/" + HhSdkUtils.getSdkVersion() + " app_package/" + webView.context.packageName
            webSettings.setMediaPlaybackRequiresUserGesture(false)
            // LOAD_NO_CACHE makes every load go to the network instead of the WebView HTTP cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            webSettings.setSupportZoom(true)
            webSettings.useWideViewPort = true
            webSettings.setGeolocationEnabled(true)
            webSettings.userAgentString = userAgentString
            webSettings.domStorageEnabled = true
            webSettings.mediaPlaybackRequiresUserGesture = false
            // Compatibility mode lets an HTTPS page load some HTTP subresources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // JavaScript on file URLs may not read other file URLs or reach other origins.
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }

        @JvmStatic
        fun buildQueryString(params: Map<*, *>): String {
            //对params的key进行排序
            val keys: MutableList<String> = ArrayList()
            keys.addAll(params.keys.map { it.toString() })
            // Joins key=value pairs with '&' in sorted key order, URL-encoding values as UTF-8 but
            // leaving keys as they are. For example, {b=2, a="x y"} gives "a=x+y&b=2".
            var sign = ""
            Collections.sort(keys)
            for (i in keys.indices) {
                val key = keys[i]
                // Null values are skipped, so they leave no "key=" behind. The lookup uses the
                // string form of the key, so for a map whose keys are not Strings no value is
                // found and the entry is dropped.
                if (params[key] == null) continue
                var value = params[key].toString()
                try {
                    // If encoding fails, the raw value is used unchanged.
                    value = URLEncoder.encode(value, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    Logger.error("urlEncode error:" + e.localizedMessage)
                }
                sign += if (sign.isEmpty()) {
                    "$key=$value"
                } else {
                    "&$key=$value"
                }
            }
            return sign
        }

        // Deletes the files under a directory recursively; the directories themselves are kept.
        @JvmStatic
        fun deleteFiles(file: File): Boolean {
            // listFiles returns null for a directory that cannot be read, and that counts as
            // failure. Every child is attempted before its result is combined, so one failure does
            // not stop the rest.
            if (file.isDirectory) {
                val files = file.listFiles() ?: return false
                var success = true
                for (child in files) {
                    success = deleteFiles(child) && success
                }
                return success
            }
            // The result of delete() is ignored, so a plain file always reports true.
            file.delete()
            return true
        }

        /**
         * Storage key for the user uuid, shared by saveUserExtension, isUserLoggedIn, getUuid and
         * restoreCache.
         */
        const val USER_CACHE_UUID_64: String = "HH.USER.CACHE.UUID"

        /**
         * In-memory copy set by saveUserExtension. getUserExtension falls back to it only when no
         * JSON is stored.
         */
        @JvmField
        var userExtension: UserExtension? = null
        @JvmField
        var remoteConfig: RemoteConfig? = null
        @JvmField
        var handler: RemoteConfigHandler? = null
        /**
         * notifyFailure casts this to DelegatingCallback, so a callback of another type makes that
         * call throw, and the exception is caught and logged.
         */
        @JvmField
        var callback: SdkCallback? = null
        /**
         * Created lazily by computeRatingFromTouch and reused afterwards.
         */
        @JvmField
        var ratingFormat: DecimalFormat? = null
        @JvmField
        var initialized = false
        @JvmField
        var lastTime: Long = 0
        /** The running call's notification (a VideoNotificationImpl); cleared at hang-up unless kept. */
        @JvmField
        var notification: Any? = null
        @JvmField
        var keepNotification = false

        @JvmStatic
        fun loadRoundedImageRes(context: Context?, view: ImageView, res: Int) {
            // Glide loads the resource into view with corners rounded by a 30-pixel radius.
            // context must be non-null.
            Glide.with(context!!)
                .load(res)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                .into(view)
        }

        @JvmStatic
        fun loadRoundedImageUrl(context: Context?, view: ImageView, url: String?) {
            // Applies the same 30-pixel rounded-corner transformation as loadRoundedImageRes,
            // loading from a URL string.
            Glide.with(context!!)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                .into(view)
        }

        @JvmStatic
        fun toRealNameInfo(userInfo: HHUserPro?): RealNameInfo? {
            if (userInfo == null) return null
            // Copies the user fields into RealNameInfo slots: name to name, sex to extraInfo,
            // birthday to updateTime, phoneNum to phone, age to address, pid to cardNumber and
            // relation to cardType. Readers of the result must use the same mapping.
            val realNameInfo = RealNameInfo()
            realNameInfo.name = userInfo.name
            realNameInfo.extraInfo = userInfo.sex
            realNameInfo.updateTime = userInfo.birthday
            realNameInfo.phone = userInfo.phoneNum
            realNameInfo.address = userInfo.age
            realNameInfo.cardNumber = userInfo.pid
            realNameInfo.cardType = userInfo.relation
            return realNameInfo
        }

        @JvmStatic
        fun defaultRelation(context: Context, relation: String?, phone: String?): String? {
            var relation = relation
            // An empty relation is replaced by a localized default: hh_relation_default_self when
            // phone is empty, hh_relation_default_other otherwise. A non-empty relation is
            // returned unchanged.
            if (TextUtils.isEmpty(relation)) relation = context.resources.getString(
                if (TextUtils.isEmpty(phone)) R.string.hh_relation_default_self else R.string.hh_relation_default_other
            )
            return relation
        }

        /**
         * 获取翻译配置
         */
        @JvmStatic
        fun fetchTranslationConfig(context: Context, callback: TranslateConfigCallback) {
            try {
                val dc = HHCommonConfigDC(context)
                // Requests the "app_wmp_translation" key from HHCommonConfigDC, with
                // CallbackWrapper holding both the data controller and the callback. Exceptions
                // thrown here are only printed, and the callback is not invoked from this method.
                dc.getConfig("app_wmp_translation", CallbackWrapper(dc, callback))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getUuid(context: Context?): String? {
            LocalStorage.init(context)
            return LocalStorage.getString(USER_CACHE_UUID_64)
        }

        @JvmStatic
        fun getUserExtension(context: Context?): UserExtension? {
            LocalStorage.init(context)
            val userExtensionJson = LocalStorage.getString("SDK_USER_INFO")
            // Stored JSON takes priority over the in-memory userExtension. The parsed object is
            // returned without being written back to the field.
            if (!TextUtils.isEmpty(userExtensionJson)) {
                val userExtension = Gson().fromJson(
                    userExtensionJson, UserExtension::class.java
                )
                return userExtension
            }
            return userExtension
        }

        @JvmStatic
        fun getToken(context: Context?): String? {
            LocalStorage.init(context)
            // restoreCache also reads this key. saveUserExtension does not write it.
            return LocalStorage.getString("HH.USER.CACHE.HH.TOKEN")
        }

        @JvmStatic
        fun restoreCache(context: Context?) {
            // Points LocalStorage at the private file named by PrefsKeys.prefsName("hh_common")
            // before init, so later reads use that file. context must be non-null.
            LocalStorage.preferences =
                context!!.getSharedPreferences(PrefsKeys.prefsName("hh_common"), Context.MODE_PRIVATE)
            LocalStorage.init(context)
            val uuid = LocalStorage.getString(USER_CACHE_UUID_64)
            // Only non-empty stored values overwrite k_2, so an empty store leaves whatever k_2
            // already holds.
            if (!TextUtils.isEmpty(uuid)) k_2.userUuid = uuid.toLong()
            val token = LocalStorage.getString("HH.USER.CACHE.HH.TOKEN")
            if (!TextUtils.isEmpty(token)) k_2.userToken = token
        }

        @JvmStatic
        fun loadRemoteConfig(context: Context, listener: ConfigCallback?) {
            try {
                // Sends ConfigRequest(null, null, 1) to k_2.E. The listener is wrapped twice, in
                // DelegatingCallback kind 24 and CallbackDispatcher kind 22, placed where
                // fetchRemoteConfig passes its response handler and error callback. Exceptions
                // thrown synchronously are logged.
                k_2.E(
                    context,
                    ConfigRequest(null, null, 1),
                    DelegatingCallback(listener, 24),
                    CallbackDispatcher(listener, 22)
                )
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("loadRemoteData error:")))
            }
        }

        @JvmStatic
        fun fetchRemoteConfig(
            context: Context,
            listener: ResponseHandler<in RemoteConfig>?,
            errorCallback: ErrorCallback?
        ) {
            // With a cached remoteConfig, the listener is answered at once and no request is made;
            // that path requires a non-null listener. Otherwise the request goes to k_2.E with
            // both callbacks passed as given.
            if (remoteConfig == null) k_2.E(
                context,
                ConfigRequest(null, null, 1),
                listener,
                errorCallback
            )
            else listener!!.onResponse(remoteConfig)
        }

        @JvmStatic
        fun notifyFailure(code: Long) {
            // Resets the CallStateManager singleton first. If a callback is registered, it is then
            // invoked through DelegatingCallback. Any exception, including a failed cast, is
            // logged instead of thrown.
            try {
                CallStateManager.getInstance().reset()
                if (callback != null) (callback as DelegatingCallback).invokeCallback()
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("onFail error:")))
            }
        }

        @JvmStatic
        fun shareToWeChat(
            activity: AppCompatActivity,
            shareTitle: String?,
            sharePath: String?,
            shareImage: String?
        ) {
            // Runs two independent reflective steps, a mini-program share card and then an invite.
            // Each runs only when its com.hh.share class loads and ShareManager reports sharing
            // enabled, so one call can perform both, either or neither.
            val hhWXMiniShareCard: Class<*>?
            val responseString: String?
            var shareManager = ShareManager.getInstance(activity)
            hhWXMiniShareCard = try {
                // If the class cannot be loaded, the stack trace is printed and this step is
                // skipped.
                Class.forName("com.hh.share.HHWXMiniShareCard")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (hhWXMiniShareCard != null && shareManager.isShareEnabled()) {
                // Title, path and image are each URL-encoded into the query of pages/navi/navi. If
                // encoding fails, responseString is null and is still passed on.
                responseString = try {
                    "pages/navi/navi?shareTitle=" + URLEncoder.encode(
                        shareTitle,
                        "UTF-8"
                    ) + "&sharePath=" + URLEncoder.encode(
                        sharePath,
                        "UTF-8"
                    ) + "&shareImage=" + URLEncoder.encode(shareImage, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    null
                }
                shareManager = ShareManager.getInstance(activity)
                try {
                    val clazz = Class.forName("com.hh.share.HHWXMiniShareCard")
                    val instance = clazz.newInstance()
                    val onShareToWXMiniProgram = clazz.getMethod(
                        "onShareToWXMiniProgram",
                        Context::class.java,
                        String::class.java,
                        String::class.java
                    )
                    if (onShareToWXMiniProgram != null) {
                        // Called with the share manager's context, the built page path and the
                        // fixed mini-program id string.
                        onShareToWXMiniProgram.invoke(
                            instance,
                            shareManager.context,
                            responseString,
                            "YOUR_WX_MINI_PROGRAM_ID"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any reflective failure, including one thrown inside the target method, is
                    // reported as a toast with the exception message.
                    UiHelper.showToast(shareManager.context, "邀请异常：" + e.message)
                }
            }
            var hhwxInvite: Class<*>?

            shareManager = ShareManager.getInstance(activity)
            hhwxInvite = try {
                Class.forName("com.hh.share.HHWXInvite")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (hhwxInvite != null && shareManager.isShareEnabled()) {
                val paramMap = HashMap<String, String?>()
                // sharePath must be non-null here. Only the text after the first '?' is parsed:
                // each '&' piece is split at its first '=', pieces without '=' are dropped, and
                // values are not decoded. For example, "p?invite=1&x&doctorId=a=b" yields invite=1
                // and doctorId=a=b.
                val qIndex = sharePath!!.indexOf('?')
                if (qIndex != -1) {
                    val pStr = sharePath.substring(qIndex + 1)
                    val ps = pStr.split("&".toRegex()).toTypedArray()
                    for (p in ps) {
                        val pSub = p.split("=".toRegex(), limit = 2).toTypedArray()
                        if (pSub.size == 2) paramMap[pSub[0]] = pSub[1]
                    }
                }
                val sendMap = HashMap<String, String?>()
                // Only the listed keys with non-empty values are copied, and callerUserToken is
                // forwarded as inviter. HashMap iteration order is unspecified, so when both
                // inviter and callerUserToken are present either value may be kept.
                for (key in paramMap.keys) {
                    val value = paramMap[key]
                    if (TextUtils.isEmpty(value)) continue
                    if (TextUtils.equals(key, "invite")) sendMap["invite"] =
                        value else if (TextUtils.equals(
                            key, "inviter"
                        )
                    ) sendMap["inviter"] = value else if (TextUtils.equals(
                            key, "sdkProductId"
                        )
                    ) sendMap["sdkProductId"] = value else if (TextUtils.equals(
                            key, "userToken"
                        )
                    ) sendMap["userToken"] = value else if (TextUtils.equals(
                            key, "orderId"
                        )
                    ) sendMap["orderId"] = value else if (TextUtils.equals(
                            key, "doctorId"
                        )
                    ) sendMap["doctorId"] = value else if (TextUtils.equals(
                            key, "callerUserToken"
                        )
                    ) sendMap["inviter"] = value
                }

                // Every invite also carries _ts, the current time in milliseconds.
                sendMap["_ts"] = System.currentTimeMillis().toString()
                shareManager = ShareManager.getInstance(activity)
                try {
                    val clazz = Class.forName("com.hh.share.HHWXInvite")
                    val instance = clazz.newInstance()
                    // The method is looked up with the raw HashMap type, so the target must
                    // declare exactly (Context, HashMap).
                    val onInvite = clazz.getMethod(
                        "onInvite", Context::class.java, HashMap::class.java
                    )
                    if (onInvite != null) {
                        onInvite.invoke(instance, shareManager.context, sendMap)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    UiHelper.showToast(shareManager.context, "邀请异常：" + e.message)
                }
            }
        }

        @Suppress("NAME_SHADOWING")
        @JvmStatic
        fun parseCacheHeaders(response: NetworkResponse): CacheEntry? {
            // Builds a CacheEntry whose softTtl and ttl are absolute epoch milliseconds, or
            // returns null when Cache-Control forbids caching.
            var softExpire: Long
            var finalExpire: Long
            val now = System.currentTimeMillis()
            val headers = response.headers
            var serverDate: Long = 0
            val serverDateStr = headers["Date"]
            if (serverDateStr != null) {
                serverDate = parseHttpDate(serverDateStr)
            }
            var maxAge: Long = 0
            var hasCacheControl: Boolean
            var mustRevalidate = false
            var staleWhileRevalidate: Long = 0
            var headerValue = headers["Cache-Control"]
            if (headerValue != null) {
                hasCacheControl = true
                // Tokens are split on commas and trimmed. An unparsable max-age or
                // stale-while-revalidate number is ignored and stays 0.
                val tokens = headerValue.split(",")
                for (token in tokens) {
                    val token = token.trim { it <= ' ' }
                    // A no-cache or no-store token anywhere in the list makes the method return
                    // null, even after other tokens have been read.
                    if (token == "no-cache" || token == "no-store") {
                        return null
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // substring(8) skips "max-age=", and substring(23) below skips
                            // "stale-while-revalidate=".
                            maxAge = token.substring(8).toLong()
                        } catch (e: Exception) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            staleWhileRevalidate = token.substring(23).toLong()
                        } catch (e: Exception) {
                        }
                    } else if (token == "must-revalidate" || token == "proxy-revalidate") {
                        mustRevalidate = true
                    }
                }
            } else {
                hasCacheControl = false
            }
            var serverExpires: Long = 0
            val expiresStr = headers["Expires"]
            if (expiresStr != null) {
                serverExpires = parseHttpDate(expiresStr)
            }
            var lastModified: Long = 0
            val lastModifiedStr = headers["Last-Modified"]
            if (lastModifiedStr != null) {
                lastModified = parseHttpDate(lastModifiedStr)
            }
            val serverEtag = headers["ETag"]
            if (hasCacheControl) {
                // With Cache-Control present, Expires is ignored and expiry is measured from the
                // local clock. For example, max-age=60 with stale-while-revalidate=30 gives
                // softTtl now+60000 and ttl now+90000. must-revalidate drops the stale window, so
                // both become now+60000. Without max-age, softTtl is now, so the entry is already
                // soft-expired.
                softExpire = now + maxAge * 1000
                finalExpire = if (mustRevalidate) softExpire else softExpire + staleWhileRevalidate * 1000
            } else {
                softExpire = 0
                finalExpire = 0
                // Without Cache-Control, only the server's Expires minus Date offset is applied to
                // the local clock. For example, Expires 300 seconds after Date gives both expiries
                // now+300000. A missing or unparsable date (0), or Expires before Date, leaves
                // both at 0.
                if (serverDate > 0 && serverExpires >= serverDate) {
                    finalExpire = now + (serverExpires - serverDate)
                    softExpire = finalExpire
                }
            }
            val entry = CacheEntry()
            entry.data = response.data
            entry.etag = serverEtag
            entry.softTtl = softExpire
            entry.ttl = finalExpire
            entry.serverDate = serverDate
            entry.lastModified = lastModified
            entry.responseHeaders = headers
            entry.extras = response.extras
            return entry
        }

        @JvmStatic
        fun parseHttpDate(dateStr: String?): Long {
            try {
                // Parses the HTTP date form "EEE, dd MMM yyyy HH:mm:ss zzz" in GMT with US names,
                // using a new formatter on each call. A ParseException returns 0, which
                // parseCacheHeaders treats as an absent header.
                val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                return format.parse(dateStr).time
            } catch (e: ParseException) {
                Log.e("Volley", String.format(Locale.US, "Unable to parse dateStr: %s, falling back to 0", dateStr), e)
                return 0
            }
        }

        @JvmStatic
        fun getCharsetFromHeaders(headers: Map<String, String>?): String {
            // headers must be non-null, and both the header name and "charset" are matched
            // case-sensitively. Parameters after the first ';' are trimmed and split on '=', and
            // the first charset pair wins. For example, "text/html; charset=utf-8" gives "utf-8".
            // Otherwise the HTTP default ISO-8859-1 is returned.
            val contentType = headers!!["Content-Type"]
            if (contentType != null) {
                val params = contentType.split(";".toRegex()).toTypedArray()
                for (i in 1 until params.size) {
                    val pair = params[i].trim { it <= ' ' }.split("=".toRegex()).toTypedArray()
                    if (pair.size == 2) {
                        if (pair[0] == "charset") {
                            return pair[1]
                        }
                    }
                }
            }
            return "ISO-8859-1"
        }

        @JvmStatic
        fun closeSafely(`in`: Closeable?, throwable: Throwable?) {
            // Mirrors try-with-resources closing. With no pending throwable, a close failure
            // propagates. With one, the close failure is attached as suppressed so the original
            // stays primary.
            if (`in` == null) {
                return
            }
            if (throwable == null) {
                `in`.close()
            } else {
                try {
                    `in`.close()
                } catch (t2: Throwable) {
                    throwable.addSuppressed(t2)
                }
            }
        }
    }
}
