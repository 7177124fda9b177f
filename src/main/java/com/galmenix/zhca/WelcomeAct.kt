/*
 * Splash screen that starts SDK time sync, then fetches the service protocol. The last stored
 * protocol version is sent with the fetch, so the server can tell whether a newer agreement must
 * be shown. Results go to a ProtocolCallbackHolder together with a ProtocolAgreementHandler for
 * this activity. When the permission request with code 10001 returns, the stored access token is
 * loaded into k_2. Time sync is then started again, this time with an agreement handler.
 */
package com.galmenix.zhca

import android.os.Bundle
import app.galmenix.callback.ProtocolCallbackHolder
import com.galmenix.android.sdk.module.protocol.data.ProtocolDC
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.common.base.BaseActivity
import app.internal.k_2
import app.res.ProtocolAgreementHandler

class WelcomeAct : BaseActivity() {

    companion object {
        private const val DEFAULT_PROTOCOL_VERSION = "0"
        private const val PERMISSION_REQUEST_CODE = 10001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // Registers the back callback from BaseActivity, so back presses go to it instead of
        // closing this screen.
        setBackPress()
        HhSdkUtils.initTimeSync(this, null)
        // 请求协议版本申请
        val agreementHandler = ProtocolAgreementHandler(this)

        // The preferences handle lives in k_2.protocolPreferences and is opened only once per process. Later
        // activities reuse it.
        if (k_2.protocolPreferences == null) {
            k_2.protocolPreferences = getSharedPreferences("hh_protocol_preference", MODE_PRIVATE)
        }
        // A missing key yields "0". The elvis below also covers a null preferences handle, which
        // makes this value null.
        val version = k_2.protocolPreferences?.getString("hh.protocol.version", DEFAULT_PROTOCOL_VERSION)
        val protocolDC = ProtocolDC(this)
        protocolDC.fetchProtocol(
            version?: DEFAULT_PROTOCOL_VERSION,
            ProtocolCallbackHolder(protocolDC, this, agreementHandler, 11, false)
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are only passed to super.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            val sharedPreferences = getSharedPreferences("com.zhca", MODE_PRIVATE)
            // A missing token becomes the empty string, not null.
            k_2.accessToken = sharedPreferences.getString("com.zhca.login.accessToken", "")
            HhSdkUtils.initTimeSync(this, ProtocolAgreementHandler(this))
        }
    }
}
