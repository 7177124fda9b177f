/*
 * Base activity that keeps the screen on only while the activity is in the foreground. The flag is
 * added in onCreate and onResume and cleared in onPause. It also gives a light status bar, toast
 * helpers, toolbar setup and an opt-in back-press callback.
 */
package com.galmenix.zhca.common.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.K_2

open class BaseActivity : AppCompatActivity() {

    fun errorTips(tips: String) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show()
    }

    fun errorTips(tips: Int) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show()
    }

    fun successTips(tips: String) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null toolbar returns early, leaving the action bar untouched.
     */
    fun initActionBar(toolbar: Toolbar?) {
        toolbar?.let {
            setSupportActionBar(toolbar)
        } ?: return
        if (supportActionBar != null) {
            supportActionBar?.elevation = 0f
            //显示返回键
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Assigning this replaces every other system UI flag with the light status bar flag alone.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    public override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    public override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The default does nothing. Subclasses override it to react to back presses.
     */
    open fun backPress() {
        //屏蔽返回按钮
        return
    }

    fun setBackPress() {
        // Tying the callback to this activity's lifecycle removes it automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, K_2(this))
    }

}
