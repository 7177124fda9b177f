/*
 * Base for indicator animation states. Each segment has a start/end pair in positions and one
 * entry in colors, which ProgressDrawable reads while drawing. ProgressDrawable's constructor
 * assigns drawable.
 */
package progressindicator;

public abstract class IndicatorState {
    public ProgressDrawable drawable;
    public final float[] positions;
    public final int[] colors;

    public abstract void cancelAnimator();
    public abstract void resetIndicator();
    public abstract void startAnimator();

    public abstract void setCallback(IndicatorAnimationCallback callback);

    public abstract void restartCycle();

    public abstract void clearCallback();

    public IndicatorState(int segmentCount) {
        positions = new float[segmentCount * 2];
        colors = new int[segmentCount];
    }
}
