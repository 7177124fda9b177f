/*
 * Exposes a CircularRevealWidget's reveal geometry as an animatable Property named circularReveal.
 * Both get and set cast the target to CircularRevealWidget, so any other target throws
 * ClassCastException.
 */
package R;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import android.util.Property;

public final class RevealInfoProperty extends Property {
    public static final RevealInfoProperty REVEAL_PROPERTY = new RevealInfoProperty(RevealInfo.class, "circularReveal");

    @Override // android.util.Property
    public final Object get(Object obj) {
        return ((CircularRevealWidget) obj).getRevealInfo();
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ((CircularRevealWidget) obj).setRevealInfo((RevealInfo) obj2);
    }

    public RevealInfoProperty(Class cls, String str) {
        super(cls, str);
    }
}
