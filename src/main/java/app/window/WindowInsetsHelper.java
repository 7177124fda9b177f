/*
 * Static wrappers that each forward one value to a platform setter on a Window or a
 * WindowInsets.Builder.
 */
package app.window;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    /**
     * Turns off the contrast the system enforces behind the status bar.
     */
    public static void disableStatusBarContrast(final Window target) {
        target.setStatusBarContrastEnforced(false);
    }

    /**
     * Unlike the builder's own setters, these return nothing, so calls made through them cannot be
     * chained.
     */
    public static void applyStableInsets(final WindowInsets.Builder target, final Insets value) {
        target.setStableInsets(value);
    }

    public static void applySystemWindowInsets(final WindowInsets.Builder target, final Insets value) {
        target.setSystemWindowInsets(value);
    }

    public static void applySystemGestureInsets(final WindowInsets.Builder target, final Insets value) {
        target.setSystemGestureInsets(value);
    }
}
