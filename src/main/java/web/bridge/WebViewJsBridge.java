/*
 * Object exposed to page JavaScript in a WebView. Its @JavascriptInterface methods are callable
 * from the page and run on a WebView background thread, not the UI thread.
 */
package web.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galmenix.zhca.common.base.BaseWebViewModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewJsBridge {
    public final BaseWebViewModule module;
    public final WebView webView;

    /**
     * The handler passed in must be a BaseWebViewModule, or the cast throws ClassCastException.
     */
    public WebViewJsBridge(WebView webView, JsCommandHandler webViewModule) {
        this.webView = webView;
        this.module = (BaseWebViewModule) webViewModule;
    }

    @JavascriptInterface
    public void toClient(String s) {
        String str = null;
        // Malformed JSON is printed and str stays null, so onCommand still runs with null. A
        // missing command field gives an empty string.
        try {
            JSONObject jsonObject = new JSONObject(s);
            str = jsonObject.optString("command");
            String param = jsonObject.optString("param");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((JsCommandHandler) module).onCommand(str);
    }

    @JavascriptInterface
    public void downloadImages(String s) {
        // Expects a JSON array of objects with url and name fields. Invalid JSON or a non-object
        // element is printed and ends the loop.
        try {
            JSONArray jsonArray = new JSONArray(s);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String url = jsonObject.optString("url");
                String name = jsonObject.optString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
