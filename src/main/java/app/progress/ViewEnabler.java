/*
 * Mirrors an enabled state onto a view held weakly, so the view can be garbage-collected; once it
 * is gone, calls do nothing.
 */
package app.progress;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewEnabler {
    public boolean dimWhenDisabled;
    public boolean hidden;
    public WeakReference viewRef;

    public final void updateEnabledState(View sourceView, boolean newState) {
        View observedView = (View) this.viewRef.get();
        if (observedView == null) {
            return;
        }
        // Alpha becomes 0.5 only when dimming is on and the state is disabled, and 1.0 otherwise;
        // when sourceView is the observed view, only its alpha changes.
        float f = 1.0f;
        if (this.dimWhenDisabled && !newState) {
            f = 0.5f;
        }
        if (sourceView != observedView) {
            if (observedView.isEnabled() != newState) {
                observedView.setEnabled(newState);
            }
        }
        observedView.setAlpha(f);
    }
}
