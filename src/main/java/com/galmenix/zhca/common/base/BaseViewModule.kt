/*
 * Base view model that logs in to the doctor SDK and starts calls through the Activity given at
 * construction. startLogin and userTokenCall pass their results to a LoginCallback bound to this
 * instance. doCall then either requests microphone permission or goes to doVideoCall, and
 * doCallForDevice debounces, logs out and re-syncs time first.
 */
package com.galmenix.zhca.common.base

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.ViewModel
import app.galmenix.callbacks.DelegatingCallback
import com.galmenix.android.sdk.HHDoctor
import com.galmenix.android.sdk.module.remoteConfig.APPTVConfig
import com.galmenix.android.sdk.tim.HhSdkUtils
import app.common.CommonUtils
import com.yanzhenjie.permission.AndPermission
import app.progress.UiHelper
import app.res.StringRes
import app.call.CallbackAction

abstract class BaseViewModule(context: Activity) : ViewModel() {

    var dialogCall = false
    var mContext: Context

    var mTips: UiHelper
    /**
     * When true, doCall requests microphone permission before going on, instead of starting a
     * video call directly.
     */
    var callPhone = false
    var callName: String?=null
    var phoneNumber: String?=null
    init {
        mContext = context
        mTips = UiHelper()
    }

    internal fun errorHint(msg: String?) {
        mTips.dismissProgress(mContext)
        Toast.makeText(mContext, msg ?: "", Toast.LENGTH_SHORT).show()
    }

    internal fun userTokenCall(userToken: String?, channelCode: String?, config: APPTVConfig?) {
        HHDoctor.login(mContext, userToken, LoginCallback(this, userToken, channelCode))
    }

    fun showNoPermissionTips() {
        val msg = mContext.getString(StringRes.no_permission_hint)
        mTips.dismissProgress(mContext)
        Toast.makeText(mContext, msg ?: "", Toast.LENGTH_SHORT).show()
    }

    fun startLogin(userToken: String?, channelCode: String?) {
        CommonUtils.loadRemoteConfig(mContext, LoginCallback(this, userToken, channelCode))
    }

    open fun doCall(userToken: String?, channelCode: String?) {
        mTips.dismissProgress(mContext)
        // Grant and denial go to separate ResultDispatcher instances, and only the one for a grant
        // carries the token.
        if (callPhone) {
            AndPermission.with(mContext)
                .permission("android.permission.RECORD_AUDIO")
                .onGranted(ResultDispatcher(this, userToken))
                .onDenied(ResultDispatcher(this))
                .start()
        } else {
            doVideoCall(userToken, channelCode)
        }
    }

    fun doCallForDevice(userToken:String?, channelCode: String?){
        // Ignore calls that arrive within 300 ms of the previous one
        val time = System.currentTimeMillis()
        val time1 = time - HhSdkUtils.lastOpenTime
        // The stamp is updated even for ignored calls, so with taps at 0, 200 and 400 ms only the
        // first runs, because each later tap is within 300 ms of the one before it.
        if (time1 < 300){
            HhSdkUtils.lastOpenTime = time
            return
        }
        HhSdkUtils.lastOpenTime = time
        if (TextUtils.isEmpty(userToken)) {
            Toast.makeText(mContext, "userToken is empty", Toast.LENGTH_SHORT).show()
            return
        }
        // initTime is cleared and the current session logged out before the time sync, whose
        // CallbackAction continues with this token and channel.
        HhSdkUtils.initTime = 0
        HHDoctor.logOut(mContext)
        HhSdkUtils.initTimeSync(mContext, CallbackAction(this, userToken, channelCode, 3))
    }

    open fun doVideoCall(token: String?, sceneId: String?) {
        val callback = DelegatingCallback(mContext, FinishCallListener(this))
        // An empty or null token ends here without any call, and a blank sceneId selects the plain
        // call rather than the scene call.
        if (TextUtils.isEmpty(token)) return
        if (TextUtils.isEmpty(sceneId)) {
            HHDoctor.call(mContext, token, callback)
        } else {
            HHDoctor.callWithScene(mContext, token, sceneId, callback)
        }
    }

    open fun finishCall(){
        HHDoctor.logOut(mContext)
    }
}
