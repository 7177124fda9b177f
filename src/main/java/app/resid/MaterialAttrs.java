package app.resid;

import com.google.android.material.R;

/**
 * Material theme attributes read by the elevation overlay. The ids are the ones aapt gives
 * Material's attrs in this build.
 */
public abstract class MaterialAttrs {

    public static int colorSurface = R.attr.colorSurface;
    public static int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    public static int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
}
