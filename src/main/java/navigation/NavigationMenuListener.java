package navigation;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Adds no members; implementing it means implementing NavigationBarView.OnItemSelectedListener.
 */
public interface NavigationMenuListener extends NavigationBarView.OnItemSelectedListener {}
