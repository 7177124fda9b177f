/*
 * Keeps a ChipGroup's set of checkables in step with its children. Chips added directly to the
 * group are registered through addCheckable, and removed chips are unregistered through
 * removeCheckable. Every hierarchy event is then passed on to an optional delegate listener.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final ChipGroup group;
    /**
     * Set by the owner to receive hierarchy events after this listener has handled them; it may
     * stay null.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup g) {
        this.group = g;
    }

    @Override
    public final void onChildViewAdded(View viewGroup, View child) {
        ChipGroup v = group;
        // Children of other parents, and children that are not chips, are not registered but are
        // still forwarded to the delegate.
        if (viewGroup == v && (child instanceof Chip)) {
            // A chip without an id is given a generated one before registration, so no registered
            // chip carries NO_ID.
            if (child.getId() == View.NO_ID) {
                child.setId(ViewCompat.generateViewId());
            }
            v.d.addCheckable((Chip) child);
        }
        ViewGroup.OnHierarchyChangeListener listener = delegate;
        if (listener != null)
            listener.onChildViewAdded(viewGroup, child);
    }

    @Override
    public final void onChildViewRemoved(View viewGroup, View child) {
        ChipGroup v = group;
        if (viewGroup == v && (child instanceof Chip)) {
            v.d.removeCheckable((Chip) child);
        }
        ViewGroup.OnHierarchyChangeListener listener = delegate;
        if (listener != null)
            listener.onChildViewRemoved(viewGroup, child);
    }
}
