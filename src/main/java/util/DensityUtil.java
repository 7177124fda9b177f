package util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen metrics and dp to pixel conversion. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    /** For Kotlin callers, which pass whole dp as Int. */
    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }
}
