/*
 * Static wrappers that each pass their arguments unchanged to one Android framework method or
 * constructor: SDK extension version queries, WindowInsets.Builder setters and
 * WindowInsetsAnimation constructors. These framework classes and methods are absent before
 * Android 11 (API 30), so callers must check the device API level before calling any of them.
 */
package compat.insets;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsCompatHelper {

    /**
     * Reports the extension level for the Android 11 (R) platform.
     */
    public static int getSdkExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static int getSdkExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static int getSdkExtensionVersion33() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
    }

    /**
     * Queries the ad services extension by its own constant rather than by a platform API level.
     */
    public static int getSdkExtensionVersion1000000() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    /**
     * typeMask is a WindowInsets.Type bit set, and the same insets apply to every type in it.
     */
    public static void setBuilderInsets(WindowInsets.Builder builder,
                                        int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void noOp() {
    }

    public static void setBuilderVisible(WindowInsets.Builder builder,
                                         int typeMask, boolean visible) {
        builder.setVisible(typeMask, visible);
    }

    /**
     * The lower and upper bounds are the range of insets that an animation moves between.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound,
                                      Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * durationMillis is the animation's expected length, and the interpolator shapes its fraction
     * over that time.
     */
    public static WindowInsetsAnimation createWindowInsetsAnimation(int typeMask,
                                                                    Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
