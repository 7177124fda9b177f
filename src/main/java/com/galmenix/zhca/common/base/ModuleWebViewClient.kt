/*
 * WebViewClient whose behavior is selected by kind: 0 serves a BaseWebViewModule, 1 a
 * HomeWebViewModule, and any other value an HHBrowserAct. The owner is cast to that type when it
 * is used, so an owner of the wrong type throws ClassCastException. Main-frame load failures are
 * reported to the owner's loadError, every SSL error cancels the load, and URL navigation is
 * routed to the owner or handled by scheme.
 */
package com.galmenix.zhca.common.base

import android.content.Intent
import android.net.http.SslError
import android.text.TextUtils
import android.view.Gravity
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.browser.HHBrowserAct
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.module.home.HomeWebViewModule
import app.log.Logger
import java.net.URISyntaxException

class ModuleWebViewClient(
    val owner: Any,
    val kind: Int
) : WebViewClient() {

    /**
     * Only main-frame failures reach loadError, so failed images or scripts leave the page as it
     * is, and a null request is also ignored.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (kind) {
            0 -> {
                super.onReceivedError(view, request, error)
                if (request != null && request.isForMainFrame) {
                    (owner as BaseWebViewModule).loadError()
                }
            }
            1 -> {
                super.onReceivedError(view, request, error)
                if (request != null && request.isForMainFrame) {
                    (owner as HomeWebViewModule).loadError()
                }
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    final override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        when (kind) {
            0 -> {
                try {
                    // Cancelling rejects the page rather than proceeding past the certificate
                    // error, and a failure to cancel is only logged.
                    handler.cancel()
                } catch (e: Exception) {
                    Logger.error("onReceivedSslError error:" + e.message)
                }
            }
            1 -> {
                try {
                    handler.cancel()
                } catch (e: Exception) {
                    Logger.error("onReceivedSslError error:" + e.message)
                }
            }
            else -> {
                try {
                    handler.cancel()
                } catch (e: Exception) {
                    Logger.error("onReceivedSslError error:" + e.message)
                }
            }
        }
    }

    final override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (kind) {
            0 -> {
                Logger.error("url --->$url")
                // Valid URLs return false so the WebView loads them itself. Other URLs go to the
                // owner, whose result is returned, and an exception counts as handled.
                return if (!URLUtil.isValidUrl(url)) {
                    try {
                        val baseWebViewModule = owner as BaseWebViewModule
                        baseWebViewModule.urlLoadDispatch(url)
                    } catch (e: Exception) {
                        Logger.error(e.toString())
                        true
                    }
                } else false
            }
            1 -> {
                val module = owner as HomeWebViewModule
                // This branch returns true in every case, so the WebView never loads the URL
                // itself, and URLs the module declines are passed to HhSdkUtils.openBrowser.
                if (!module.urlLoadDispatch(url)) {
                    HhSdkUtils.openBrowser(module.mContext, null, url)
                }
                return true
            }
            else -> {
                Logger.error("url --->$url")
                return if (!URLUtil.isValidUrl(url)) {
                    val act = owner as HHBrowserAct
                    try {
                        if (TextUtils.equals(url.lowercase(), "".lowercase())) {
                            val payMsg = act.getString(StringResIds.hh_sdk_pay_success_tips)
                            if (!app.internal.e_2.isActivityDestroyed(act)) {
                                val toast = Toast.makeText(act, payMsg, Toast.LENGTH_SHORT)
                                toast.setGravity(Gravity.CENTER, 0, 0)
                                toast.show()
                            }
                            // A held pending config has its web view reloaded before this activity
                            // closes.
                            val handler = HhSdkUtils.pendingConfig
                            if (handler != null) {
                                handler.web.webView?.reload()
                            }
                            act.finish()
                        } else if (TextUtils.equals(
                                url.lowercase(),
                                "hhSDKPay://MEMBER-PAY-SUCCESS".lowercase()
                            )
                        ) {
                            act.finish()
                        } else if (TextUtils.equals(url.lowercase(), "".lowercase())) {
                            SDKRoute.home(act, null)
                        } else if (TextUtils.equals(url.lowercase(), "back://goHome".lowercase())) {
                            act.finish()
                        } else if (url.lowercase().startsWith("hhdoctor://call")) {
                            // The full URL, including its query, is passed on to
                            // HHBrowserAct.doCall.
                            HHBrowserAct.doCall(act, url)
                        } else if (url.startsWith("hhdoctor://vipSelect")) {
                            val ACTION_VIP_SELECT = "hh301://vip_select"
                            try {
                                // The intent is limited to this app's package and started in a new
                                // task.
                                val intent = Intent.parseUri(ACTION_VIP_SELECT, 0)
                                intent.setPackage(act.packageName)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                act.startActivity(intent)
                            } catch (e: URISyntaxException) {
                                e.printStackTrace()
                            }
                        } else if (url.startsWith("hhdoctor://healthUploadFile")) {
                            val str = url.split("orderId=").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (str.size == 2) {
                                val sb = StringBuilder()
                                val urlTest = sb.append("/hhsdk/#/pages/upload/health_report?orderId=")
                                    .append(str[1]).toString()
                                act.loadUrl(app.internal.f_2.buildBaseUrl(urlTest), false)
                            }
                        } else {
                            // Adding BROWSABLE and clearing component and selector lets the parsed
                            // intent resolve only through activities that accept browsable links,
                            // not through a component named in the URL.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory("android.intent.category.BROWSABLE")
                            intent.component = null
                            intent.selector = null
                            act.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        Logger.error(e.toString())
                    }
                    true
                } else false
            }
        }
    }
}
