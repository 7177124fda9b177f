/*
 * In v, moves the floating action button horizontally to h.i(g), then passes a new b_2 to the
 * button's k.
 */
package com.google.android.material.bottomappbar

import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.internal.k_2

class c_2(
    @JvmField val h: BottomAppBar,
    @JvmField val g: Int
) : k_2() {

    override fun v(fab: FloatingActionButton) {
        val y = BottomAppBar.y
        fab.setTranslationX(h.i(g))
        fab.k(b_2(this), true)
    }
}
