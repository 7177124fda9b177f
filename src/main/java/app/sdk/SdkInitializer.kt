package app.sdk

import app.callback.ViewHelper
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.tencent.imsdk.v2.V2TIMManager

/**
 * Makes sure the user is signed in to IM before a page that signs in with the user's IM signature
 * (the call's shared-image page) opens.
 */
object SdkInitializer {
    /**
     * Logs the cached user in to IM when no one is logged in yet. Without the app context that
     * HHSdk.initialize keeps, the SDK is not set up and nothing is done.
     */
    @JvmStatic
    fun ensureInit() {
        val context = ViewHelper.appContext ?: return
        if (V2TIMManager.getInstance().loginUser == null) {
            TimCallbackHub.getInstance().loginIm(context)
        }
    }
}
