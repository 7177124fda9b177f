/*
 * Callback interface that receives a Typeface once it has been loaded.
 */
package app.ui.font;

import android.graphics.Typeface;

public interface TypefaceListener {
    void onFontLoaded(Typeface typeface);
}
