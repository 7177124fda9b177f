package material.elevation;

import app.resid.MaterialAttrs;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Provides surface colors with an elevation-dependent overlay applied, based on the theme's
 * elevation overlay attributes.
 */
public final class ElevationOverlayProvider {
  /** The alpha of the accent color when it is used as an overlay color. */
  public static final int OVERLAY_ACCENT_ALPHA = Math.round(255 * 0.02f);

  /**
   * All fields are fixed at construction, so a theme change needs a new provider.
   */
  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  /**
   * Reads the overlay settings and colors from the theme of the given context.
   *
   * @param context to read the theme values from
   */
  public ElevationOverlayProvider(Context context) {
    // Missing theme attributes fall back to a disabled overlay and color 0. With the default,
    // compositeOverlayIfNeeded returns its input unchanged.
    boolean elevationOverlayEnabled =
        MaterialAttributes.resolveBoolean(context, MaterialAttrs.elevationOverlayEnabled, false);
    int elevationOverlayColor = MaterialColors.getColor(context, MaterialAttrs.elevationOverlayColor, 0);
    int elevationOverlayAccentColor =
        MaterialColors.getColor(context, MaterialAttrs.elevationOverlayAccentColor, 0);
    int colorSurface = MaterialColors.getColor(context, MaterialAttrs.colorSurface, 0);
    float displayDensity = context.getResources().getDisplayMetrics().density;
    this.enabled = elevationOverlayEnabled;
    this.overlayColor = elevationOverlayColor;
    this.accentColor = elevationOverlayAccentColor;
    this.surfaceColor = colorSurface;
    this.displayDensity = displayDensity;
  }

  /**
   * Calculates the surface color with the overlay for the given elevation applied.
   *
   * <p>If the given elevation or the display density is not positive, no overlay is applied.
   *
   * @return The overlay color composited onto the given {@code colorSurface}, with the alpha of
   *     the given {@code colorSurface}.
   */
  public int overlayColorFor(int colorSurface, float elevation) {
    final float elevationOverlayAlphaPercentage;
    // A NaN density or elevation fails both comparisons, so it falls into the zero-alpha branch.
    if (displayDensity > 0f && elevation > 0f) {
      float overlayAlphaPercentage;
      // Calculates the overlay alpha percentage for the elevation in DP.
      overlayAlphaPercentage = 4.5f * (float) Math.log1p(elevation / displayDensity) + 2f;
      // Caps the alpha at 1; above that the overlay color is opaque.
      elevationOverlayAlphaPercentage = Math.min(overlayAlphaPercentage / 100f, 1f);
    } else {
      // No overlay will be applied.
      elevationOverlayAlphaPercentage = 0f;
    }
    final int originalAlpha = Color.alpha(colorSurface);
    // Cast the surface color to be opaque since we will calculate an opaque overlay result based on
    // the overlay alpha, and then re-apply the surface color's alpha at the end.
    colorSurface = ColorUtils.setAlphaComponent(colorSurface, 255);
    int colorSurfaceWithProgrammaticOverlay =
        MaterialColors.layer(
            colorSurface,
            overlayColor,
            elevationOverlayAlphaPercentage);
    // The accent pass is skipped at zero overlay alpha and when no accent color is themed. The
    // accent's alpha is OVERLAY_ACCENT_ALPHA, which is Math.round(5.1) = 5 out of 255.
    if (elevationOverlayAlphaPercentage > 0 && accentColor != Color.TRANSPARENT) {
      // Composite the accent color with a low alpha over the result.
      colorSurfaceWithProgrammaticOverlay = ColorUtils.compositeColors(
              ColorUtils.setAlphaComponent(accentColor, OVERLAY_ACCENT_ALPHA),
              colorSurfaceWithProgrammaticOverlay);
    }
    return ColorUtils.setAlphaComponent(colorSurfaceWithProgrammaticOverlay, originalAlpha);
  }

  /**
   * Applies the elevation overlay to the given color if overlays are enabled and the color, made
   * opaque, is the theme's surface color; otherwise returns the color unchanged.
   *
   * @param colorSurface the base color onto which the overlay will be applied
   * @param elevation the elevation which will be used to calculate the alpha of the overlay color
   * @return the computed color with overlay applied
   */
  public int compositeOverlayIfNeeded(int colorSurface, float elevation) {
    // A disabled overlay returns the input color untouched, whatever the elevation.
    if (!enabled) {
      return colorSurface;
    }
    if (ColorUtils.setAlphaComponent(colorSurface, 255) != surfaceColor) {
      // Only apply overlay for solid colors matching the current theme's surface color
      return colorSurface;
    }
    return overlayColorFor(colorSurface, elevation);
  }
}
