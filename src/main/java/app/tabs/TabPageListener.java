/*
 * Adapter-change listener that passes a ViewPager's new adapter to its TabLayout, but only while
 * the layout's O field still refers to that pager; events from any other pager are ignored.
 */
package app.tabs;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPageListener implements ViewPager.OnAdapterChangeListener {
    public final TabLayout tabLayout;
    /**
     * Not assigned in this class; its value is passed as the second argument to setPagerAdapter.
     */
    public boolean updating;

    public TabPageListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.O == viewPager) {
            tabLayout.setPagerAdapter(newAdapter, this.updating);
        }
    }
}
