/*
 * Declares one no-argument callback, onSingleTapConfirmed, for implementers.
 */
package zoom;

public interface TapListener
{
    public void onSingleTapConfirmed();
}
