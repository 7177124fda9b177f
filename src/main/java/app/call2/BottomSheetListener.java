package app.call2;

import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;

/** Told which row of a bottom sheet was picked. */
public interface BottomSheetListener {
    void onItemSelected(HHUIBottomSheet sheet, int position);
}
