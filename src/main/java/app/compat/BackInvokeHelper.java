/*
 * Static helpers for the platform back-invoke API: one registers a callback with a dispatcher, the
 * other casts an untyped object to OnBackInvokedCallback.
 */
package app.compat;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokeHelper {
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // The priority is positive, so this callback is invoked ahead of callbacks registered at
        // the default priority of zero.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // Throws ClassCastException if the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }
}
