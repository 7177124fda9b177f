/*
 * Shows a QMUI dialog centred on screen, with its width set to a fixed share of the display width
 * once it is created.
 */
package com.galmenix.zhca.common.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import util.DensityUtil

class BaseCenterDialog(context: Context) : QMUIDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val lp = window.attributes
            val width: Int = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                context.resources.displayMetrics.widthPixels
            } else {
                DensityUtil.getDisplayMetrics(context).widthPixels
            }
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 776
            // px, and a 720 px one gives 517 px.
            lp.width = width * 776 / 1080
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
    }
}
