/*
 * Hosts a WebView that shows a home page. The page address comes from the URL intent extra until
 * homeUrl is set. onCreate binds the layout, creates the view module once, wires the WebView
 * clients and the script bridge, then loads the page. If there is no address, a hint dialog that
 * cannot be cancelled closes the activity when confirmed. Once a page is loaded, homeUrl keeps its
 * address, so reLoad can build the auth URL again and reload it when the module's reload listener
 * or the observed versionRequest fires.
 */
package com.galmenix.zhca.module.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import web.bridge.WebViewJsBridge
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.R
import com.galmenix.zhca.common.base.BaseWebActivity
import com.galmenix.zhca.common.dialog.BaseCenterDialog
import app.binding.HintDialogContentBase
import app.binding.HomeBindingBase
import hint.HintDialog
import app.galmenix.callbacks.DelegatingCallback
import app.internal.e_2
import app.internal.k_2
import app.common.CommonUtils
import java.util.HashMap

class HomeWebActivity : BaseWebActivity() {

    private var backLastTime: Long = 0
    var homeUrl: String? = null

    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var binding: HomeBindingBase

    /**
     * Prefers homeUrl once loadUrl has stored it, so later reads keep that address even if the
     * intent extra differs; before that it returns the extra, which may be null.
     */
    private val url: String?
        get() {
            if (homeUrl == null) {
                return intent.getStringExtra(URL)
            }
            return homeUrl
        }

    /**
     * Creates the module only on the first call and caches it in the inherited viewModule field,
     * so the title callback and reload listener are registered once and every caller shares one
     * instance.
     */
    private fun getViewModule(): HomeWebViewModule {
        if (viewModule == null) {
            viewModule = HomeWebViewModule(this, {})
            // Each title the module reports is written into the module's own title field.
            viewModule?.titleCallback = { data ->
                (viewModule as HomeWebViewModule).title.set(data)
            }
            viewModule?.setUrlReloadListener {
                reLoad()
            }
        }
        return viewModule as HomeWebViewModule
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWeb() {
        // touches are never consumed here
        binding.webView.setOnTouchListener { _, event ->
            event.action
            false
        }
        CommonUtils.setWebViewSettings(binding.webView)
        // onCreate calls getViewModule before initWeb, so viewModule is set here; if it were null,
        // the WebView would keep its default clients.
        viewModule?.webViewClient?.let {
            binding.webView.webViewClient = it
        }
        binding.webView.webChromeClient = viewModule?.mWebChromeClient
        //set home web bridge
        val homeModule = getViewModule()
        // The bridge is built only once per module, and page scripts reach it under the name
        // "android".
        if (homeModule.jsBridge == null) {
            homeModule.jsBridge = WebViewJsBridge(binding.webView, homeModule)
        }
        //add web bridger
        val bridge = homeModule.jsBridge
        bridge?.let {
            binding.webView.addJavascriptInterface(it, "android")
        }
    }

    private fun loadUrl() {
        val url = url
        // isEmpty is true for both null and "", so either one leads to the error dialog.
        if (TextUtils.isEmpty(url)) {
            // no page to load: tell the user and close once the hint is confirmed
            val hintDialog = HintDialog()
            val message = getString(R.string.home_url_error)
            hintDialog.onConfirm = {
                finish()
            }
            hintDialog.msg = message
            val dialog = BaseCenterDialog(this)
            val dialogBinding: HintDialogContentBase? = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.hh_common_hint_dialog_layout, null, false
            )
            hintDialog.binding = dialogBinding
            dialogBinding?.dialogHintCancel?.setOnClickListener {
                hintDialog.centerDialog?.dismiss()
                hintDialog.onConfirm?.invoke()
            }
            hintDialog.binding?.dialogHintMsg?.text = hintDialog.msg
            dialog.setContentView(hintDialog.binding!!.root)
            // Because the dialog cannot be cancelled, the only way out is the cancel view, which
            // dismisses the dialog and runs onConfirm, and that finishes the activity.
            dialog.setCancelable(false)
            hintDialog.centerDialog = dialog
            dialog.show()
        } else {
            getViewModule().loading()
            // After this, url and reLoad use this address instead of the intent extra.
            homeUrl = url
            val u = HhSdkUtils.buildAuthUrl(this, url)
            binding.webView.loadUrl(u)
        }
    }

    fun reLoad() {
        // Does nothing until loadUrl has stored an address.
        homeUrl?.let {
            val u = HhSdkUtils.buildAuthUrl(this, it)
            binding.webView.loadUrl(u)
            viewModule?.loading()
        }
    }

    override fun backPress() {
        super.backPress()
        // Example: a press at 5000 ms shows the hint and records 5000. A second press at 6500 ms
        // (1500 < 2000) finishes the activity, while one at 7200 ms shows the hint again and
        // records 7200.
        if (System.currentTimeMillis() - backLastTime < 2000) {
            finish()
        } else {
            Toast.makeText(this, R.string.home_back_hint, Toast.LENGTH_SHORT).show()
            backLastTime = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here, before binding.homeModule, initWeb and loadUrl all use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        setBackPress()
        binding.homeModule = getViewModule()
        initWeb()
        loadUrl()
        // reload the page when the login changes
        k_2.sdkViewModel?.versionRequest?.observe(this, DelegatingCallback(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // The event is logged on every resume, including the first one after onCreate.
        val map = HashMap<String, String>()
        map["el"] = "index"
        e_2.logEvent(this, "view", map)
        super.onResume()
    }

    companion object {
        const val URL = "com.zhca.url"
    }
}
