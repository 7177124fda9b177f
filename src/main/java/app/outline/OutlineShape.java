package app.outline;

/**
 * The outline a view asks ChipOutlineProvider for when it is neither a chip nor a video frame:
 * corner radius, which side keeps square corners (cornerMode 1 top, 2 right, 3 bottom, 4 left, 0
 * none), insets, whether padding is taken off, and the outline alpha (alphaMode 0 means opaque).
 */
public final class OutlineShape {
    public int cornerRadius;
    public int cornerMode;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public boolean usePadding;
    public float outlineAlpha;
    public int alphaMode;
}
