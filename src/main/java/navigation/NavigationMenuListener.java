package navigation;

import com.google.android.material.navigation.f_2;

/**
 * Adds no members; implementing it means implementing f_2.
 */
public interface NavigationMenuListener extends f_2 {}
