/*
 * Routes a click either to a PositionCallback or to a bottom sheet item's controller, passing in
 * both cases the position fixed at construction. The constructor that is used sets kind: 0 for a
 * callback and 1 for an item. onClick casts target according to that kind.
 */
package app.ui.event;

import android.view.View;

import app.call2.BottomSheetItem;
import app.call2.BottomSheetListener;
import app.call2.DialogHolder;
import app.galmenix.callbacks.HomeMenuController;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public BottomSheetClickListener(BottomSheetItem item, DialogHolder holder, int position) {
        kind = 1;
        target = item;
        this.position = position;
    }

    public BottomSheetClickListener(PositionCallback callback, int position) {
        kind = 0;
        target = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((PositionCallback) target).onPositionSelected(position);
                break;
            default:
                // Only the item path is guarded against double clicks, so a rapid repeat tap is
                // dropped before any listener runs.
                if (HhSdkUtils.isDoubleClick()) {
                    break;
                }
                BottomSheetItem item = (BottomSheetItem) target;
                HomeMenuController controller = item.controller;
                // If the controller has no listener, the click does nothing.
                BottomSheetListener listener = (BottomSheetListener) controller.listener;
                if (listener != null) {
                    listener.onItemSelected((HHUIBottomSheet) controller.sheet, position);
                }
                break;
        }
    }
}
