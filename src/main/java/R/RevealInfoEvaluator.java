/*
 * Blends two RevealInfo values linearly as a TypeEvaluator. It writes center and radius into one
 * shared scratch object and returns that object, so each call overwrites the previous result and a
 * caller that keeps one must copy it.
 */
package R;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import android.animation.TypeEvaluator;

public final class RevealInfoEvaluator implements TypeEvaluator {
    public static final RevealInfoEvaluator INSTANCE = new RevealInfoEvaluator();
    // Reused for every evaluation step
    public final RevealInfo scratch = new RevealInfo(0f, 0f, 0f);

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object obj, Object obj2) {
        RevealInfo revealInfo = (RevealInfo) obj;
        RevealInfo revealInfo2 = (RevealInfo) obj2;
        // With fraction 0.25, start radius 100 and end radius 300, f is 0.75, giving 300*0.25 +
        // 100*0.75 = 150.
        float f = 1.0f - fraction;
        this.scratch.centerX = (revealInfo2.centerX * fraction) + (revealInfo.centerX * f);
        this.scratch.centerY = (revealInfo2.centerY * fraction) + (revealInfo.centerY * f);
        this.scratch.radius = (revealInfo2.radius * fraction) + (f * revealInfo.radius);
        return this.scratch;
    }
}
