/*
 * Builds the login screen: it keeps the window out of screenshots, binds the layout to a
 * LoginViewModule and resumes the code-request timer from a saved timestamp. It also turns the two
 * agreement phrases in the consent text into colored links that open pages in the browser. The
 * activity creates the view model and hands it to the binding. The timestamp that
 * LoginViewModule.sendSmsCode writes under codeTimeKey is what this screen reads back on a later
 * start.
 */
package com.galmenix.zhca.module.login

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.LoginBindingBase
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.common.base.BaseActivity
import app.internal.k_2
import app.res.ColorRes
import app.res.LayoutRes
import app.res.StringRes
import app.callback.ViewHelper
import java.util.regex.Pattern

class LoginActivity : BaseActivity() {

    lateinit var binding: LoginBindingBase
    lateinit var viewModule: LoginViewModule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = DataBindingUtil.setContentView<LoginBindingBase>(this, LayoutRes.activity_login_layout)
        viewModule = LoginViewModule(this)

        // Resume the code countdown if a code was requested earlier
        val savedTime = viewModule.mContext
            .getSharedPreferences("com.zhca", Context.MODE_PRIVATE)
            .getString(viewModule.codeTimeKey, "")
        // A stored value that isn't a number makes toLong throw. The catch only prints the stack
        // trace, so lastCodeTime stays 0 and countDownTimer is not run.
        try {
            val time = savedTime?.toLong() ?: 0L
            viewModule.lastCodeTime = time
            if (time > 0L) {
                viewModule.countDownTimer.run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.loginModule = viewModule
        // LinkMovementMethod is needed for the clickable spans added below to receive taps.
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()

        val full = getString(StringRes.login_privacy_protocol)
        val protocol = getString(StringRes.login_protocol)
        val privacy = getString(StringRes.login_privacy)
        val primary = getColor(ColorRes.color_primary)

        // Each phrase goes through Pattern.quote, so characters in the resource strings are
        // matched literally and never read as regex syntax.
        val spannable = SpannableStringBuilder(full)
        ViewHelper.highlightMatches(
            spannable,
            Pattern.compile(Pattern.quote(protocol)),
            primary
        ) { HhSdkUtils.openBrowser(viewModule.mContext, "用户协议", k_2.C("11185", "user")) }
        ViewHelper.highlightMatches(
            spannable,
            Pattern.compile(Pattern.quote(privacy)),
            getColor(ColorRes.color_primary)
        ) { HhSdkUtils.openBrowser(viewModule.mContext, "隐私政策", k_2.C("11185", "private")) }
        binding.protocolText.setText(spannable)
    }
}
