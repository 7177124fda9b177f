/*
 * Parcelable creator shared by three saved-state types, chosen by kind. Kind 0 delegates to
 * ExtendableSavedState.CREATOR, kind 1 yields AbsSavedState, and any other value builds a
 * ParcelableSparseArray. newArray and both createFromParcel overloads follow the same mapping, and
 * the overload without a class loader passes null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int i) {
        this.kind = i;
    }

    public final Object[] newArray(int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            return new ExtendableSavedState[i];
        }
        if (i2 != 1) {
            return new ParcelableSparseArray[i];
        }
        return new AbsSavedState[i];
    }

    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        int i = this.kind;
        if (i == 0) {
            // The creator is cast to ClassLoaderCreator so that the given class loader reaches it.
            return ((Parcelable.ClassLoaderCreator) ExtendableSavedState.CREATOR).createFromParcel(parcel, classLoader);
        }
        if (i != 1) {
            return new ParcelableSparseArray(parcel, classLoader);
        }
        // Kind 1 reads the nested parcelable first and accepts only a null one, mapping it to the
        // shared EMPTY_STATE instance; a non-null nested state throws IllegalStateException.
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        if (readParcelable == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        throw new IllegalStateException("superState must be null");
    }

    public final Object createFromParcel(Parcel parcel) {
        int i = this.kind;
        if (i == 0) {
            // A null loader asks Parcel to use its default class loader when reading the nested
            // object.
            return ((Parcelable.ClassLoaderCreator) ExtendableSavedState.CREATOR).createFromParcel(parcel, (ClassLoader) null);
        }
        if (i != 1) {
            return new ParcelableSparseArray(parcel, (ClassLoader) null);
        }
        Parcelable readParcelable = parcel.readParcelable((ClassLoader) null);
        if (readParcelable == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        throw new IllegalStateException("superState must be null");
    }
}
