/*
 * Adapts ResourcesCompat font loading to a Material TextAppearance. A loaded font is restyled with
 * the appearance's textStyle, stored on the appearance, and then passed on to the wrapped
 * callback.
 */
package app.ui.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class AppearanceFontCallback extends ResourcesCompat.FontCallback {

    public final TextAppearance appearance;
    public final TextAppearanceFontCallback callback;

    public AppearanceFontCallback(TextAppearance appearance, TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface tf) {
        TextAppearance appearance = this.appearance;
        appearance.font = Typeface.create(tf, appearance.textStyle);
        appearance.fontResolved = true;
        Typeface resolved = appearance.font;
        callback.onFontRetrieved(resolved, false);
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // Marked resolved on failure as well, so the appearance records that loading has finished
        // even though no font was stored.
        appearance.fontResolved = true;
        callback.onFontRetrievalFailed(i);
    }
}
