package com.galmenix.android.sdk;

/**
 * Layout ids of the SDK's screens and dialogs, read from the generated R.
 */
public final class LayoutRes {
    public static int dialog_confirm_protocol = R.layout.dialog_confirm_protocol;
}
