/*
 * Routes WebView chrome events to one of three hosts, chosen by the kind passed in: a home web
 * screen, a web-view module or a browser activity. Each override casts target to the host its kind
 * implies and reads or sets that host's fields, such as permission callbacks, progress views,
 * titles and file-chooser callbacks. Location, media-capture and file requests are granted right
 * away when the app already holds the Android permission. Otherwise the pending callback or
 * request is stored on the host, or a dialog or system permission prompt is shown. Kind and target
 * must match, or the casts throw ClassCastException.
 */
package app.galmenix.callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.call.CallbackAction
import app.common.CommonUtils
import app.log.Logger
import app.res.StringRes
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.browser.HHBrowserAct
import com.galmenix.android.sdk.module.home.HomeActWeb
import com.galmenix.android.sdk.module.permission.PermissionUtils
import com.galmenix.zhca.common.base.BaseWebViewModule
import com.galmenix.zhca.common.base.WebModuleAction
import java.util.Locale
import app.text.ErrorText

/**
 * Chrome client shared by three hosts; [kind] tells which one [target] is.
 */
class BrowserChromeClient(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // The callback's third argument is the retain flag: the home and browser branches ask
        // WebView to remember the grant for the origin, while the module branch grants only this
        // once.
        when (kind) {
            KIND_HOME_WEB -> {
                val web = target as com.galmenix.android.sdk.module.home.HomeActWeb
                if (PermissionUtils.haveLocation(web.baseContext)) {
                    callback.invoke(origin, true, true)
                } else {
                    val code = PermissionUtils.REQUEST_LOCATION
                    PermissionUtils.askLocationPermissions(web)
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            // Both fine and coarse location must be held here; lacking either one shows the hint
            // dialog, and the callback and origin go to the dialog action so the prompt can be
            // answered from there.
            KIND_WEBVIEW_MODULE -> {
                Log.i("ZHCA", "Location ask")
                val module = target as BaseWebViewModule
                if (ContextCompat.checkSelfPermission(
                        module.mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        module.mContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    CommonUtils.showAlertDialog(
                        module.mContext,
                        HtmlCompat.fromHtml(
                            module.mContext.getString(StringRes.permission_hint),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ),
                        CallbackAction(module, callback, origin, 4)
                    )
                } else {
                    Log.i("ZHCA", "Location GRANTED")
                    callback.invoke(origin, true, false)
                }
            }

            else -> {
                val act = target as com.galmenix.android.sdk.module.browser.HHBrowserAct
                if (PermissionUtils.haveLocation(act.baseContext)) {
                    callback.invoke(origin, true, true)
                } else {
                    // Origin and callback are kept on the activity while the system permission
                    // prompt is shown, so the page's geolocation prompt can be answered after that
                    // request returns.
                    act.geoOrigin = origin
                    act.geoCallback = callback
                    PermissionUtils.askLocationPermissions(act)
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        }
    }

    /**
     * Home screen pages get every resource they ask for, modules are checked resource by resource,
     * and other hosts fall back to the default handling, which denies the request.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        when (kind) {
            KIND_HOME_WEB -> {
                request.grant(request.resources)
            }

            KIND_WEBVIEW_MODULE -> {
                val module = target as BaseWebViewModule
                val cameraPermission = ContextCompat.checkSelfPermission(
                    module.mContext, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                val audioPermission = ContextCompat.checkSelfPermission(
                    module.mContext, Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                // An empty resource list leaves the request unanswered.
                if (request.resources.size > 0) {
                    var demand = false
                    val granted = ArrayList<String>()
                    for (permission in request.resources) {
                        Log.i("permission", "requestPermission$permission")
                        // Capture resources are granted only when the matching Android permission
                        // is held, while any other resource is granted as is. Example: VIDEO and
                        // AUDIO with only the camera held gives granted = [VIDEO] and demand =
                        // true.
                        when {
                            PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)
                                && cameraPermission -> granted.add(permission)

                            PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)
                                && audioPermission -> granted.add(permission)

                            PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)
                                || PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission) -> demand = true

                            else -> granted.add(permission)
                        }
                    }
                    // When any capture permission is missing, nothing is granted now, not even
                    // resources already in granted. The whole request is parked in pendingRequest
                    // behind the hint dialog.
                    if (demand) {
                        CommonUtils.showAlertDialog(
                            module.mContext, HtmlCompat.fromHtml(
                                module.mContext.getString(StringRes.permission_hint),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            ), WebModuleAction(module, 1)
                        )
                        module.pendingRequest = request
                    } else if (granted.isNotEmpty()) {
                        request.grant(granted.toTypedArray())
                    }
                }
            }

            else -> {
                super.onPermissionRequest(request)
            }
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        when (kind) {
            KIND_HOME_WEB -> {
                super.onProgressChanged(view, newProgress)
                val loadingView = (target as HomeActWeb).loadingView
                loadingView?.visibility =
                    if (newProgress == 100) View.GONE else View.VISIBLE
            }

            KIND_WEBVIEW_MODULE -> {
                super.onProgressChanged(view, newProgress)
                val module = target as BaseWebViewModule
                val callback = module.processCallback
                callback?.invoke(view, newProgress)
                // loadSuccess runs each time 100 is reported, which can happen more than once for
                // a single page.
                if (newProgress == 100) {
                    module.loadSuccess()
                }
            }

            else -> {
                super.onProgressChanged(view, newProgress)
                val act = target as HHBrowserAct
                act.progressBar.progress = newProgress
                if (newProgress == 100) {
                    // INVISIBLE rather than GONE keeps the bar's layout space, so the page does
                    // not shift when loading ends.
                    act.progressBar.visibility = View.INVISIBLE
                } else {
                    act.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        when (kind) {
            KIND_WEBVIEW_MODULE -> {
                super.onReceivedTitle(view, title)
                val callback = (target as BaseWebViewModule).titleCallback
                callback?.invoke(title)
            }

            KIND_HHBROWSER_ACT -> {
                super.onReceivedTitle(view, title)
                val act = target as HHBrowserAct
                // A title the activity already has, from pageTitle, wins over the page's own
                // title; TextUtils.isEmpty also treats null as empty.
                if (TextUtils.isEmpty(act.pageTitle)) {
                    act.setTitle(title)
                }
            }

            else -> {
                super.onReceivedTitle(view, title)
            }
        }
    }

    /**
     * Returning true tells WebView that the host will answer filePathCallback itself, and false
     * leaves the chooser to WebView. Each host stores the callback first so it can answer later.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        when (kind) {
            KIND_HOME_WEB -> {
                val web = target as HomeActWeb
                web.filePathCallback = filePathCallback
                web.handler.post(TaskRunnable(0, this, fileChooserParams))
                return true
            }

            KIND_WEBVIEW_MODULE -> {
                val webModule = target as BaseWebViewModule
                webModule.mFileCallback = filePathCallback
                // Only the first accept type is used; a null params object, null types or an empty
                // array leave hasMime false, so the module reports the chooser as unhandled.
                val hasMime = fileChooserParams != null
                        && fileChooserParams.acceptTypes != null
                        && !(fileChooserParams.acceptTypes.size == 0)
                if (hasMime) {
                    webModule.selectByMIME(fileChooserParams!!.acceptTypes[0])
                }
                return hasMime
            }

            else -> {
                val act = target as HHBrowserAct
                act.filePathCallback = filePathCallback
                if (fileChooserParams!!.acceptTypes != null
                    && fileChooserParams.acceptTypes.size > 0
                ) {
                    val mimeType = fileChooserParams.acceptTypes[0]
                    if (PermissionUtils.haveCamera(act)
                        && PermissionUtils.haveReadSdcard(act)
                        && PermissionUtils.haveWriteSdCard(act)
                    ) {
                        // Matching is case-insensitive substring matching in this order, so the
                        // first hit wins. Example: "IMAGE/PNG" becomes "image/png" and opens the
                        // image picker, and "application/pdf" reaches the PDF branch.
                        val mime = mimeType.lowercase(Locale.getDefault())
                        when {
                            mime.contains("image") -> SDKRoute.pickers(act, 1)
                            mime.contains("video") -> SDKRoute.pickerVideos(act, 1)
                            mime.contains("pdf") -> SDKRoute.selectPdf(act)
                            mime.contains("application/take-photo") -> {
                                act.photoPath = SDKRoute.onTakePhoto(act)
                            }

                            else -> act.showPhotoPicker()
                        }
                    } else {
                        // The pending callback is answered with null right away, which cancels
                        // this chooser; the page must open it again once the media permissions are
                        // granted.
                        PermissionUtils.askMediaPermissions(act)
                        try {
                            if (act.filePathCallback != null) {
                                act.filePathCallback!!.onReceiveValue(null)
                            }
                        } catch (exc: Exception) {
                            Logger.error(ErrorText.format(exc, StringBuilder("onActivityResult else error:")))
                        }
                    }
                } else {
                    act.showPhotoPicker()
                }
                return true
            }
        }
    }

    /**
     * Kind 2 is compared by name only in onReceivedTitle, where kind 0 gets only the default title
     * handling. The other overrides treat every kind except 0 and 1 as the browser activity.
     */
    companion object {
        private const val KIND_HOME_WEB = 0
        private const val KIND_WEBVIEW_MODULE = 1
        private const val KIND_HHBROWSER_ACT = 2
    }
}
