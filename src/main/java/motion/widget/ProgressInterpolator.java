/*
 * Interpolates motion progress through a StopEngine. getInterpolation and getVelocity both
 * delegate to whatever engine current points at. The constructor and updateSpring point current at
 * the StopLogicEngine in spring, and updateSpring reconfigures that engine for a move between last
 * and target.
 */
package motion.widget;

import androidx.constraintlayout.motion.widget.MotionInterpolator;

import motion.core.SpringStopEngine;
import motion.core.StopEngine;
import motion.core.StopLogicEngine;

public final class ProgressInterpolator extends MotionInterpolator {
    public SpringStopEngine springStop;
    public final StopLogicEngine spring;
    public StopEngine current;

    public ProgressInterpolator() {
        this.spring = new StopLogicEngine();
        this.spring.backwards = false;
        this.current = spring;
    }

    @Override
    public final float getVelocity() {
        return current.getVelocity();
    }

    /**
     * Direction comes from comparing target with last, and equal values count as not forward. The
     * gap passed is always non-negative, and forward is negated only in the forward case. For
     * example, target 0.8 and last 0.2 gives config(-forward, 0.6, damping, stiffness, backward).
     */
    public final void updateSpring(float target, float last, float forward, float backward, float damping, float stiffness) {
        boolean isForward;

        current = spring;
        spring.startPosition = target;
        if (target > last) {
            isForward = true;
        } else {
            isForward = false;
        }
        spring.backwards = isForward;
        if (isForward) {
            spring.config(-forward, target - last, damping, stiffness, backward);
        } else {
            spring.config(forward, last - target, damping, stiffness, backward);
        }
    }

    @Override
    public final float getInterpolation(float input) {
        return current.getInterpolation(input);
    }
}
