/*
 * Routes links opened in an app WebView: URLs that URLUtil.isValidUrl accepts load in place, and
 * custom-scheme links are matched against fixed payment, home, back, call, VIP and health-report
 * links and handled natively. The owner sets activity and dialog before links arrive, because
 * those branches use them. Call links go to doCall and upload links to uploadHealthReport, which
 * loads a rebuilt page into the same view. Any other link is parsed as an intent: URI and
 * launched, and SSL errors cancel the load.
 */
package browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.Gravity
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.common.CommonUtils
import app.callback.CallbackDispatcher
import app.log.Logger
import app.window.concatStrings
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.widget.dialog.HHBottomWebDialog
import java.net.URISyntaxException
import app.internal.e_2
import app.internal.f_2
import app.text.ErrorText

class HHWebViewClient : WebViewClient() {

    /**
     * Host activity used for toasts, strings, routing and starting intents; while it is null, the
     * branches that force-unwrap it throw and end in the catch of shouldOverrideUrlLoading.
     */
    var activity: Activity? = null
    /**
     * Its target is cast to HHBottomWebDialog and dismissed on payment success, member payment
     * success and back links.
     */
    var dialog: CallbackDispatcher? = null

    fun doCall(url: String) {
        val ac: Activity? = activity
        try {
            val uri = Uri.parse(url)
            val callType = uri.getQueryParameter("callType")
            val userToken = uri.getQueryParameter("userToken")
            if (TextUtils.isEmpty(userToken)) {
                HHCall.create(ac).call(CallType.all.code)
            } else {
                e_2.dispatchRequest(ac, callType, userToken)
            }
        } catch (e: Exception) {
            // A parse or dispatch failure is logged and falls back to the same generic call.
            Logger.error(ErrorText.format(e, StringBuilder("doCall error:")))
            HHCall.create(ac).call(CallType.all.code)
        }
    }

    fun uploadHealthReport(view: WebView?, url: String?) {
        // 与 Java 的 split 一致：去掉末尾的空串
        val urlSplit = url!!.split("orderId=").dropLastWhile { it.isEmpty() }
        // Exactly one orderId= with a non-empty value passes: ...?orderId=42 splits into two parts
        // and gives 42, while a trailing orderId= leaves one part and a repeated one gives three,
        // so nothing loads.
        if (urlSplit.size == 2) {
            val baseUrl = f_2.buildBaseUrl("/hhsdk/#/pages/upload/health_report?orderId=" + urlSplit[1])
            val defaultParams = f_2.buildDefaultParams(activity, baseUrl)
            val queryString = CommonUtils.buildQueryString(defaultParams)
            // The separator depends on whether the URL from f_2.buildBaseUrl already has a query.
            val url2Load = if (baseUrl.contains("?")) {
                "$baseUrl&$queryString"
            } else {
                "$baseUrl?$queryString"
            }
            Logger.error(concatStrings("request url:", url2Load))
            view!!.loadUrl(url2Load)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        try {
            // Every SSL error cancels the load; the catch only logs a failure of the cancel call
            // itself.
            handler.cancel()
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("onReceivedSslError error:")))
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger.error(concatStrings("url --->", url.toString()))
        // Returning false lets the WebView load valid URLs itself.
        if (URLUtil.isValidUrl(url)) {
            return false
        }
        try {
            // Both sides are lowercased, so these fixed links match in any case; a null url throws
            // here, is caught, and the method still returns true.
            val isPaySucc = TextUtils.equals(url!!.lowercase(), "hhsdkpay://SUCCESS".lowercase())
            val ac = activity
            // 支付成功
            if (isPaySucc) {
                val tips = ac!!.getString(StringResIds.hh_sdk_pay_success_tips)
                if (!e_2.isActivityDestroyed(ac)) {
                    val toast = Toast.makeText(ac, tips, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                // 刷新关联的web
                HhSdkUtils.pendingConfig?.let { it.web.webView?.reload() }
                dialog?.let { (it.target as HHBottomWebDialog).dismiss() }
                return true
            }
            // 会员支付成功
            if (TextUtils.equals(url.lowercase(), "hhSDKPay://MEMBER-PAY-SUCCESS".lowercase())) {
                dialog?.let { (it.target as HHBottomWebDialog).dismiss() }
                return true
            }
            // 返回首页
            if (TextUtils.equals(url.lowercase(), "hhsdk://home".lowercase())) {
                SDKRoute.home(ac, null)
                return true
            }
            // 回退
            if (TextUtils.equals(url.lowercase(), "back://goHome".lowercase())) {
                dialog?.let { (it.target as HHBottomWebDialog).dismiss() }
                return true
            }
            // 直接呼叫
            if (url.lowercase().startsWith("hhdoctor://call")) {
                doCall(url)
                return true
            }

            // 跳转VIP选择页面
            if (url.startsWith("hhdoctor://vipSelect")) {
                try {
                    val intent = Intent.getIntentOld("hh301://vip_select")
                    intent.setPackage(ac!!.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ac.startActivity(intent)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
                return true
            }

            // 跳转H5 上传健康报告页面
            if (url.startsWith("hhdoctor://healthUploadFile")) {
                uploadHealthReport(view, url)
                return true
            }

            // Fallback: the parsed intent gets the BROWSABLE category and loses its explicit
            // component and selector, so only activities that accept browsable links can take it;
            // failures such as no matching activity are only logged.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null

            ac!!.startActivity(intent)
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
        // Every link that is not a valid URL returns true, handled or not, so the WebView never
        // loads a custom scheme itself.
        return true
    }

}
