/*
 * A focusable view whose onDraw reads a list of stored entries from a DelegatingCallback's target
 * and logs every failure it meets. The view paints nothing of its own beyond the base View
 * drawing.
 */
package com.galmenix.android.sdk.module.rts.doodle;

import app.galmenix.callbacks.DelegatingCallback;

import app.log.Logger;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.ErrorText;

public class DoodleView extends View {
    /**
     * The list is read in onDraw through this callback's target field.
     */
    public final DelegatingCallback transactions = new DelegatingCallback(5);

    public DoodleView(Context context) {
        super(context);
        setFocusable(true);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        DelegatingCallback cancel = this.transactions;
        super.onDraw(canvas);
        Logger.error("DoodleView:onDraw");
        if (cancel != null) {
            try {
                // A target that is not an ArrayList throws ClassCastException here, which the
                // catch below logs.
                ArrayList transactions = (ArrayList) cancel.target;
                if (transactions != null) {
                    Iterator iterator = transactions.iterator();

                    // stored history entries are never of a drawable type, so the first one fails
                    if (iterator.hasNext()) {
                        // A null first entry raises NullPointerException and any other entry
                        // raises ClassCastException, so a non-empty list always ends in the
                        // "drawHistory exception:" log.
                        if (iterator.next() == null) {
                            throw new NullPointerException();
                        }
                        throw new ClassCastException();
                    }
                }
            } catch (Exception e) {
                Logger.error(ErrorText.format(e, new StringBuilder("drawHistory exception:")));
            }
        }

        try {
        } catch (Exception e) {
            Logger.error(ErrorText.format(e, new StringBuilder("onDraw exception:")));
        }

    }
}
