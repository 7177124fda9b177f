package com.galmenix.zhca.common.base

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableField

import app.galmenix.callbacks.BrowserChromeClient
import app.callback.CallbackDispatcher
import app.common.CommonUtils
import app.log.Logger
import app.res.StringRes

import com.galmenix.android.sdk.HHDoctor
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.permission.PermissionUtils
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.module.login.LoginActivity

import java.util.Locale

import app.internal.e_2
import app.internal.k_2

import functions.ProcessCallback
import functions.ReloadUrlListener
import functions.StringCallback

open class BaseWebViewModule(activity: Activity) : BaseViewModule(activity) {

    var pageUrl:String = ""
    val PERMISSION_REQUEST_CODE = 3001

    /**
     * Pending file chooser result. selectByMIME answers it with null whenever it cannot open a
     * picker, so the page is not left waiting.
     */
    var mFileCallback : ValueCallback<Array<Uri>>? = null
    /**
     * A new client is built each time this property is read, and subclasses may override it.
     */
    open val webViewClient : WebViewClient
        get() = ModuleWebViewClient(this, 0)
    val mWebChromeClient : WebChromeClient = BrowserChromeClient(this, 1)
    /**
     * urlLoadDispatch compares these prefixes against the lowercased URL, except CLOSE, which is
     * compared against the URL as given.
     */
    val CLOSE = "back://goHome"
    val LOGIN = "back://login"
    val LOGOUT = "back://logout"

    val CALL = "hhdoctor://call"
    val CALL_PHONE = "hhdoctor://call/phone"
    val OPENAPP = "hhdoctor://open"
    val MESSAGE = "hhdoctor://message"
    val USERINFO_CHANGE = "hhdoctor://userinfo/change"

    val GO_PERMISSION_SETTING = "page://permission/setting"
    //load error
    var loadUrlError : ObservableField<Boolean> = ObservableField(false)
    //load loading
    var loading: ObservableField<Boolean> = ObservableField(false)
    //location permission callback
    var locationCallback: GeolocationPermissions.Callback? = null
    var locationOrigin: String? = ""
    var pendingRequest: PermissionRequest? = null
    /**
     * Grants geolocation to the stored origin with retain set to true. It then clears both fields
     * so a later call cannot reach a stale callback.
     */
    fun onLocationPermissionCallback() {
        Log.i("morgan","location viewModule callback")
        locationCallback?.invoke(locationOrigin, true, true)
        locationCallback = null
        locationOrigin = null
    }

    /**
     * Picks a picker by substring of the lowercased MIME type, for example "video/mp4" leads to
     * pickerVideos with 99. Missing camera or storage access shows the hint dialog and cancels the
     * file callback with null. An unmatched type also cancels it.
     */
    fun selectByMIME(mime: String) {
        if(!(PermissionUtils.haveCamera(mContext) &&
                        PermissionUtils.haveReadSdcard(mContext) &&
                        PermissionUtils.haveWriteSdCard(mContext))) {
            CommonUtils.showAlertDialog(mContext,
                    HtmlCompat.fromHtml(mContext.getString(StringRes.permission_hint), 0),
                    WebModuleAction(this, 0))
            try {
                mFileCallback?.onReceiveValue(null)
            } catch (e :Exception) {
                Logger.error("onActivityResult else error:${e.localizedMessage}")
            }
        } else {
            val type = mime.lowercase()
            when {
                type.contains("image") -> {
                    SDKRoute.pickers(mContext as Activity, 99)
                }
                type.contains("video") -> {
                    SDKRoute.pickerVideos(mContext as Activity, 99)
                }
                type.contains("pdf") -> {
                    SDKRoute.selectPdf(mContext as Activity)
                }
                type.contains("application/take-photo") -> {
                    // The path returned for the photo is kept in mTakePath.
                    mTakePath = SDKRoute.onTakePhoto(mContext as Activity)
                }
                else -> try {
                    mFileCallback?.onReceiveValue(null)
                } catch (e :Exception) {
                    Logger.error("onActivityResult else error:${e.localizedMessage}")
                }
            }
        }
    }
    var mTakePath: String? = null

    fun loadError() {
        loadUrlError.set(true)
        loading.set(false)
    }

    fun loadSuccess() {
        loading.set(false)
    }

    fun loading() {
        loadUrlError.set(false)
        loading.set(true)
    }


    /**
     * Returns true when the URL was handled natively and the WebView must not load it. It returns
     * false only for a valid URL that matched no special link, and that URL is then recorded in
     * pageUrl. Checks run in order and the first match wins.
     */
    fun urlLoadDispatch(url : String) : Boolean {
        if(url.lowercase(Locale.getDefault()).startsWith(GO_PERMISSION_SETTING)){
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", mContext.getPackageName(), null)
            intent.data = uri
            mContext.startActivity(intent)
            return true
        }
        //go login
        if (url.lowercase(Locale.getDefault()).startsWith(LOGIN)) {
            // ignore repeated login requests within 300 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with lastOpenTime 1000 and now 1200, the gap of 200 is under 300, so no
            // activity starts. The timestamp still moves to 1200, so steady repeated taps stay
            // ignored.
            if (currentTimeMillis - HhSdkUtils.lastOpenTime >= 300) {
                HhSdkUtils.lastOpenTime = currentTimeMillis
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
            } else {
                HhSdkUtils.lastOpenTime = currentTimeMillis
            }
            return true
        }
        //go logout
        if (url.lowercase(Locale.getDefault()).startsWith(LOGOUT)) {
            // Clears the token under the same preference key that doCall and hhMessage read, so
            // later calls stop at the login toast. If a view model exists, it then posts the
            // version request state with version 1.
            e_2.saveAccessToken(mContext, "")
            e_2.putPrefString(mContext, "com.zhca.login.userToken", "")
            k_2.accessToken = null
            val viewModel = k_2.sdkViewModel
            if (viewModel != null) {
                val state = viewModel.versionRequest
                state.version = 1
                state.postValue(state)
            }
            return true
        }
        // This must run before the CALL check, since every call/phone URL also starts with the
        // CALL prefix.
        if (url.lowercase(Locale.getDefault()).startsWith(CALL_PHONE)) {
            // While dialogCall is set, the link is consumed with no further action.
            if(dialogCall)return true
            callPhone = true
            try {
                val parse = Uri.parse(url)
                phoneNumber = parse.getQueryParameter("phoneNo")
                callName = parse.getQueryParameter("callName")
            }catch (e: Exception){
                e.printStackTrace()
            }
            // phoneNumber and callName are stored on the module before doCallForDevice runs with
            // the stored token and a null call type.
            doCallForDevice(mContext.getSharedPreferences("com.zhca", Context.MODE_PRIVATE)
                    .getString("com.zhca.login.userToken", ""), null)
            return true
        }
        //call
        if (url.lowercase(Locale.getDefault()).startsWith(CALL)) {
            callPhone = false
            doCall(url)
            return true
        }
        //open message
        if(url.lowercase(Locale.getDefault()).startsWith(MESSAGE)) {
            callPhone = false
            hhMessage(url)
            return true
        }
        if (url.lowercase(Locale.getDefault()).startsWith(OPENAPP)) {
            openApp(url)
            return true
        }

        if (url.lowercase(Locale.getDefault()).startsWith(USERINFO_CHANGE)) {
            val viewModel = k_2.sdkViewModel
            if (viewModel != null) {
                val state = viewModel.versionRequest
                state.version = 1
                state.postValue(state)
            }
            return true
        }

        // Any URL ending in pdf, including a valid http one, is sent out before the validity
        // check.
        if (url.lowercase(Locale.getDefault()).endsWith("pdf")) {
            goSystemBrowser(url)
            return true
        }

        if (URLUtil.isValidUrl(url)) {
            pageUrl = url
            return false
        } else {
            try {
                if (url.startsWith(CLOSE)) {
                    (mContext as Activity).finish()
                    return true
                } else {
                    startThirdActivity(url)
                }
            } catch (e: Exception) {
                Logger.error("$e")
            }
            return true
        }
    }
    var processCallback: ProcessCallback? = null

    var titleCallback: StringCallback? = null

    var reloadUrlListener : ReloadUrlListener? = null
    fun setUrlReloadListener(reloadListener : ReloadUrlListener) {
        this.reloadUrlListener = reloadListener
    }
    /**
     * Raises the loading flag before asking the listener to reload.
     */
    fun reloadUrl() {
        loading()
        reloadUrlListener?.invoke()
    }

    // The page is gone: drop what it left waiting here.
    fun destroy() {
        mFileCallback = null
        pendingRequest = null
        locationCallback = null
    }

    private fun doCall(url: String) {
        Logger.info("call-url -- $url")
        val token = mContext.getSharedPreferences("com.zhca", Context.MODE_PRIVATE)
                .getString("com.zhca.login.userToken", "")
        // A missing or empty stored token shows a short toast and stops. Otherwise a non-empty
        // userToken query parameter overrides the stored token, and callType may be null.
        if(token == null || token.isEmpty()){
            Toast.makeText(mContext, "登录后使用该功能", Toast.LENGTH_SHORT).show()
            return
        }

        e_2.logEvent(mContext, "H5Call", HhSdkUtils.createMap1(url, "url"))
        try {
            val parse = Uri.parse(url)
            val callType: String? = parse.getQueryParameter("callType")
            val userToken = parse.getQueryParameter("userToken")
            doCallForDevice(if(userToken.isNullOrEmpty()) token else userToken, callType)
        } catch (e: Exception) {
            Logger.error("doCall error:${e.message}")
        }
    }

    private fun startThirdActivity(url: String) {
        //Intent.URI_INTENT_SCHEME识别Intent scheme
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        // Marking the parsed intent browsable and clearing its component and selector leaves it as
        // an implicit intent. Only activities that accept browsable intents can then handle it,
        // not a component named in the URI.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        mContext.startActivity(intent)
    }

    private fun goSystemBrowser(url: String) {
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        mContext.startActivity(intent)
    }


    private fun hhMessage(url: String) {
        Logger.info("call-url -- $url")
        // Needs a stored token the same way doCall does. The login result goes to
        // CallbackDispatcher with code 23.
        val token = mContext.getSharedPreferences("com.zhca", Context.MODE_PRIVATE)
                .getString("com.zhca.login.userToken", "")
        if(token == null || token.isEmpty()){
            Toast.makeText(mContext, "登录后使用该功能", Toast.LENGTH_SHORT).show()
            return
        }
        e_2.logEvent(mContext, "h5Message", HhSdkUtils.createMap1(url, "url"))
        HHDoctor.login(mContext, token, CallbackDispatcher(this, 23))
    }


    private fun openApp(url: String) {
        Logger.info("openApp-url -- $url")
        try {
            val parse = Uri.parse(url)
            val packageName = parse.getQueryParameter("packageName")
            val activityName = parse.getQueryParameter("activityName")
            Log.i("openapp", "packageName - $packageName activityName - $activityName")
            if (packageName != null) {
                // With only packageName, it uses that package's launch intent, or an empty Intent
                // if there is none. With activityName, it starts from an empty Intent and targets
                // that activity only if its info reports exported. A null packageName does
                // nothing, and lookup errors are caught and logged below.
                val intent = (if (activityName == null) mContext.packageManager.getLaunchIntentForPackage(packageName) else null) ?: Intent()
                if (activityName != null) {
                    val component = ComponentName(packageName, activityName)
                    if (!mContext.packageManager.getActivityInfo(component, 0).exported) {
                        Logger.error("openApp error: $component is not exported")
                        return
                    }
                    intent.setClassName(packageName, activityName)
                }
                mContext.startActivity(intent)
            }
        } catch (e: Exception) {
            Logger.error("openApp error:${e.message}")
        }
    }

    companion object {
        @JvmStatic
        fun requestMediaPermissions(module: BaseWebViewModule) {
            PermissionUtils.askMediaPermissions(module.mContext as Activity)
        }
    }
}
