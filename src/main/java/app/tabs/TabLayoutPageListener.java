/*
 * Page-change listener that keeps a TabLayout in step with a ViewPager through a weak reference.
 * It mirrors scroll progress into the tab strip, copies the pager's scroll state into the layout's
 * U field, and selects the matching tab when a page is chosen. The current and previous scroll
 * states are kept so the listener can tell a drag (state 1) from settling that starts straight
 * from idle (state 0).
 */
package app.tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Weak, so the listener does not keep a discarded TabLayout alive; every callback ignores the
     * event once the layout is gone.
     */
    public final WeakReference layoutRef;
    public int previousState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference(tabLayout);
    }

    public final void onPageScrolled(int i, float f, int i2) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            int i3 = this.scrollState;
            // The third argument is false only when the pager settles without a preceding drag.
            // The fourth is false only when it settles straight from idle. Example: after a drag,
            // previous is 1 and current is 2, so both are true.
            tabLayout.setScrollPosition(i, f, i3 != 2 || this.previousState == 1, i3 != 2 || this.previousState != 0, false);
        }
    }

    public final void onPageScrollStateChanged(int i) {
        // The old state must be saved before it is overwritten, because the checks above need the
        // state before the current one.
        this.previousState = this.scrollState;
        this.scrollState = i;
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.U = this.scrollState;
        }
    }

    public final void onPageSelected(int i) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        // Skips when the tab is already selected or when the page index is not below the tab
        // count.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != i && i < tabLayout.getTabCount()) {
            int i2 = this.scrollState;
            // z is true when the pager is idle, or when it settles straight from idle; it is
            // passed to j along with the tab.
            boolean z = i2 == 0 || (i2 == 2 && this.previousState == 0);
            TabLayout.Tab tab = null;
            // A negative page index passes the count check above but not this one, so j receives a
            // null tab.
            if (i >= 0 && i < tabLayout.getTabCount()) {
                tab = (TabLayout.Tab) tabLayout.b.get(i);
            }
            tabLayout.j(tab, z);
        }
    }
}
