package com.galmenix.zhca.module.home

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebViewClient
import androidx.databinding.ObservableField
import com.galmenix.zhca.common.base.BaseWebViewModule
import com.galmenix.zhca.common.base.ModuleWebViewClient
import functions.ReloadUrlListener
import web.bridge.JsCommandHandler
import web.bridge.WebViewJsBridge

/**
 * The home page's module: the page title and the admin info that activity_web shows, the home
 * URL handling of ModuleWebViewClient kind 1, the JS bridge and the state of the periodic version
 * check that VersionCheckRunnable runs (onTick on each round).
 */
class HomeWebViewModule(activity: Activity, @JvmField var onTick: ReloadUrlListener?) :
    BaseWebViewModule(activity), JsCommandHandler {

    val title = ObservableField<String>()

    @JvmField val adminInfo = ObservableField<String>()

    var jsBridge: WebViewJsBridge? = null

    override val webViewClient: WebViewClient = ModuleWebViewClient(this, 1)

    var versionChecked = false
    val handler = Handler(Looper.getMainLooper())
    val delay = 10 * 60 * 1000L
    val versionCheckRunnable: Runnable = VersionCheckRunnable(this)

    init {
        // the periodic version check starts with the home page
        handler.post(versionCheckRunnable)
    }

    // The home page sends no command that the app answers.
    override fun onCommand(command: String?) {
    }
}
