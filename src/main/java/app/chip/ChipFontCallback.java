/*
 * A single font callback that serves two targets, chosen by kind: kind 0 holds a Chip, and any
 * other kind holds a TextDrawableHelper. For a chip, a retrieved font re-sets the text and
 * requests layout and a redraw, while a failure does nothing. For the helper, the text size is
 * marked dirty and its delegate, if the reference still yields one, is told the size changed.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.v_2;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ChipFontCallback extends TextAppearanceFontCallback {

    /**
     * Cast according to kind, so the target's type must match kind or the callbacks throw
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ChipFontCallback(Object target, int k){
        this.kind = k;
        this.target = target;
    }

    @Override
    public final void onFontRetrieved(Typeface fontTypeface, boolean fontResolvedSynchronously){
        switch (this.kind) {
            case 0:
                Chip view = (Chip) target;
                ChipBackgroundDrawable state = view.a;
                // Setting the text again lets the chip pick up the new typeface. When the
                // background drawable's shouldDrawText is false, the chip's current text is set
                // instead.
                view.setText(state.shouldDrawText ? state.text : view.getText());
                view.requestLayout();
                view.invalidate();
                break;
            default:
                // A font resolved synchronously needs no refresh here, whereas a retrieval failure
                // always marks the size dirty.
                if(!fontResolvedSynchronously){
                    TextDrawableHelper helper = (TextDrawableHelper) target;
                    helper.textSizeDirty = true;
                    v_2 delegate = (v_2) helper.delegate.get();
                    if(delegate != null){
                        delegate.onTextSizeChange();
                    }
                }
                break;
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason){
        switch (this.kind){
            case 0:
                break;
            default:
                TextDrawableHelper helper = (TextDrawableHelper) target;
                helper.textSizeDirty = true;
                v_2 delegate = (v_2) helper.delegate.get();
                if(delegate != null){
                    delegate.onTextSizeChange();
                }
                break;
        }
    }
}
