/*
 * Turns commands that a web page sends through the JS bridge into native actions. Only "oneLogin"
 * does anything: it starts one-click login from the hosting activity. On success it builds a JSON
 * message with command "oneLoginSuccess" and the token. That message goes back to the page as a
 * toJS(...) call evaluated in the bridge's WebView. jsBridge must be set by the time login
 * succeeds, or the token is not delivered.
 */
package com.galmenix.app.patient.tv.module.web

import android.app.Activity
import com.galmenix.zhca.common.base.BaseWebViewModule
import com.galmenix.zhca.module.login.oneclick.OneClickLogin
import app.bridge.JsEvaluateCallback
import web.bridge.JsCommandHandler
import web.bridge.WebViewJsBridge
import org.json.JSONException
import org.json.JSONObject

class BrowserWebViewModule @kotlin.jvm.JvmOverloads constructor(activity: Activity)
    : BaseWebViewModule(activity), JsCommandHandler {
    var jsBridge: WebViewJsBridge? = null
    override fun onCommand(command: String ) {
        when (command) {
            "oneLogin" -> {
                val activity: Activity
                // One-click login needs an Activity, so with any other context the command is
                // dropped without a reply.
                activity = if (mContext is Activity) {
                    mContext as Activity
                } else {
                    return
                }
                OneClickLogin.startOneClickLogin(activity, { loginToken ->
                    val msg = JSONObject()
                    msg.put("command", "oneLoginSuccess")
                    msg.put("token", loginToken)
                    // jsBridge is read at callback time, not when the command arrives. If it or
                    // its webView is null by then, the token is discarded.
                    val holder = jsBridge
                    if (holder != null) {
                        var script = msg.toString()
                        val webView = holder.webView
                        if (webView != null) {
                            try {
                                // pass the JSON text to the page as a quoted JS string literal
                                script = "javascript:toJS(" + JSONObject.quote(JSONObject(script).toString()) + ")"
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            webView.evaluateJavascript(script, JsEvaluateCallback(holder, 2))
                        }
                    }
                }) {

                }
            }
            else -> {}
        }
    }
}
