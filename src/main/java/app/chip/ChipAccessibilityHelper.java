/*
 * Exposes a chip to accessibility services as two virtual views: id 0 is the chip body and id 1 is
 * the close icon. Hit testing, the list of virtual views, node population and the click action all
 * use these two ids. Hit testing and the view list only report id 1 when the chip's own conditions
 * hold. Focus changes on id 1 are stored on the chip and followed by a drawable-state refresh.
 */
package app.chip;

import app.resid.Strings;
import app.accessibility.TouchExplorationHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.e_2;
import androidx.core.view.accessibility.f_2;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends TouchExplorationHelper {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip v, Chip host) {
        super(host);
        chip = v;
    }

    // 1 is the close icon, 0 the chip body
    @Override
    public final int virtualViewAt(float x, float y) {
        Chip v = chip;
        // Any point that does not meet both conditions falls back to 0, so the body is the default
        // target.
        return v.d() && Chip.a(chip).contains(x, y) ? 1 : 0;
    }

    @Override
    public final void addVirtualViews(ArrayList list) {
        // Id 0 is always listed. Id 1 is added only when the close icon is visible and the
        // OnClickListener field read in performVirtualViewAction is non-null.
        list.add(0);
        Chip v = chip;
        if (v.d() && chip.a != null && chip.a.closeIconVisible && chip.d != null)
            list.add(1);
    }

    @Override
    public final boolean performVirtualViewAction(int virtualViewId, int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; every other action, on either id, returns
        // false.
        if (action == 16) {
            Chip v = chip;
            if (virtualViewId == 0)
                return v.performClick();

            if (virtualViewId == 1) {
                // Plays the standard click sound (0 is SoundEffectConstants.CLICK) even when no
                // listener is set, so the sound alone does not make the result true.
                v.playSoundEffect(0);
                View.OnClickListener clickL = chip.d;
                boolean clicked = false;

                if (clickL != null) {
                    clickL.onClick(chip);
                    clicked = true;
                }

                if (chip.p)
                    chip.o.sendVirtualViewEvent(1, 1);

                return clicked;
            }
        }
        return false;
    }


    @Override
    public final void populateHostNode(f_2 info) {
        Chip v = chip;
        boolean checkable = v.e();
        // Checkable, clickable and text are written straight to the wrapped platform
        // AccessibilityNodeInfo.
        AccessibilityNodeInfo nodeInfo = info.a;
        nodeInfo.setCheckable(checkable);
        nodeInfo.setClickable(v.isClickable());
        info.i(v.getAccessibilityClassName());
        nodeInfo.setText(v.getText());
    }

    @Override
    public final void populateVirtualViewNode(int virtualViewId, f_2 node) {
        if (virtualViewId == 1) {
            Chip v = chip;

            // An explicit content description wins. Otherwise the resource string is formatted
            // with the chip text, using "" when the text is null or empty, and then trimmed so the
            // blank leaves no stray whitespace.
            CharSequence closeIconContentDescription = v.getCloseIconContentDescription();
            if (closeIconContentDescription != null)
                node.k(closeIconContentDescription);
            else {
                CharSequence text = v.getText();
                String str = v.getContext().getString(Strings.mtrl_chip_close_icon_content_description,
                        !TextUtils.isEmpty(text) ? text : "");
                node.k(str.trim());
            }

            node.h(Chip.b(chip));
            node.b(e_2.g);
            node.a.setEnabled(v.isEnabled());
        } else {
            // Any id other than 1, including the body id 0, gets an empty description here.
            node.k("");
            node.h(Chip.u);
        }

    }

    @Override
    public final void onVirtualViewFocusChanged(int virtualViewId, boolean hasFocus) {
        if (virtualViewId == 1) {
            Chip v = chip;
            // The close icon's focus flag is stored on the chip first, so the following
            // refreshDrawableState can pick it up.
            v.j = hasFocus;
            v.refreshDrawableState();
        }
    }
}
