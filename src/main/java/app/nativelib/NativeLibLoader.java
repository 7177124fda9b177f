/*
 * Loads the native library at most once, because the synchronized method and compare-and-set flag
 * turn repeated or concurrent calls into no-ops.
 */
package app.nativelib;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLibLoader {

    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static synchronized void loadNativeLibrary() {
        if (loaded.compareAndSet(false, true)) {
            System.loadLibrary("pns-2.14.23-LogOnlineStandardCuumRelease_alijtca_plus");
        }
    }
}
