/*
 * Handles remote-config callbacks for the home web screen and shows its member popup. onStart
 * fetches the auth protocol when the loaded config asks for it, and onFinish does nothing.
 * showMembers reuses one popup stored on the screen and fills its list. It shows the popup under
 * the video layout and fades in the background overlay.
 */
package app.galmenix.callbacks

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import config.AppConfig
import app.call.MemberPopup
import app.common.CommonUtils
import app.galmenix.callback.ProtocolCallbackHolder
import app.log.Logger
import app.member.MemberItemBuilder
import app.settings.SettingItemAdapter
import com.galmenix.android.sdk.IdRes
import com.galmenix.android.sdk.module.home.HomeActWeb
import com.galmenix.android.sdk.module.member.data.Members
import com.galmenix.android.sdk.module.protocol.data.ProtocolDC
import com.galmenix.android.sdk.module.remoteConfig.ConfigCallback
import app.internal.k_2
import app.text.ErrorText

class RemoteConfigHandler(
    @JvmField val web: HomeActWeb
) : ConfigCallback {

    override fun onStart() {
        val remoteConfig = CommonUtils.remoteConfig
        if (remoteConfig != null) {
            val jsonConfig = remoteConfig.jsonConfig()
            // Nothing happens unless a remote config is loaded and its JSON config sets
            // needAuthProtocol to true.
            if (jsonConfig?.needAuthProtocol == true) {
                val callback = DelegatingCallback(this, 0)
                val context: Context = web
                // The preferences handle is opened only once and then kept in
                // k_2.protocolPreferences for later calls.
                if (k_2.protocolPreferences == null) {
                    k_2.protocolPreferences =
                        context.getSharedPreferences("hh_protocol_preference", Context.MODE_PRIVATE)
                }
                var version = k_2.protocolPreferences?.getString("hh.protocol.version", null)
                // With no stored protocol version, "0" is sent to the fetch.
                if (version == null) version = "0"
                val dc = ProtocolDC(context)
                dc.fetchProtocol(version, ProtocolCallbackHolder(dc, context, callback))
            }
        }
    }

    fun showMembers(members: Members) {
        var popMember: MemberPopup? = web.chromeHelper
        // The popup is built once and kept in web.chromeHelper, so later calls only refresh its
        // members. A failed init is logged, and the popup is still kept and used.
        if (popMember == null) {
            popMember = MemberPopup()
            popMember.web = web
            try {
                popMember.init()
            } catch (exc: Exception) {
                Logger.error(ErrorText.format(exc, StringBuilder("doInit error:")))
            }
            popMember.callback = HomeActionHandler(web)
            web.chromeHelper = popMember
        }
        // Each stage has its own try block, so a failure while filling the list, showing the popup
        // or animating the background is logged without stopping the stages after it.
        try {
            val member = popMember
            member.members = members
            val adapter = SettingItemAdapter(
                MemberItemBuilder.build(member.web, members, false), 2
            )
            val itemCount = adapter.items.size
            if (itemCount >= 4) {
                val config = AppConfig.config
            }
            adapter.listener = member
            member.list.setAdapter(adapter)
        } catch (exc: Exception) {
            Logger.error(exc.message)
        }
        val anchor = web.findViewById<View>(IdRes.video_layout)
        try {
            popMember.showAsDropDown(anchor)
        } catch (exc: Exception) {
            Logger.error(exc.message)
        }
        try {
            // The overlay is made visible at alpha 0 and then animated from 0 to 1 over 800 ms
            // with deceleration and no repeat, so it fades in rather than appearing at once.
            val popBg = web.popBg
            popBg.setVisibility(View.VISIBLE)
            val popBg2 = web.popBg
            popBg2.setAlpha(0f)
            val alphaAnim = ObjectAnimator.ofFloat(
                web.popBg, "alpha", *floatArrayOf(0.0f, 1.0f)
            )
            alphaAnim.setDuration(800L)
            alphaAnim.setInterpolator(DecelerateInterpolator())
            alphaAnim.setRepeatCount(0)
            alphaAnim.start()
        } catch (exc2: Exception) {
            Logger.error(ErrorText.format(exc2, StringBuilder("showPopBg error:")))
        }
    }

    override fun onFinish() {
    }
}
