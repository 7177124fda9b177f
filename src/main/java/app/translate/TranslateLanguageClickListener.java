package app.translate;

import android.view.View;

import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigBean;

/**
 * A tap on a target language of the translation view selects that language there.
 */
public final class TranslateLanguageClickListener implements View.OnClickListener {
    public final TranslateConfigCallback owner;
    public final TranslateConfigBean.LanguageItem item;

    public TranslateLanguageClickListener(TranslateConfigCallback owner, TranslateConfigBean.LanguageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.translateView.setTargetSelected(item.lang);
    }
}
