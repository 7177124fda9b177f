package com.galmenix.zhca.common.base

import com.galmenix.android.sdk.module.remoteConfig.ConfigCallback

/**
 * A call's way through sign-in: once the remote config has loaded (onStart) the SDK signs in with
 * the user token, and signed in the call starts; a config that failed to load (onFinish) or a
 * failed sign-in ends in the error hint.
 */
class LoginCallback(
    private val module: BaseViewModule,
    private val userToken: String?,
    private val channelCode: String?
) : app.common.LoginCallback, ConfigCallback {

    override fun onStart() {
        module.userTokenCall(userToken, channelCode, null)
    }

    override fun onFinish() {
        module.errorHint("remote config failed to load")
    }

    override fun onSuccess() {
        module.doCall(userToken, channelCode)
    }

    override fun onFailure(message: String?) {
        module.errorHint(message)
    }
}
