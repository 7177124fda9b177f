package app.res

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.galmenix.android.sdk.module.system.TimeSyncListener
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.WelcomeAct
import com.galmenix.zhca.module.home.HomeWebActivity

/**
 * The welcome screen's way on: the agreement's outcome asks the runtime permissions (10001) or
 * quits, and the time sync that WelcomeAct starts once they are answered opens the home page.
 */
class ProtocolAgreementHandler(@JvmField val context: WelcomeAct) : TimeSyncListener {

    fun onProtocolResult(agreed: Boolean) {
        if (!agreed) {
            context.finish()
            return
        }
        ActivityCompat.requestPermissions(
            context,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            10001
        )
    }

    // The result of the time sync does not matter: the home page opens either way.
    override fun onResult(result: Boolean) {
        val customUrl: String? = null
        val url = if (!TextUtils.isEmpty(customUrl)) customUrl else {
            if (HhSdkUtils.isDev)
                "https://mhealth-test.example/_cp/portal-h5/#/home"
            else
                "https://portal.example/h5/#/home"
        }
        // 300ms 内的重复打开被忽略
        val now = System.currentTimeMillis()
        // The timestamp is updated even on an ignored open, so a burst keeps being
        // ignored. Taps at 0, 200 and 450 ms open only once, because 450 - 200 < 300.
        if (now - HhSdkUtils.lastOpenTime < 300L) {
            HhSdkUtils.lastOpenTime = now
        } else {
            HhSdkUtils.lastOpenTime = now
            val intent = Intent(context, HomeWebActivity::class.java)
            intent.putExtra("com.zhca.url", url)
            context.startActivity(intent)
        }
        // The welcome screen always finishes, whether or not the web page was opened.
        context.finish()
    }
}
