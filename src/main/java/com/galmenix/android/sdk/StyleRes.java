package com.galmenix.android.sdk;

/**
 * Style ids of the SDK's dialogs, read from the generated R.
 */
public final class StyleRes {
    public static int HHUI_BottomSheet = R.style.HHUI_BottomSheet;
    public static int hh_sdk_dialog = R.style.hh_sdk_dialog;
    public static int HHUI_BottomDialog = R.style.HHUI_BottomDialog;
}
