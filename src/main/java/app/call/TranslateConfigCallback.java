/*
 * Receives the remote translation config and sets the VideoViewModel's translate target to the
 * first listed language. Errors are only logged at debug level.
 */
package app.call;

import app.log.Logger;

import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigBean;

import java.util.List;

public final class TranslateConfigCallback implements com.galmenix.android.sdk.module.remoteConfig.TranslateConfigCallback {
    public final VideoViewModel controller;

    public TranslateConfigCallback(VideoViewModel controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess2(TranslateConfigBean translateConfigBean) {
        List<TranslateConfigBean.LanguageItem> languageList = translateConfigBean.languageList;
        // A null or empty language list leaves the current translate target unchanged.
        if (languageList != null && !languageList.isEmpty()) {
            String lang = translateConfigBean.languageList.get(0).lang;
            controller.setTranslateTarget(lang);
        }

    }

    @Override
    public final void onError(String message) {
        Logger.debug("getTranslateConfig error -".concat(message));
    }
}
