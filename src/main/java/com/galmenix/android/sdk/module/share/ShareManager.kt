/*
 * Implements ShareListener so that each share event ends, depending on mode, in a toast, a
 * launched call bundle or an attached over-hearer. getInstance keeps one shared instance created
 * with mode 0, and other modes need the constructor directly. isShareEnabled and
 * isWxShareAvailable combine AppConfig.shareMode, the user extension and which share classes can
 * be loaded.
 */
package com.galmenix.android.sdk.module.share

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.common.CommonUtils
import config.AppConfig
import callbundle.CallBundleBuilder
import launch.CallLauncher
import callback.ShareListener
import com.galmenix.android.sdk.module.call.data.entity.Call
import com.galmenix.android.sdk.module.call.multi.HHOverHearer
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.internal.e_2

class ShareManager(var context: Context, private val mode: Int) : ShareListener {
    companion object {
        @JvmStatic
        var instance: ShareManager? = null

        @JvmStatic
        fun getInstance(ctx: Context): ShareManager {
            if (instance == null) {
                synchronized(ShareManager::class.java) {
                    if (null == instance) {
                        instance = ShareManager(ctx.applicationContext, 0)
                    }
                }
            }
            // The application context is swapped in on every call, so the singleton holds no
            // Activity.
            instance!!.context = ctx.applicationContext
            return instance!!
        }
    }

    override fun shareMessage(message: String, id: Long) {
        when (mode) {
            1 -> {
                // Mode 1 only shows a short centred toast, skipped when e_2.isActivityDestroyed
                // reports true. message and id are ignored.
                if (!e_2.isActivityDestroyed(context)) {
                    val toast = Toast.makeText(context, "医生繁忙，请稍后重新呼叫", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            }
            else -> {
                // Other modes launch a video bundle built from message, with id written in as call
                // extras.
                CallLauncher.launch(context, CallBundleBuilder.createVideoBundle(message, null, 0, false)
                        .apply { CallBundleBuilder.putCallExtras(this, id, 0) })
            }
        }
    }

    private fun onCall(call: Call) {
    }

    override fun shareCall(call: Call) {
        when (mode) {
            1 -> {
            }
            else -> {
                // The call's realPatientUuid goes into the extras of the bundle built from the
                // call.
                val uuid = call.realPatientUuid
                val bundle = CallBundleBuilder.createCallBundle(call)
                CallBundleBuilder.putCallExtras(bundle, uuid, 0)
                CallLauncher.launch(context, bundle)
            }
        }
    }

    override fun shareOverHearer(call: Call, hearer: HHOverHearer) {
        when (mode) {
            1 -> HhSdkUtils.attachOverHearer(call, hearer)
            else -> HhSdkUtils.attachOverHearer(call, hearer)
        }
    }

    fun isShareEnabled(): Boolean {
        // shareMode 1 enables sharing outright. Otherwise sharing needs shareMode 2, a user
        // extension and isAccount false, so shareMode 2 with isAccount true gives false.
        if (AppConfig.shareMode == 1) return true
        val userExtension = CommonUtils.getUserExtension(context)
        return !(null == userExtension || AppConfig.shareMode != 2 || userExtension.isAccount)
    }

    /**
     * Whether WeChat sharing is available
     */
    fun isWxShareAvailable(): Boolean {
        // Each level re-checks isShareEnabled, so the result is true only when sharing is enabled
        // and at least one of the three classes loads. When sharing is off, all three lookups
        // still run before false is returned.
        var shareCard: Class<*>? = null
        try {
            shareCard = Class.forName("com.hh.share.HHWXShareCard")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (null == shareCard || !isShareEnabled()) {
            var shareMiniCard: Class<*>? = null
            try {
                shareMiniCard = Class.forName("com.hh.share.HHWXMiniShareCard")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (null == shareMiniCard || !isShareEnabled()) {
                var shareInvite: Class<*>? = null
                try {
                    shareInvite = Class.forName("com.hh.share.HHWXInvite")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (null == shareInvite || !isShareEnabled()) {
                    return false
                }
            }
        }
        return true
    }
}
