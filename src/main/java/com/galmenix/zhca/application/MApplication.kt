/*
 * Runs process-wide setup once at startup. It first creates the shared SdkViewModel and sets the
 * SDK version. It then configures HHSDKOptions and initialises HHDoctor with them. One-click login
 * is prepared only when secret info exists. Last, it creates the high-importance notification
 * channel used for remote consultation alerts.
 */
package com.galmenix.zhca.application

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.galmenix.android.sdk.HHDoctor
import com.galmenix.android.sdk.SdkConfig
import com.galmenix.android.sdk.config.DeviceType
import com.galmenix.android.sdk.config.HHSDKOptions
import com.galmenix.android.sdk.config.Version
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.zhca.module.login.oneclick.OneClickLogin
import app.common.MultiCallback
import app.internal.k_2
import app.viewmodel.SdkViewModel

// 应用初始化
class MApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The view model is created once per process and kept in k_2.sdkViewModel for every component to
        // share.
        if (k_2.sdkViewModel == null) {
            k_2.sdkViewModel = SdkViewModel(this)
        }

        // The same version string is given to HhSdkUtils.libraryVersion below, so keep both in step.
        Version.setCommonV("1.2.4.06101623")

        // Every option is assigned before HHDoctor.init receives this object, so all settings
        // below must stay above that call.
        val options = HHSDKOptions("YOUR_SDK_APP_ID")
        options.dev = false
        options.mDeviceType = DeviceType.NORMAL
        //是否开启debug模式
        options.isDebug = false
        options.isOpenCamera = false
        options.isOpenEvaluation = false
        //设置是否展示二维码
        options.isShowTVQr = true
        options.audioQuality = 3
        options.useSoundStreamMusic = true
        options.enableTvSlogan = true
        options.tvPhotoQrSize = 150
        SdkConfig.enabled = false
        HHDoctor.init(this, options)
        HhSdkUtils.debugMode = false
        HhSdkUtils.libraryVersion = "1.2.4.06101623"

        // Pre-loading the login page is skipped without secret info, so the first one-click login
        // then loads from scratch.
        if (OneClickLogin.hasSecretInfo(this)) {
            OneClickLogin.getAuthHelper(applicationContext).accelerateLoginPage(
                    5000, MultiCallback(17)
            )
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(object: DefaultLifecycleObserver {})
        // 创建通知渠道
        val channelId = "1001"
        val channelName = "远程问诊"
        val importance: Int = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.enableLights(true) // 设置指示灯
        channel.lightColor = Color.RED // 指示灯颜色
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC // 设置锁屏可见, 显示所有内容
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating an existing channel again is allowed and does not reset it. After the first
        // creation, the app can no longer change settings such as importance or lights on a
        // device.
        notificationManager.createNotificationChannel(channel)

    }

}
