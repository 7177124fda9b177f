package util;

import android.content.Context;

/** Device class: a pad is a screen whose smallest width is 600dp or more. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
