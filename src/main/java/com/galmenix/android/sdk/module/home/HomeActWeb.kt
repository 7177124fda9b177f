/*
 * An activity that hosts the SDK's home web page. After a login check, it binds the toolbar,
 * loading view and status tip, then wires a WebView with a WebViewClient, a chrome client and a
 * JavaScript bridge named android before loading the message URL. The controller that jsBridge
 * builds lazily is shared by the bridge, the member requests and onResume, and carries a
 * RemoteConfigHandler in headerViews. File choosers started from the page return through
 * onActivityResult, which answers filePathCallback according to the request code.
 * updateUnendOrderTip shows or hides the tip from a stored order id and queues a TaskRunnable on
 * handler, whose pending callbacks onDestroy removes.
 */
package com.galmenix.android.sdk.module.home

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.call.MemberPopup
import app.callback.ViewHelper
import app.common.CommonUtils
import app.galmenix.callbacks.BrowserChromeClient
import app.galmenix.callbacks.DialogClickListener
import app.galmenix.callbacks.HomeActionHandler
import app.galmenix.callbacks.HomeClickListener
import app.galmenix.callbacks.HomeMenuController
import app.galmenix.callbacks.HomeWebViewClient
import app.galmenix.callbacks.MembersCallback
import app.galmenix.callbacks.RemoteConfigHandler
import app.galmenix.callbacks.TaskRunnable
import app.im.ImMessageDispatcher
import app.log.Logger
import com.galmenix.android.sdk.ColorIds
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.MenuIds
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.bridge.HHJsBridge
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.account.AccountConfig
import com.galmenix.android.sdk.module.account.InitUserDC
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.HHActivity
import com.galmenix.android.sdk.uikit.widget.HHLoadingView
import com.galmenix.matisse.Matisse

import java.io.File
import java.util.ArrayList

import app.internal.e_2
import app.internal.f_2
import app.internal.k_2
import app.text.ErrorText

import config.AppConfig
import storage.LocalStorage

class HomeActWeb : HHActivity() {
    var moreButton: ImageView? = null

    /**
     * Backing field for jsBridge; onDestroy clears its headerViews.
     */
    var jsController: HomeMenuController? = null
    var webView: WebView? = null
    var loadingView: HHLoadingView? = null
    /**
     * Its web reference is set to null in onDestroy.
     */
    var chromeHelper: MemberPopup? = null

    @JvmField var photoPath: String? = null //存放拍照后文件路径

    /**
     * The pending WebView file-chooser callback; a non-OK activity result always answers it with
     * null.
     */
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null

    var realNameTips: TextView? = null
    /**
     * lateinit, so reading it before initViews binds it throws; a start without a login never
     * binds it.
     */
    lateinit var popBg: FrameLayout

    /**
     * Main-looper handler that updateUnendOrderTip posts to and onDestroy empties.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = LayoutRes.activity_hh_home_layout_web

    override fun initViews() {
        // Keeps the soft keyboard hidden when the page opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Without a login, initViews returns before any view is bound, so webView, loadingView
        // and realNameTips stay null. The loadingView!! in onDestroy then throws and is caught
        // there.
        if (!CommonUtils.isUserLoggedIn(this)) {
            // The toast is shown only while the activity is alive; finish runs either way.
            if (!e_2.isActivityDestroyed(this)) {
                val toast = Toast.makeText(this, "请先登录后使用", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            finish()
            return
        }
        // The title changes only when AppConfig.messageTitle is non-empty.
        if (!TextUtils.isEmpty(AppConfig.messageTitle)) title = AppConfig.messageTitle
        val toolbar = findViewById<Toolbar>(IdRes.toolbar)
        initActionBar(toolbar)
        findViewById<View>(IdRes.call_layout).setOnClickListener(HomeClickListener(this, 0))
        popBg = findViewById(IdRes.pop_bg)
        webView = findViewById(IdRes.webView)
        loadingView = findViewById(IdRes.loading)
        loadingView!!.setColor(ContextCompat.getColor(this, ColorIds.hp_black_96))
        loadingView!!.start()
        moreButton = findViewById(IdRes.hh_more_function)
        moreButton?.setOnClickListener(HomeClickListener(this, 1))
        realNameTips = findViewById(IdRes.hh_real_name_tips)
        // The string resource is parsed as legacy HTML, so its markup is rendered as styled text.
        realNameTips!!.setText(Html.fromHtml(getString(StringResIds.hh_status_in_video), Html.FROM_HTML_MODE_LEGACY))
        realNameTips!!.setOnClickListener(DialogClickListener(this, 0))
        CommonUtils.loadRemoteConfig(this, RemoteConfigHandler(this))
        val configHandler = RemoteConfigHandler(this)
        // Writes to CommonUtils.handler are guarded by the CommonUtils class monitor. Other
        // accesses must take the same lock to be ordered with this one.
        synchronized(CommonUtils::class.java) {
            CommonUtils.handler = configHandler
        }

        HhSdkUtils.configureWebView(webView)
        webView?.also {
            // Both clients are property initialisers created when the activity is constructed, so
            // they exist before initViews runs.
            it.webViewClient = webClient
            it.webChromeClient = chromeClient
            // The controller and the bridge refer to each other: the bridge is built around the
            // controller and then set back on it. Page scripts see it as window.android.
            val controller = jsBridge
            val bridge = HHJsBridge(it, controller)
            controller.jsBridge = bridge
            it.addJavascriptInterface(bridge, "android")
        }

        val menuController = jsBridge
        // Requests member data with AccountConfig(null, null, 3); the two MembersCallback
        // instances use modes 2 and 3 here, while onResume uses 0 and 1.
        k_2.E(menuController.context as HomeActWeb, AccountConfig(null, null, 3),
                MembersCallback(menuController, 2), MembersCallback(menuController, 3))
        // A HomeActionHandler is kept in the static HhSdkUtils.pendingConfig until onDestroy
        // clears it.
        HhSdkUtils.pendingConfig = HomeActionHandler(this)
        Logger.info("messageUrl - ${f_2.buildMessageUrl(baseContext)}")
        // The URL is built twice, once for the log line and once to load.
        webView?.loadUrl(f_2.buildMessageUrl(baseContext))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A non-OK result skips all request-code handling and answers a pending chooser with null.
        if (resultCode == RESULT_OK) {
            try {
                when (requestCode) {
                    // 10005 is a Matisse pick, and all chosen URIs are delivered together in one
                    // array.
                    10005 ->{
                        if (null!= intent &&intent is Intent){
                            val result = Matisse.obtainResult(intent)
                            // An empty Matisse selection answers filePathCallback with null.
                            if (result != null && !result.isEmpty()){
                                filePathCallback?.onReceiveValue(result.toTypedArray())
                            } else {
                                filePathCallback?.onReceiveValue(null)
                            }
                        } else filePathCallback?.onReceiveValue(null)
                    }
                    // 10006 reads the captured file from photoPath. Without a photoPath the
                    // chooser is answered with null.
                    10006 -> if (filePathCallback != null && !TextUtils.isEmpty(photoPath)) {
                        val uris = Uri.fromFile(File(photoPath!!))
                        val results = arrayOf(uris)
                        filePathCallback!!.onReceiveValue(results)
                    } else filePathCallback?.onReceiveValue(null)
                    // 10010 and 10007 wrap the single intent.data URI in a one-element array.
                    10010,10007 -> {
                        if (null != intent && intent is Intent) {
                            try {
                                val uri = intent.data
                                val uris = ArrayList<Uri?>()
                                uris.add(uri)
                                val au = arrayOfNulls<Uri>(uris.size)
                                filePathCallback?.onReceiveValue(uris.toArray(au) as Array<Uri>)
                            } catch (e: Exception) {
                                Logger.error("onSelectPhoto error:" + e.message)
                            }

                        } else filePathCallback?.onReceiveValue(null)
                    }
                }
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("onActivityResult error:")))
            }

        } else {
            try {
                filePathCallback?.onReceiveValue(null)
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("onActivityResult else error:")))
            }

        }
        // The superclass receives every result after the chooser has been handled.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the shared ViewHelper.current after the default back handling.
        ViewHelper.current = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if(AppConfig.enabled){

        }else{

        }
        menuInflater.inflate(MenuIds.hh_menu_home_user, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, including any TaskRunnable
        // still queued by updateUnendOrderTip.
        handler.removeCallbacksAndMessages(null)
        try {
            // Drops the references held by helpers and the static pendingConfig, so they no longer
            // point at this activity.
            chromeHelper?.web = null
            jsController?.headerViews = null
            HhSdkUtils.pendingConfig = null
            ImMessageDispatcher.getInstance()
            loadingView!!.stop()
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("Home release error:")))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The user menu item opens the SDK settings and consumes the event.
        if (item.itemId == IdRes.user) {
            SDKRoute.setting(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val controller = jsBridge
        val host = controller.context as HomeActWeb
        try {
            // Each resume refreshes user info and requests the members again with MembersCallback
            // modes 0 and 1; a failure is logged, and the tip update below still runs.
            InitUserDC(host).refreshUserInfo(null)
            k_2.E(host, AccountConfig(null, null, 3), MembersCallback(controller, 0), MembersCallback(controller, 1))
        } catch (e: Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("doResume error:")))
        }
        (controller.headerViews as RemoteConfigHandler?)?.let {
            updateUnendOrderTip(it.web)
        }
    }

    val jsBridge: HomeMenuController
        get() {
            // Builds the controller on first access with a RemoteConfigHandler in headerViews, and
            // returns the same instance on every later access.
            if (jsController == null) {
                jsController = HomeMenuController(this)
                jsController!!.headerViews = RemoteConfigHandler(this)
            }
            return jsController!!
        }

    /**
     * chrome client
     */
    val chromeClient = BrowserChromeClient(this, 0)

    /**
     * web client
     */
    val webClient = HomeWebViewClient()

    companion object {

        //是否有未结束订单
        @JvmStatic
        fun updateUnendOrderTip(w: HomeActWeb) {
            // Any non-empty id stored under this key shows the tip with the in-video status text;
            // a null or empty id hides it.
            val oid = LocalStorage.getString("com.galmenix.sdk.unend.orderid")
            if (!TextUtils.isEmpty(oid)) {
                w.realNameTips!!.let {
                    it.text = w.getString(StringResIds.hh_status_in_video)
                    it.visibility = View.VISIBLE
                }
            } else {
                w.realNameTips!!.visibility = View.GONE
            }
            // The activity's main-thread handler is used so pending tasks are removed in
            // onDestroy. Each call posts another TaskRunnable for one second later.
            val runnable = TaskRunnable(1, w, oid)
            w.handler.postDelayed(runnable, 1000)
        }
    }


}
