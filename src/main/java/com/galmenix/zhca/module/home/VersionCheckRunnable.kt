/*
 * Runs a repeating version check for the home view module. Each run calls the module's tick
 * callback and starts an update check only while versionChecked is false. When the check succeeds
 * it sets that flag. The run then always reschedules itself on the module's handler after delay.
 */
package com.galmenix.zhca.module.home

import com.galmenix.zhca.common.version.VersionCheckCallback
import com.galmenix.zhca.common.version.dc.VersionUpdateSelfPid
import image.engine.GlideImageEngine

class VersionCheckRunnable(private val viewModule: HomeWebViewModule): Runnable {

    override fun run() {
        viewModule.run {
            onTick?.invoke()
            if (!versionChecked) {
                val context = mContext
                val engine = GlideImageEngine(context)
                val pid = VersionUpdateSelfPid(context)
                pid.checkVersionUpdate(VersionCheckCallback(pid, {
                    versionChecked = true
                }, engine, false))
            }
            handler.postDelayed(versionCheckRunnable, delay)
        }

    }

}
