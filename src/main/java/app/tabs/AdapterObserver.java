/*
 * Data-set observer that forwards adapter events to one of three targets chosen by kind. For kind
 * 0 both events call i() on a TabLayout. Kind 1 re-notifies a WrapperAdapter. Any other kind sets
 * flag a on a B0_2 and then re-notifies it.
 */
package app.tabs;

import android.database.DataSetObserver;

import androidx.appcompat.widget.B0_2;

import com.google.android.material.tabs.TabLayout;

import app.adapter.WrapperAdapter;

public final class AdapterObserver extends DataSetObserver {
    public final int kind;
    /**
     * The target is cast to the type required by the kind on every event; a mismatched type throws
     * ClassCastException.
     */
    public final Object target;

    public AdapterObserver(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    public final void onChanged() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((TabLayout) obj).i();
                return;
            case 1:
                WrapperAdapter adapter = (WrapperAdapter) obj;
                // Kind 1 forwards a change only while notifyOnChange is set, but forwards
                // invalidation unconditionally below.
                if (adapter.notifyOnChange) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                B0_2 b0_2 = (B0_2) obj;
                // a is set true on change and false on invalidation before notifying, so it
                // already holds the new value when the target's own observers run.
                b0_2.a = true;
                b0_2.notifyDataSetChanged();
                return;
        }
    }

    public final void onInvalidated() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((TabLayout) obj).i();
                return;
            case 1:
                WrapperAdapter adapter = (WrapperAdapter) obj;
                adapter.notifyDataSetInvalidated();
                return;
            default:
                B0_2 b0_2 = (B0_2) obj;
                b0_2.a = false;
                b0_2.notifyDataSetInvalidated();
                return;
        }
    }
}
