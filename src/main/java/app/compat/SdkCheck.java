/*
 * Reports whether the back-invoke API may be used: true from API 33 and false below API 30. From
 * API 30 to 32 it is true only when InsetsCompatHelper.getSdkExtensionVersion30 returns at least
 * 2.
 */
package app.compat;

import android.os.Build;

import compat.insets.InsetsCompatHelper;

public final class SdkCheck {
    public static boolean isBackInvokeSupported() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return InsetsCompatHelper.getSdkExtensionVersion30() >= 2;
        }
        return false;
    }
}
