/*
 * Carries a rating bar's float rating through view state saving by writing it into the Parcel
 * after the superclass's state. writeToParcel and the Parcel constructor must use the same order,
 * and CREATOR rebuilds instances from that Parcel.
 */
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
        // The rating is read after the super state, matching the order in writeToParcel.
        rating = source.readFloat();
    }

    public HHSavedState(Parcelable superState) {
        // The rating stays 0 until the caller assigns it.
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(rating);
    }

    public static final Parcelable.Creator<HHSavedState> CREATOR = new Parcelable.Creator<HHSavedState>() {
        @Override
        public HHSavedState createFromParcel(Parcel in) {
            return new HHSavedState(in);
        }

        @Override
        public HHSavedState[] newArray(int size) {
            return new HHSavedState[size];
        }
    };
}
