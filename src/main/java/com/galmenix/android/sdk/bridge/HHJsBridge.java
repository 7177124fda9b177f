/*
 * Exposes methods that page JavaScript can call on a WebView, and pushes data back into the page.
 * Each callable method parses its argument as a JSON object and takes a few fields. It then casts
 * the listener to HomeMenuController and that object's context to HomeActWeb before handing off to
 * call, routing, sharing or config code, so a listener of another type throws ClassCastException.
 * A null listener makes each callable do nothing after parsing. The two Java-side methods build
 * javascript: URLs and run them through evaluateJavascript, each with a JsEvaluateCallback tagged
 * 0 or 1.
 */
package com.galmenix.android.sdk.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.bridge.JsEvaluateCallback;
import app.bridge.BridgeCallback;
import app.galmenix.callbacks.HomeMenuController;
import app.common.CommonUtils;
import config.AppConfig;
import drug.DrugRequestCallback;
import app.config.ConfigLoadCallback;

import com.galmenix.android.sdk.module.SDKRoute;
import com.galmenix.android.sdk.module.call.HHCall;
import com.galmenix.android.sdk.module.drug.rx.RxBuyConfig;
import com.galmenix.android.sdk.module.home.HomeActWeb;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;
import com.galmenix.android.sdk.tim.TimMessageHandler;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HHJsBridge {
    public static final String BRIDGE_NAME = "android";
    private WebView mWebView;
    public BridgeCallback listener;

    public HHJsBridge(WebView webView, BridgeCallback listener) {
        mWebView = webView;
        this.listener = listener;
    }

    @JavascriptInterface
    public void call(String data) {
        // On malformed JSON the stack trace is printed and userToken stays null; a missing key
        // gives an empty string from optString.
        String userToken = null;
        try {
            JSONObject object = new JSONObject(data);
            userToken = object.optString("userToken");
            object.optString("scene");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != listener) {
            HomeMenuController homeMenuController = (HomeMenuController) listener;
            //点击呼叫 首先读取本地RemoteConfig 本地Config为空时 先loadConfig再跳转
            RemoteConfig tempRemoteConfig = CommonUtils.remoteConfig;
            // With a cached RemoteConfig the call proceeds at once through verifyAndCall;
            // otherwise the config is fetched first, and two ConfigLoadCallback objects built from
            // the same activity and token are passed to fetchRemoteConfig.
            if (tempRemoteConfig != null) {
                HomeActWeb homeActWeb = (HomeActWeb) homeMenuController.context;
                TimMessageHandler timMessageHandler = new TimMessageHandler(homeActWeb);
                DrugRequestCallback drugRequestCallback = new DrugRequestCallback(homeActWeb, userToken);
                RxBuyConfig rxBuyConfig = new RxBuyConfig(userToken);
                timMessageHandler.verifyAndCall(rxBuyConfig, drugRequestCallback);
            } else {
                HomeActWeb homeActWeb = (HomeActWeb) homeMenuController.context;
                CommonUtils.fetchRemoteConfig(homeActWeb, new ConfigLoadCallback(homeActWeb, userToken), new ConfigLoadCallback(homeActWeb, userToken));
            }
        }
    }

    @JavascriptInterface
    public void appointIn(String data) {
        // Unlike the other callables, the dispatch sits inside the try, so malformed JSON skips
        // the video call entirely instead of going on with a null orderId.
        try {
            JSONObject object = new JSONObject(data);
            String orderId = object.optString("orderId");
            if (null != listener) {
                HomeMenuController homeMenuController = (HomeMenuController) listener;
                HomeActWeb homeActWeb = (HomeActWeb) homeMenuController.context;
                HHCall.goVideo(homeActWeb, orderId, null, 5, AppConfig.appointFlag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void waitExpert(String data) {
        String orderId = null;
        try {
            JSONObject object = new JSONObject(data);
            orderId = object.optString("orderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != listener) {
            HomeMenuController homeMenuController = (HomeMenuController) listener;
            HHCall.waitExpert((HomeActWeb) homeMenuController.context, orderId);
        }
    }

    @JavascriptInterface
    public void joinHealthAppoint(String data) {
        String orderId = null;
        String beginTime = null;
        try {
            JSONObject object = new JSONObject(data);
            orderId = object.optString("orderId");
            beginTime = object.optString("beginTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != listener) {
            HomeMenuController homeMenuController = (HomeMenuController) listener;
            HHCall.goVideo((HomeActWeb) homeMenuController.context, orderId, beginTime, 3, true);
        }
    }

    @JavascriptInterface
    public void openUrl(String data) {
        String url = null;
        // needParam stays true only when parsing fails; if the JSON parses but lacks the key,
        // optBoolean gives false. SDKRoute.browser gets the inverse, so {"url":"u"} passes true
        // and {"url":"u","needParam":true} passes false.
        boolean needParam = true;
        try {
            JSONObject object = new JSONObject(data);
            url = object.optString("url");
            needParam = object.optBoolean("needParam");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        if (null != listener) {
            HomeMenuController homeMenuController = (HomeMenuController) listener;
            SDKRoute.browser((HomeActWeb) homeMenuController.context, url, !needParam);
        }
    }

    @JavascriptInterface
    public void shareToWXMiniProgram(String data) {
        String userName = null;
        String path = null;
        String imgpath = null;
        try {
            JSONObject object = new JSONObject(data);
            // The title field is carried in userName and passed as the first text argument to
            // shareToWeChat.
            userName = object.optString("title");
            path = object.optString("path");
            imgpath = object.optString("image");
            object.optString("wxAppId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != listener) {
            HomeMenuController homeMenuController = (HomeMenuController) listener;
            CommonUtils.shareToWeChat((HomeActWeb) homeMenuController.context, userName, path, imgpath);
        }
    }

    public void showWarnTip(boolean isShowWarnTip) {
        if (null != mWebView) {
            // Sends '1' or '0' as a quoted string argument, so true yields
            // javascript:showWarnTip('1'); this callback carries tag 1.
            int showNum = isShowWarnTip ? 1 : 0;
            String script = String.format(Locale.CHINESE, "javascript:showWarnTip('%d')", showNum);
            mWebView.evaluateJavascript(script, new JsEvaluateCallback(this, 1));
        }
    }

    public void toJS(String json) {
        if (null != mWebView) {
            // Starts from the raw text, so a payload that is not valid JSON still reaches toJS as
            // a string.
            String script = String.format(Locale.CHINESE, "javascript:toJS(%s)", JSONObject.quote(json));
            try {
                // When the text parses, it is re-serialised through JSONObject before quoting, so
                // '{ "a" : 1 }' is sent as {"a":1}.
                JSONObject object = new JSONObject(json);
                // Passed as a quoted JS string literal so quotes in the payload cannot break out of it
                script = String.format(Locale.CHINESE, "javascript:toJS(%s)", JSONObject.quote(object.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This callback carries tag 0, where showWarnTip uses 1.
            mWebView.evaluateJavascript(script, new JsEvaluateCallback(this, 0));
        }
    }

}
