/*
 * Routes Animator lifecycle callbacks to one owner object, choosing the behaviour by the integer
 * kind fixed at construction. Each callback switches on kind, casts target to the type that kind
 * expects and acts on it. Any kind without a case in that callback falls back to the
 * AnimatorListenerAdapter no-op. Kind and target must agree, because a mismatched pair fails with
 * ClassCastException only when the matching callback fires. Kind 6 is the only one handled in
 * start, end and cancel, while kind 2 reacts only to repeats.
 */
package animation;

import progressindicator.DeterminateState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.c_2;
import androidx.vectordrawable.graphics.drawable.f_2;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;

public final class TypedAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Selects the case; values 0 to 8 have handling in at least one callback, and any other value
     * reaches only the default no-ops.
     */
    public final int kind;

    /**
     * Owner that each case casts to its own type, for example a View for kind 3 and a Transition
     * for kind 4.
     */
    public final Object target;

    public TypedAnimatorListener(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 5 -> {
                final f_2 logic = (f_2) target;
                // The callback list is copied before iterating, so a callback that adds to or
                // removes from logic.e during dispatch cannot disturb this loop.
                ArrayList<c_2> animationCallbacks =
                        new ArrayList<>(logic.e);
                int size = animationCallbacks.size();
                for (int i = 0; i < size; i++) {
                    animationCallbacks.get(i).b(logic);
                }
            }
            case 6 -> {
                final com.google.android.material.floatingactionbutton.a_2 logic =
                        (com.google.android.material.floatingactionbutton.a_2) target;
                logic.f(animation);
            }
            default -> super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0 -> {
                final HideBottomViewOnScrollBehavior<?> self =
                        (HideBottomViewOnScrollBehavior<?>) target;
                self.i = null;
            }
            case 1 -> {
                final BottomSheetBehavior<?> self = (BottomSheetBehavior<?>) target;
                // Calls H with 5, then asks the view held by U to lay out again, guarding against
                // U being null and against U.get() returning null.
                self.H(5);
                if (self.U != null && self.U.get() != null) {
                    self.U.get().requestLayout();
                }
            }
            case 3 -> {
                View self = (View) target;
                // Passing null removes any clip bounds set on the view, so it draws unclipped once
                // the animation ends.
                ViewCompat.setClipBounds(self, null);
            }
            case 4 -> {
                Transition self = (Transition) target;
                // The transition is ended and this listener is detached from the animator, so a
                // later restart of the same animator does not end the transition a second time.
                self.end();
                animation.removeListener(this);
            }
            case 5 -> {
                final f_2 logic = (f_2) target;
                ArrayList<c_2> animationCallbacks =
                        new ArrayList<>(logic.e);
                int size = animationCallbacks.size();
                for (int i = 0; i < size; i++) {
                    // Same copy-then-dispatch as at start, but calls a on each callback instead of
                    // b.
                    animationCallbacks.get(i).a(logic);
                }
            }
            case 6 -> {
                final com.google.android.material.floatingactionbutton.a_2 logic =
                        (com.google.android.material.floatingactionbutton.a_2) target;
                logic.e();
            }
            case 7 -> {
                final SideSheetBehavior<?> self = (SideSheetBehavior<?>) target;
                // Same steps as kind 1 for a side sheet: u(5), then a layout request on the view
                // held by p if both the reference and its referent are non-null.
                self.u(5);
                if (self.p != null && self.p.get() != null) {
                    self.p.get().requestLayout();
                }
            }
            case 8 -> {
                final ExpandableTransformationBehavior self =
                        (ExpandableTransformationBehavior) target;
                self.b = null;
            }
            default -> super.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {
            case 2 -> {
                super.onAnimationRepeat(animation);

                // Advance to the next segment and flag the state for a restart
                final DeterminateState self = (DeterminateState) target;
                // Wraps around the segment array: with 3 segments, segment 2 becomes (2 + 1) % 3 =
                // 0. An empty segments array throws ArithmeticException here.
                self.currentSegment =
                        (self.currentSegment + 1) % self.spec.segments.length;
                self.restartPending = true;
            }
            default -> super.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 6 -> {
                final com.google.android.material.floatingactionbutton.a_2 logic =
                        (com.google.android.material.floatingactionbutton.a_2) target;
                // Cancel calls d; the Animator framework then still reports the end, so e also
                // runs for a cancelled animation.
                logic.d();
            }
            default -> super.onAnimationCancel(animation);
        }
    }
}
