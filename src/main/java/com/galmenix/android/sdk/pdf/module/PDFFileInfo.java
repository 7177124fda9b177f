/*
 * Holds one PDF's name, path, size and time string as a list row of view type 0. It can also be
 * written into a Parcel.
 */
package com.galmenix.android.sdk.pdf.module;

import android.os.Parcel;
import android.os.Parcelable;

import ui.adapter.ViewTypeItem;

/**
 * A PDF found on the device: one row of the PDF search list.
 */
public class PDFFileInfo implements ViewTypeItem, Parcelable {
    public String fileName;
    public String filePath;
    public long fileSize;
    public String time;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order name, path, size, time; any code reading the Parcel must use
        // the same order.
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(time);
    }
}
