/*
 * Callback that, in x, reads the bottom app bar held by its c_2.
 */
package com.google.android.material.bottomappbar

import app.internal.k_2

class b_2(@JvmField val g: c_2) : k_2() {

    override fun x() {
        val bottomAppBar: BottomAppBar = g.h
        val y = BottomAppBar.y
    }
}
