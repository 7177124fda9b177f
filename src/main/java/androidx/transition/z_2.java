package androidx.transition;

import android.view.View;
import android.view.ViewGroup;

/**
 * Slide's edge calculation as the merged helpers k_2 (a: the gone y) and CommonUtils (b: the
 * gone x) implement it; the library keeps its own one private.
 */
public interface z_2 {
    float a(ViewGroup sceneRoot, View view);

    float b(ViewGroup sceneRoot, View view);
}
