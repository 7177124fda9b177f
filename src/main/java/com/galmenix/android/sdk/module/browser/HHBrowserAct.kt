/*
 * Hosts a WebView screen that loads a URL from the launching intent, adding default query
 * parameters unless told not to, and can show a face-verification panel filled from a user object
 * in the intent. Page script reaches this activity through a bridge registered under the name
 * android. Picker, camera and permission results return through onActivityResult and
 * onRequestPermissionsResult. Several fields hold state between a request and its answer:
 * filePathCallback and photoPath for file picking, geoCallback and geoOrigin for location, and
 * waitingPermission and faceVerifyFlag for face verification.
 */
package com.galmenix.android.sdk.module.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import app.bridge.ShareBridge
import app.callback.CallbackDispatcher
import app.galmenix.callbacks.BrowserChromeClient
import app.galmenix.callbacks.HomeMenuController
import app.log.Logger
import app.media.ImageSaver
import app.progress.UiHelper
import app.rtc.CallWindowController
import app.upload.GlideListener
import app.window.concatStrings
import app.common.CommonUtils
import browser.ChooserItemListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.galmenix.android.sdk.ArrayIds
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.MenuIds
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.module.permission.PermissionUtils
import com.galmenix.android.sdk.module.verify.data.BDTokenConfig
import com.galmenix.android.sdk.module.verify.widget.FaceConfirmView
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.HHActivity
import com.galmenix.matisse.Matisse
import com.galmenix.zhca.common.base.ModuleWebViewClient
import java.io.File
import app.internal.e_2
import app.internal.f_2
import app.internal.k_2
import app.text.ErrorText

/**
 * The class is open for subclassing, but its lifecycle overrides are final. The lateinit views are
 * assigned in initViews, so reading webView, progressBar or faceConfirmView before that throws
 * UninitializedPropertyAccessException.
 */
open class HHBrowserAct : HHActivity() {
    companion object {
        /**
         * 根据链接中的 callType / userToken 发起呼叫，没有 userToken 时直接呼叫
         */
        @JvmStatic
        fun doCall(act: HHBrowserAct, uri: String) {
            // A missing or empty userToken, or any exception, leads to the same all-types call.
            // Example: for a link ending in ?callType=x with no userToken, callType is ignored and
            // HHCall is called with CallType.all.code.
            try {
                val parseUri = Uri.parse(uri)
                val callType = parseUri.getQueryParameter("callType")
                val userToken = parseUri.getQueryParameter("userToken")
                if (TextUtils.isEmpty(userToken)) {
                    HHCall.create(act).call(CallType.all.code)
                } else {
                    e_2.dispatchRequest(act, callType, userToken)
                }
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("doCall error:")))
                HHCall.create(act).call(CallType.all.code)
            }

        }
        const val DEFAULT_INT = 0
    }
    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
    var pageTitle :String ?= null
    /**
     * This is the WebView file-chooser callback waiting for an answer. Each result path hands it
     * either the picked URIs or null, and null tells the page that nothing was chosen.
     */
    @JvmField var filePathCallback :ValueCallback<Array<Uri>>?= null
    /**
     * This path is read only by the 10006 result branch, which turns it into a file URI.
     */
    @JvmField var photoPath :String?= null
    lateinit var faceConfirmView: FaceConfirmView
    var nextServiceType : String? = null
    /**
     * The origin and callback are held while the 10003 permission request is open, and both are
     * cleared once the answer has been passed on.
     */
    var geoOrigin : String? = ""
    var geoCallback : GeolocationPermissions.Callback? = null
    /**
     * This flag is set when face verification had to ask for permissions first, so a later grant
     * resumes it with the stored faceVerifyFlag.
     */
    var waitingPermission = false
    var faceVerifyFlag = false

    final override fun getLayoutId(): Int {
       return LayoutRes.activity_hh_browser_layout
    }

    final override fun initViews() {
        initActionBar(findViewById(IdRes.toolbar))
        webView = findViewById(IdRes.webView)
        progressBar = findViewById(IdRes.hh_progress)
        faceConfirmView = findViewById(IdRes.hh_face_verify)
        HhSdkUtils.configureWebView(webView)
        // The bridge holds a reference to this activity, so page script calling window.android can
        // reach activity methods.
        webView.addJavascriptInterface(ShareBridge().apply { browser=this@HHBrowserAct }, "android")
        webView.webChromeClient = BrowserChromeClient(this, 2)
        webView.webViewClient = ModuleWebViewClient(this, 2)
        pageTitle = intent.getStringExtra("HH.TITLE")
        // With no HH.TITLE extra, a fixed loading title is shown until something else sets the
        // title.
        if(!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle)
        } else {
            setTitle("加载中")
        }
        val urls = intent.getStringExtra("URL")
        // When HH.PARAM.IGNORE is true, the URL is loaded exactly as given. Otherwise loadUrl
        // appends default parameters. An empty or missing URL loads nothing.
        val ignoreParams= intent.getBooleanExtra("HH.PARAM.IGNORE", false)
        if(TextUtils.isEmpty(urls).not()) {
            loadUrl(urls!!, ignoreParams)
        }
        // The panel appears only when this flag is set. nextServiceType is kept so
        // doGetFaceVerifyUrl can pass it on later.
        if(intent.getBooleanExtra("hh.call.face.verify", false)) {
            nextServiceType = intent.getStringExtra("next.call.service.type")
            faceConfirmView.visibility = View.VISIBLE
            faceConfirmView.listener = ChooserItemListener(this)
            (intent.getSerializableExtra("next.call.user") as HHUserPro?)?.let { user ->
                faceConfirmView.userInfo = user
                faceConfirmView.nameText?.text = user.verifyName
                faceConfirmView.idCardText?.text = user.verifyIdCard
                // 有监护人信息时显示监护人认证入口
                if (!TextUtils.isEmpty(user.guardianName) && !TextUtils.isEmpty(user.guardianCardInfo)) {
                    faceConfirmView.guardianButton.text = faceConfirmView.context
                        .getString(StringResIds.hh_guardian_face_verify_btn_title, user.guardianName)
                    faceConfirmView.guardianButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     *  请求人脸认证
     */
    fun doGetFaceVerifyUrl(verify: Boolean) {
        try {
            // 判断权限
            this@HHBrowserAct.faceVerifyFlag = verify
            if (PermissionUtils.havePermission(this@HHBrowserAct)) {
                // A new controller carries the progress helper, this activity, the panel's user
                // and the next service type into both callbacks given to k_2.E. The progress
                // indicator is shown before that call is made.
                val controller = CallWindowController()
                controller.videoController = UiHelper()
                controller.activity = this
                val userPro = faceConfirmView.getUserInfo()
                val callTypes = nextServiceType
                val verifyFlag = faceVerifyFlag
                (controller.videoController as UiHelper).showProgress(this)
                controller.popupWindow = userPro
                controller.orderId = callTypes
                k_2.E(this, BDTokenConfig(null, null),
                    FaceTokenCallback(controller, verifyFlag),
                    CallbackDispatcher(controller, 3))


            } else {
                this@HHBrowserAct.waitingPermission = true
                PermissionUtils.askForPermissions(this@HHBrowserAct)
            }
        } catch (e : Exception) {
            Logger.error(ErrorText.format(e, StringBuilder("doGetFaceVerifyUrl Error:")))
        }
    }



    fun loadUrl(originUrl: String, ignoreParams: Boolean) {
        if(ignoreParams) {
            webView.loadUrl(originUrl)
            return
        }
        val query = CommonUtils.buildQueryString(f_2.buildDefaultParams(this@HHBrowserAct, originUrl) as HashMap<String, Any?>)

        val url: String = if(originUrl.contains("?")) {
            "$originUrl&$query"
        } else {
            "$originUrl?$query"
        }
        Logger.error(concatStrings("request url:", url))
        webView.loadUrl(url)
    }

    fun showPhotoPicker() {
        // If any of the camera, read-storage or write-storage permissions is missing, the code
        // asks for the media permissions. It also answers the pending chooser with null so the
        // page is not left waiting. The user must open the picker again after granting.
        if((PermissionUtils.haveCamera(this) && PermissionUtils.haveReadSdcard(this)
                    && PermissionUtils.haveWriteSdCard(this)).not()) {
            PermissionUtils.askMediaPermissions(this)
            try {
                filePathCallback?.onReceiveValue(null)
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("onActivityResult else error:")))
            }
            return
        }
        // Indexes 0 to 3 are read, so the string array must have at least four entries or indexing
        // throws.
        val items = resources.getStringArray(ArrayIds.hp_sdk_select_photo)
        val builder = HomeMenuController(this)
        builder.addItem(items[0])
        builder.addItem(items[1])
        builder.addItem(items[2])
        builder.addItem(items[3])
        builder.listener = ChooserItemListener(this)
        val instance = builder.createBottomSheet()
        instance.autoDismiss = false
        // Cancelling the sheet by back press or by touching outside it is switched off.
        instance.setCancelable(false)
        instance.setCanceledOnTouchOutside(false)
        instance.show()
    }
    /**
     * An empty URI does nothing. Otherwise the method shows progress and starts a Glide bitmap
     * load that runs in the background. The result goes to GlideListener together with this
     * ImageSaver.
     */
    fun loadImage(uri: String) {
        ImageSaver().apply {
            filePath = null
            callback = UiHelper()
            activity = this@HHBrowserAct
            if(TextUtils.isEmpty(uri).not()) {
                // 设置进度条
                try {
                    // A failure to show progress is only logged, and the image load still starts.
                    callback.showProgress(activity)
                } catch (e: Exception) {
                    Logger.error(e.message)
                }
                Glide.with(this@HHBrowserAct as Context).asBitmap().load(uri).listener(GlideListener(this, 5) as RequestListener<Bitmap>).submit()
            }
        }
    }
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code other than RESULT_OK answers the chooser with null.
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // For these two request codes, the single URI in data.data is wrapped in a
                // one-element array.
                10010,
                10007 -> {
                    if (data?.data != null) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val results = arrayOf(data.data) as Array<Uri>
                            filePathCallback?.onReceiveValue(results)
                        } catch (e: Exception) {
                            Logger.error("onSelectPhoto error:${e.message}")
                        }
                    } else {
                        filePathCallback?.onReceiveValue(null)
                    }
                }
                10006 -> {
                    try {
                        // The stored path is used only when a callback is waiting and the path is
                        // not empty. Otherwise null is delivered.
                        photoPath.takeIf { filePathCallback != null && TextUtils.isEmpty(it).not() }?.let {
                            val file = File(it)
                            val fileUri = Uri.fromFile(file)
                            filePathCallback?.onReceiveValue(arrayOf(fileUri))
                        } ?: filePathCallback?.onReceiveValue(null)
                    } catch (e: Exception) {
                        Logger.error(ErrorText.format(e, StringBuilder("onActivityResult error:")))
                    }

                }
                10005 -> {
                    try {
                        if (data != null) {
                            // A null or empty list from Matisse.obtainResult counts as nothing
                            // picked.
                            Matisse.obtainResult(data)?.takeIf { it.isEmpty().not() }?.let {
                                filePathCallback?.onReceiveValue(it.toTypedArray())
                            } ?: filePathCallback?.onReceiveValue(null)
                        } else {
                            filePathCallback?.onReceiveValue(null)
                        }
                    } catch (e : Exception) {
                        Logger.error(ErrorText.format(e, StringBuilder("onActivityResult error:")))
                    }
                }

            }
        } else {
            try {
                filePathCallback?.onReceiveValue(null)
            } catch (e: Exception) {
                Logger.error(ErrorText.format(e, StringBuilder("onActivityResult else error:")))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onBackPressed() {
        // Back first walks the WebView history and closes the activity only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.hh_menu_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the superclass teardown.
        webView.destroy()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button works like back. The close item finishes the activity whatever the
        // history is. Any other item returns false so it falls through to other handlers.
        if (item.itemId == android.R.id.home) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
            return true
        } else if(item.itemId == IdRes.close) {
            finish()
            return true
        }
        return false
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode  == 10003) {
            // Access counts as granted only when there is at least one result and every result is
            // granted. Example: an empty grantResults from a cancelled dialog gives false. The
            // same value is passed for both allow and retain.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            geoCallback?.invoke(geoOrigin, granted, granted)
            geoCallback = null
            geoOrigin = null
            return
        }
        // Request 10002 needs no further handling here.
        if(requestCode == 10002) {
            return
        }
        // For any other code, a centred toast shows the permission tip while permissions are still
        // missing, but only if e_2.isActivityDestroyed returns false.
        if(PermissionUtils.havePermission(this).not()) {
            val message = getString(StringResIds.hp_call_permission_tips)
            if (e_2.isActivityDestroyed(this).not()) {
                val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } else {
            // Once permissions are present, face verification is repeated with the stored flag,
            // but only if it had been waiting for them.
            if(waitingPermission ) {
                doGetFaceVerifyUrl(faceVerifyFlag)
            }
        }

    }

    final override fun onResume() {
        super.onResume()
        val url = webView?.url
        // A page whose URL contains app/pay-middle-page is reloaded every time the activity comes
        // back to the front, so it fetches fresh content on each return.
        if(TextUtils.isEmpty(url).not() && url!!.contains("app/pay-middle-page")) {
            webView.reload()
            Logger.info("reload url - ${webView.url}")
        }
    }
}
