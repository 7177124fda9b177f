package com.google.android.material.floatingactionbutton;

import android.view.ViewGroup;

/**
 * ExtendedFloatingActionButton's size as the merged CallbackWrapper implements it (c: the end
 * padding, f: the start padding, o: the layout params); the library keeps its own one private.
 */
public interface f_2 {
    int getWidth();

    int getHeight();

    int c();

    int f();

    ViewGroup.LayoutParams o();
}
