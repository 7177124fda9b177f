package com.galmenix.android.sdk.uikit.widget.ratingbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A rating bar's saved rating.
 */
public class HHSavedState extends View.BaseSavedState {
    public float rating;

    public HHSavedState(Parcel source) {
        super(source);
    }

    public HHSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(rating);
    }
}
