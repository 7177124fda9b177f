package navigation;

import com.google.android.material.navigation.g_2;

/**
 * Adds no members; implementing it means implementing g_2.
 */
public interface NavigationViewListener extends g_2 {}
