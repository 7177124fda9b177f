/*
 * Shows a web page in a WebView, taking the page URL and an optional title from intent extras.
 * onCreate binds the layout, creates the shared BrowserWebViewModule, wires progress and title
 * callbacks, configures the WebView and its JavaScript bridge, and then loads the URL. Every load
 * appends the current time to the URL. A version value of 1 from the observed SDK view model
 * reloads the stored page URL. Back and home navigate web history before the activity closes.
 */
package com.galmenix.zhca.module.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.binding.WebViewBindingBase
import web.bridge.WebViewJsBridge
import app.common.CommonUtils
import app.log.Logger
import app.res.LayoutRes
import app.res.StringRes
import app.viewmodel.ViewModelState
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.MenuIds
import com.galmenix.app.patient.tv.module.web.BrowserWebViewModule
import com.galmenix.zhca.common.base.BaseWebActivity
import app.internal.k_2

class BrowserActivity : BaseWebActivity(), Observer<ViewModelState> {

    private lateinit var binding: WebViewBindingBase
    var mTitle: String? = null

    /**
     * Called for versionRequest changes registered in onCreate; only version 1 reloads the page,
     * and any other value is ignored.
     */
    override fun onChanged(value: ViewModelState) {
        if (value.version == 1) {
            reLoad()
        }
    }

    /**
     * Appends the current time in milliseconds so each load uses a distinct URL: "p?a=1" becomes
     * "p?a=1&1700000000000", while "p" becomes "p?1700000000000".
     */
    private fun doLoadUrl(urlSource : String?) {
        val currentTimeMillis = System.currentTimeMillis()
        val url = if (urlSource?.contains("?") == true) {
            urlSource.plus("&$currentTimeMillis")
        } else {
            urlSource.plus("?$currentTimeMillis")
        }
        Logger.info("Browser - url - $url")
        getBrowserViewModule().loading()
        binding.webView.loadUrl(url)
    }

    private fun initData() {
        mTitle = intent.getStringExtra(TITLE)
        // An explicit TITLE extra fixes the title; otherwise a placeholder meaning loading stays
        // until a page title arrives.
        title =
                if (!TextUtils.isEmpty(mTitle))
                    mTitle
                else
                    "加载中"
        // Without a URL extra, the activity shows the web error tip and closes; the URL, or an
        // empty string, is kept as pageUrl for reLoad.
        val stringExtra : String? = intent.getStringExtra(URL)
        viewModule?.pageUrl = stringExtra ?: ""
        if (!TextUtils.isEmpty(stringExtra)) {
            doLoadUrl(stringExtra)
        } else {
            errorTips(StringRes.web_error)
            finish()
        }
    }

    private fun initListener() {
        // Shows the bar while progress is below 100 and hides it at 100; INVISIBLE keeps the bar's
        // layout space.
        getBrowserViewModule().processCallback = { view, newProgress ->
            if (newProgress != 100) {
                binding.hhProgress.visibility = View.VISIBLE
                binding.hhProgress.progress = newProgress
            } else {
                binding.hhProgress.visibility = View.INVISIBLE
            }
        }
        // Replaces the titleCallback set in getBrowserViewModule, so page titles are applied only
        // when no TITLE extra was given.
        getBrowserViewModule().titleCallback = { title ->
            if (TextUtils.isEmpty(mTitle)) {
                setTitle(title)
            }

        }
    }

    private fun initTitleActionBar() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvClose.setOnClickListener { finish() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWeb() {
        binding.webView.setOnTouchListener { view, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP -> {

                }
            }
            false
        }
        CommonUtils.setWebViewSettings(binding.webView)
        binding.webView.setLayerType(View.LAYER_TYPE_NONE, null)
        val webViewClient = viewModule?.webViewClient
        // A module client is installed only when one is present, whereas the chrome client is
        // assigned even when null.
        if (webViewClient != null) {
            binding.webView.webViewClient = webViewClient
        }
        val webChromeClient = viewModule?.mWebChromeClient
        binding.webView.webChromeClient = webChromeClient
        val browserModule = getBrowserViewModule()
        val webView = binding.webView
        // The bridge is created once per module and exposed to the page as "android"
        if (browserModule.jsBridge == null) {
            browserModule.jsBridge = WebViewJsBridge(webView, browserModule)
        }
        val jsBridge = browserModule.jsBridge
        if (jsBridge != null) {
            binding.webView.addJavascriptInterface(jsBridge, "android")
        }
    }

    /**
     * Reloads the stored pageUrl through doLoadUrl, so it gets a fresh timestamp; nothing happens
     * without a module or URL.
     */
    private fun reLoad() {
        viewModule?.let { webModel->
            webModel.pageUrl?.let {url->
                doLoadUrl(url)
            }
        }
    }

    /**
     * Creates the module on first call, registers reload and title callbacks, and returns the same
     * instance afterward; the cast assumes any existing viewModule is a BrowserWebViewModule.
     */
    fun getBrowserViewModule() : BrowserWebViewModule {
        if (viewModule == null){
            val module = BrowserWebViewModule(this)
            Handler()
            viewModule = module
            viewModule?.reloadUrlListener = {
                reLoad()
            }

            viewModule?.titleCallback = {
                title = it
                binding.tvTitle.text = title
            }
        }
        return viewModule as BrowserWebViewModule
    }

    /**
     * Steps back through web history first and leaves the activity only when there is none.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_browser)
        binding.webModule = getBrowserViewModule()
        initTitleActionBar()
        initListener()
        // initWeb runs before initData so the clients and bridge are attached before the first
        // load.
        initWeb()
        initData()
        // observeForever is not bound to the lifecycle, so the removeObserver in onDestroy is what
        // stops further callbacks.
        k_2.sdkViewModel?.let { it.versionRequest.observeForever(this) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuIds.hh_menu_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        getBrowserViewModule().destroy()
        k_2.sdkViewModel?.let { it.versionRequest.removeObserver(this) }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home mirrors back navigation but finishes directly instead of calling onBackPressed; the
        // close item always finishes.
        if (item.itemId == android.R.id.home) {
            //退出H5界面
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
            return true
        } else if (item.itemId == IdRes.close) {
            finish()
            return true
        }
        // Other items return false without reaching the superclass.
        return false
    }

    companion object {
        /**
         * Intent extra keys read in initData.
         */
        const val TITLE = "com.tv.browser.title"
        const val URL = "com.tv.browser.url"
    }
}
