/*
 * Declares what a view must offer for circular reveal animation: cache preparation and release
 * around drawing, reveal geometry, a scrim color, an overlay drawable and an opacity check.
 */
package R;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface CircularRevealWidget {
    void prepareCache();

    void draw(Canvas canvas);

    void releaseCache();

    int getCircularRevealScrimColor();

    RevealInfo getRevealInfo();

    boolean isOpaque();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int i);

    void setRevealInfo(RevealInfo revealInfo);
}
