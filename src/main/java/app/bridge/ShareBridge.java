/*
 * Exposes two methods to page JavaScript that take JSON text, read fields from it and hand them to
 * the HHBrowserAct held in browser, which must be set before the page calls in.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.galmenix.android.sdk.module.browser.HHBrowserAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.CommonUtils;

public final class ShareBridge {
    public HHBrowserAct browser;

    @JavascriptInterface
    public void downloadImages(String jsonString) {
        try {
            // Expects a JSON array of objects and passes each url to loadImage in order; a parse
            // error stops the loop, and images already handed over stay handed over.
            JSONArray jSONArray = new JSONArray(jsonString);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String imageUrl = jSONObject.optString("url");
                jSONObject.optString("name");
                HHBrowserAct bridge = this.browser;
                bridge.loadImage(imageUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareToWXMiniProgram(String jsonString) {
        String title = null;
        String path = null;
        String miniProgramImageUrl = null;
        try {
            JSONObject jSONObject = new JSONObject(jsonString);
            title = jSONObject.optString("title");
            path = jSONObject.optString("path");
            miniProgramImageUrl = jSONObject.optString("image");
            jSONObject.optString("wxAppId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when parsing fails, in which case any field not yet read stays null and is
        // passed as null.
        CommonUtils.shareToWeChat(this.browser, title, path, miniProgramImageUrl);
    }
}
