/*
 * Maps binding ids 0 and 1 to their names, _all and viewModel.
 */
package app.res;

import android.util.SparseArray;

public abstract class BindingKeys {
    public static final SparseArray KEYS = new SparseArray(2);

    static {
        KEYS.put(0, "_all");
        KEYS.put(1, "viewModel");
    }
}
