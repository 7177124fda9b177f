package navigation;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Adds no members; implementing it means implementing NavigationBarView.OnItemReselectedListener.
 */
public interface NavigationViewListener extends NavigationBarView.OnItemReselectedListener {}
