/*
 * Drives one View property from a time-cycle curve. Each setProperty call samples the inherited
 * get(progress, time, view, cache) and writes the value to the property chosen by type. The method
 * then returns the base class's continue flag.
 */
package motion.widget;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

public final class AlphaTypedSetter extends ViewTimeCycle {
    public final int type;

    public AlphaTypedSetter(int type) {
        this.type = type;
    }

    @Override
    public final boolean setProperty(View ui, float progress, long time, KeyCache cache) {
        float result;
        // type 0 is alpha, 1 elevation, 2 to 4 rotation about Z, X and Y, 5 and 6 scale X and Y, 7
        // and 8 translation X and Y. Any other value, negatives included, falls to default and
        // sets translationZ.
        switch (this.type) {
            default:
                ui.setTranslationZ(get(progress, time, ui, cache));
                break;
            case 0:
                ui.setAlpha(get(progress, time, ui, cache));
                break;
            case 1:
                result = get(progress, time, ui, cache);
                ui.setElevation(result);
                break;
            case 2:
                ui.setRotation(get(progress, time, ui, cache));
                break;
            case 3:
                ui.setRotationX(get(progress, time, ui, cache));
                break;
            case 4:
                ui.setRotationY(get(progress, time, ui, cache));
                break;
            case 5:
                ui.setScaleX(get(progress, time, ui, cache));
                break;
            case 6:
                ui.setScaleY(get(progress, time, ui, cache));
                break;
            case 7:
                ui.setTranslationX(get(progress, time, ui, cache));
                break;
            case 8:
                ui.setTranslationY(get(progress, time, ui, cache));
                break;
        }
        // mContinue comes from ViewTimeCycle and is returned unchanged, so whether the caller
        // keeps animating is decided by the base class, not by this switch.
        return mContinue;
    }
}
