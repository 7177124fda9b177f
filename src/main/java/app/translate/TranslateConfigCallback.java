/*
 * Receives remote translation settings and fills a TranslateView with one selectable target view
 * per language, giving each a click listener that holds this callback and its language item.
 * Errors are only logged. The class has the same simple name as the SDK interface it implements,
 * so the interface is named in full.
 */
package app.translate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.log.Logger;

import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.remoteConfig.TranslateConfigBean;
import com.galmenix.android.sdk.module.translate.TranslateTargetView;
import com.galmenix.android.sdk.module.translate.TranslateView;

public final class TranslateConfigCallback implements com.galmenix.android.sdk.module.remoteConfig.TranslateConfigCallback {

   public final TranslateView translateView;

   public TranslateConfigCallback(TranslateView translateView) {
      this.translateView = translateView;
   }

   @Override
   public final void onSuccess2(TranslateConfigBean response) {
      // one selectable target view per configured language, the first one preselected
      for (int i = 0; i < response.languageList.size(); i = i + 1) {
         TranslateConfigBean.LanguageItem item = response.languageList.get(i);
         TranslateView view = this.translateView;
         Context context = view.getContext();
         String s = item.name;
         String lang = item.lang;
         // Each target is built by hand: its language code is stored as flag, the target layout is
         // inflated into it, and then its container and text view are looked up.
         TranslateTargetView target = new TranslateTargetView(context, null);
         target.flag = lang;
         View.inflate(target.getContext(), LayoutRes.hh_translate_target_layout, target);
         target.container = target.findViewById(com.galmenix.android.sdk.IdRes.translate_bg_layout);
         TextView textView = target.textView = target.findViewById(com.galmenix.android.sdk.IdRes.translate_target_text);
         // A null language name keeps whatever text the inflated layout provides.
         if (s != null) {
            textView.setText(s);
         }

         if (i == 0) {
            target.setSelected(true);
         }

         target.setOnClickListener(new TranslateLanguageClickListener(this, item));
         // Added both to the visible container and to targetViews, so the view can track every
         // target it shows.
         view.targetContainer.addView(target);
         view.targetViews.add(target);
      }
   }

   @Override
   public final void onError(String message) {
      // The message is appended directly, with no separator after "error".
      Logger.error("get translate config error".concat(message));
   }
}
