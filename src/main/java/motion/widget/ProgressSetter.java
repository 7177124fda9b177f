/*
 * Applies a time-cycle value as progress. A MotionLayout gets it through setProgress directly, and
 * any other view through a reflective lookup of a public setProgress(float). The fallback flag is
 * kept across calls and records a failed lookup, so later non-MotionLayout calls return false at
 * once.
 */
package motion.widget;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

public final class ProgressSetter extends ViewTimeCycle {
    /**
     * Set when a view class has no public setProgress(float). Nothing here resets it, so this
     * instance then skips every non-MotionLayout view, whatever its class.
     */
    public boolean fallback;

    @Override
    public final boolean setProperty(View view, float progress, long time, KeyCache cache) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(get(progress, time, view, cache));
        } else {
            if (this.fallback) {
                return false;
            }

            Method method;
            try {
                // getMethod sees only public methods, inherited ones included. The lookup is
                // repeated on every call rather than cached.
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                this.fallback = true;
                method = null;
            }

            if (method != null) {
                try {
                    // Access or invocation failures are only logged and the call still returns
                    // mContinue, unlike a missing method, which makes later calls return false.
                    method.invoke(view, get(progress, time, view, cache));
                } catch (IllegalAccessException e) {
                    Log.e("ViewTimeCycle", "unable to setProgress", e);
                } catch (InvocationTargetException e) {
                    Log.e("ViewTimeCycle", "unable to setProgress", e);
                }
            }
        }
        return mContinue;
    }
}
