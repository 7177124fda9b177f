/*
 * Packs one deferred action and its arguments into a Runnable, so the action runs only when run is
 * called. kind picks the action, and owner, code and extra carry its arguments, whose meanings
 * change per kind; for the TextView constructor, owner is the Typeface and extra is the view. run
 * copies the fields into locals, then switches on kind. Kinds 0, 4 and 5 are fixed by their own
 * constructors, and the four-argument constructor leaves kind to the caller.
 */
package compat;

import app.compat.ActivityResult2;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final int code;
    public final Object extra;

    public TaskRunnable(BottomSheetBehavior<?> owner, View child, int j) {
        this.kind = 0;
        this.owner = owner;
        this.extra = child;
        this.code = j;
    }

    public TaskRunnable(Object owner, int code, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.extra = extra;
    }

    public TaskRunnable(TextView owner, Typeface tf, int style) {
        this.kind = 4;
        this.extra = owner;
        this.owner = tf;
        this.code = style;
    }

    public TaskRunnable(List<androidx.emoji2.text.f_2> initCallbacks, int loadState, Throwable throwable) {
        this.kind = 5;
        // Null callbacks fail here at construction rather than later in run.
        Preconditions.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        // Snapshot copy, so later changes to the caller's list do not change which callbacks are
        // notified.
        this.extra = new ArrayList<>(initCallbacks);
        this.code = loadState;
        this.owner = throwable;
    }

    @Override
    public final void run() {
        Object owner = this.owner;
        int code = this.code;
        Object extra = this.extra;
        switch (this.kind) {
            case 0 -> {
                int d = BottomSheetBehavior.h0;
                ((BottomSheetBehavior) owner).J((View) extra, code, false);
            }
            case 1 -> ((ResultReceiver) owner).onReceiveResult(code, (Bundle) extra);
            case 2 -> {
                androidx.activity.f_2 activityResultRegistry = (androidx.activity.f_2) owner;
                ActivityResult2 result = (ActivityResult2) extra;
                // Looks up the key registered for this request code; an unknown code is dropped
                // without any effect.
                String str = (String) activityResultRegistry.a.get(code);
                if (str != null) {
                    androidx.activity.result.e_2 entry =
                            (androidx.activity.result.e_2) activityResultRegistry.e.get(str);
                    // With no entry or no callback, the result is removed from g and stored in f
                    // under the key.
                    if (entry == null || entry.a == null) {
                        activityResultRegistry.g.remove(str);
                        activityResultRegistry.f.put(str, result.value);
                    } else {
                        androidx.activity.result.a_2 callback = entry.a;
                        // Delivered only if the key was still present in d; when remove returns
                        // false the result is discarded.
                        if (activityResultRegistry.d.remove(str)) {
                            callback.a(result.value);
                        }
                    }
                }
            }
            case 3 -> {
                // Builds the failure intent that is passed with result code 0 for this request
                // code, carrying the SendIntentException as an extra.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) extra);
                ((androidx.activity.f_2) owner).a(code, 0, intent);
            }
            case 4 -> {
                Typeface tf = (Typeface) owner;
                ((TextView) extra).setTypeface(tf, code);
            }
            default -> {
                ArrayList<androidx.emoji2.text.f_2> listeners = (ArrayList) extra;
                int size = listeners.size();
                // loadState 1 means success; every other value reports failure with the stored
                // Throwable, which the constructor does not check for null.
                if (code != 1) {
                    for (int i = 0; i < size; i++) {
                        listeners.get(i).onFailed((Throwable) owner);
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        listeners.get(i).onInitialized();
                    }
                }
            }
        }
    }
}
