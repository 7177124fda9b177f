/*
 * Wraps a CircularRevealWidget's scrim color as an Integer Property named
 * circularRevealScrimColor. It boxes the color on get and unboxes it on set, so passing null to
 * set throws NullPointerException.
 */
package R;

import android.util.Property;

public final class ScrimColorProperty extends Property {
    public static final ScrimColorProperty SCRIM_COLOR_PROPERTY = new ScrimColorProperty(Integer.class, "circularRevealScrimColor");

    @Override // android.util.Property
    public final Object get(Object obj) {
        return Integer.valueOf(((CircularRevealWidget) obj).getCircularRevealScrimColor());
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ((CircularRevealWidget) obj).setCircularRevealScrimColor(((Integer) obj2).intValue());
    }

    public ScrimColorProperty(Class cls, String str) {
        super(cls, str);
    }
}
