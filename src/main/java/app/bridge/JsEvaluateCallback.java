/*
 * Receives the result string of a WebView evaluateJavascript call and writes it to the log. One
 * class serves several callers, told apart by kind. The constructor pairs a target object with a
 * kind, and onReceiveValue casts target according to that kind, so the two must match or a
 * ClassCastException is thrown.
 */
package app.bridge;

import android.webkit.ValueCallback;

import com.galmenix.android.sdk.bridge.HHJsBridge;
import com.galmenix.zhca.common.base.BaseWebViewModule;

import app.log.Logger;
import app.window.TextBuildersKt;
import web.bridge.WebViewJsBridge;

public final class JsEvaluateCallback implements ValueCallback<String> {
    /**
     * Selects the branch: 0 and 1 expect an HHJsBridge target, and any other value expects a
     * WebViewJsBridge.
     */
    public final int kind;
    public final Object target;

    public JsEvaluateCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String value) {
        switch (this.kind) {
            case 0:
                String value2 = (String) value;
                // The value is the script result as WebView delivers it, a JSON-encoded string,
                // and it is logged at level 3 through the HHJsBridge format; kinds 0 and 1 take
                // identical steps.
                Object[] objArr = {TextBuildersKt.concatStrings("evaluateJavascript result: ", value2)};
                Logger.logger.logToAll(3, "HHJsBridge %s", objArr);
                HHJsBridge hHJsBridge = (HHJsBridge) this.target;
                if (hHJsBridge.listener != null) {
                    hHJsBridge.listener.getClass();
                    return;
                }
                return;
            case 1:
                String value3 = (String) value;
                Object[] objArr2 = {TextBuildersKt.concatStrings("evaluateJavascript result: ", value3)};
                Logger.logger.logToAll(3, "HHJsBridge %s", objArr2);
                HHJsBridge hHJsBridge2 = (HHJsBridge) this.target;
                if (hHJsBridge2.listener != null) {
                    hHJsBridge2.listener.getClass();
                    return;
                }
                return;
            default:
                Object[] objArr3 = {TextBuildersKt.concatStrings("evaluateJavascript result: ", (String) value)};
                Logger.logger.logToAll(3, "HHJsBridge %s", objArr3);
                BaseWebViewModule baseWebViewModule = ((WebViewJsBridge) this.target).module;
                return;
        }
    }
}
