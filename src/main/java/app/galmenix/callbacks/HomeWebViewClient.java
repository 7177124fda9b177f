/*
 * Keeps the home WebView from navigating by itself: every link it tries to open is logged and
 * passed to SDKRoute.browser, and any page with a certificate error is refused.
 */
package app.galmenix.callbacks;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.Logger;
import app.window.TextBuildersKt;

import com.galmenix.android.sdk.module.SDKRoute;

import app.text.ErrorText;

public final class HomeWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.error(TextBuildersKt.concatStrings("url --->", url));
        SDKRoute.browser(view.getContext(), url);
        // Returning true tells the WebView that the url was handled, so it stays on the current
        // page.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            handler.cancel();
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("onReceivedSslError error:")));
        }
    }

}
