/*
 * Receives the index of a selected item, as passed by BottomSheetClickListener.
 */
package app.ui.event;

public interface PositionCallback {
    void onPositionSelected(int position);
}
