/*
 * Decides whether a keyboard editor action is consumed by comparing its id with the imeActionId of
 * a custom edit text; returning true tells Android the action was handled.
 */
package app.progress;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.galmenix.android.sdk.uikit.widget.HHClearEditText;
import com.galmenix.android.sdk.uikit.widget.HHEditText;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final AppCompatEditText editText;
    public final int kind;

    public EditorActionListener(AppCompatEditText editText, int i) {
        this.kind = i;
        this.editText = editText;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Kind 0 expects an HHClearEditText and any other kind expects an HHEditText; a mismatched
        // widget throws ClassCastException.
        switch (this.kind) {
            case 0:
                return actionId == ((HHClearEditText) this.editText).imeActionId;
            default:
                HHEditText hHEditText = (HHEditText) this.editText;
                return actionId == hHEditText.imeActionId;
        }
    }
}
