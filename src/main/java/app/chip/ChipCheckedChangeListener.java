/*
 * Forwards a chip's checked-state change first to its group, if it has one, and then to the chip's
 * own listener. The group is reached through the chip's group field and cast to CheckableGroup. It
 * is notified with onCheckedStateChanged only when checkInternal or uncheckInternal returns true.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.f_2;
import com.google.android.material.internal.t_2;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Chip v = chip;
        f_2 group = v.f;
        if (group != null) {
            CheckableGroup checkableGroup = (CheckableGroup) ((t_2) group).a;
            // Unchecking passes the group's selectionRequired flag along; a false return from
            // either call skips the notification.
            if (isChecked ? checkableGroup.checkInternal(v) : checkableGroup.uncheckInternal(v, checkableGroup.selectionRequired))
                checkableGroup.onCheckedStateChanged();
        }
        // The chip's own listener still runs when the group call returned false.
        CompoundButton.OnCheckedChangeListener listener = v.e;
        if (listener != null)
            listener.onCheckedChanged(buttonView, isChecked);
    }
}
