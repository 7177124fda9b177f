/*
 * A ViewTimeCycle whose setProperty leaves the view untouched and only returns the inherited
 * mContinue flag.
 */
package motion.widget;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

public final class ConstantValueSetter extends ViewTimeCycle {

    @Override
    public final boolean setProperty(View ui, float progress, long time, KeyCache cache) {
        return mContinue;
    }
}
