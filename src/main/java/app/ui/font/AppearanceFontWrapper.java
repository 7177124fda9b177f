/*
 * Sits in front of another TextAppearanceFontCallback. When a font arrives, it first uses the
 * appearance to update the given paint's measuring state with that font, then forwards the font
 * and flag unchanged. Failures are forwarded without touching the paint.
 */
package app.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class AppearanceFontWrapper extends TextAppearanceFontCallback {

    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback callback;

    public AppearanceFontWrapper(TextAppearance appearance, Context context, TextPaint paint, TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolved) {
        Context context = this.context;
        TextPaint paint = this.paint;
        // Updating the paint first means it already measures with the new typeface when the
        // wrapped callback reacts.
        appearance.updateTextPaintMeasureState(context, paint, typeface);
        callback.onFontRetrieved(typeface, fontResolved);
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        callback.onFontRetrievalFailed(i);
    }
}
