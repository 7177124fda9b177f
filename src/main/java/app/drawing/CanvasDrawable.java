/*
 * Contract for objects that render themselves onto a supplied Android Canvas.
 */
package app.drawing;

import android.graphics.Canvas;

public interface CanvasDrawable {
   void draw(Canvas canvas);
}
