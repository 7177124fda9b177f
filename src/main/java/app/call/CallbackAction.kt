/*
 * Adapts several callback interfaces to one class whose untyped fields mean different things in
 * each entry point. The login result either stores the token or retries login, depending on
 * `kind`. The upload result reports success and then always sends the call record. A user-info
 * response opens a page or the real-name flow. perform requests location permissions for a web
 * geolocation prompt.
 */
package app.call

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.webkit.GeolocationPermissions
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.model.HHCaseImageModel
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.account.InitUserDC
import com.galmenix.android.sdk.module.drug.rx.RealName
import com.galmenix.android.sdk.module.home.right.RightFuncHandler
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo
import com.galmenix.android.sdk.module.system.TimeSyncListener
import app.dialog.ActionCallback
import com.galmenix.zhca.common.base.BaseViewModule
import com.galmenix.zhca.common.base.BaseWebViewModule
import com.galmenix.zhca.common.base.GeolocationGrantListener
import app.net.ResponseHandler
import app.log.Logger
import app.progress.UiHelper
import app.common.CommonUtils
import com.yanzhenjie.permission.AndPermission
import storage.LocalStorage
import image.engine.GlideImageEngine
import app.internal.k_2

class CallbackAction : DataCallback,TimeSyncListener,
    ResponseHandler<Any?>, ActionCallback {
    /**
     * Each method casts source, payload and extra to the types it needs. The creator must fill
     * them to match the interface it registers this object with, or the cast throws.
     */
    val source: Any?
    val payload: Any?
    val extra: Any?
    val kind: Int

    constructor(source: Any?, payload: Any?, extra: Any?, kind: Int):super(){
        this.source = source
        this.payload = payload
        this.extra = extra
        this.kind = kind
    }


    /**
     * Kind 1 hands the payload token to handleLogin. Any other kind casts source to BaseViewModule
     * and calls startLogin again with payload and extra.
     */
    override fun onResult(result: Boolean) {
        when(kind){
            1->{
                handleLogin(result,payload as String?)
            }
            else->{
                (source as BaseViewModule).startLogin(payload as String?, extra as String?)
            }
        }
    }

    /**
     * Here source must be a VideoViewModel, payload a list of HHCaseImageModel, and extra an
     * MRecordInfo.
     */
    override fun onResult(success: Boolean, msg: String?) {
        var context = source as VideoViewModel
        var activity = context.activity
        if (!success) {
            UiHelper.showError(activity, msg)
        } else {
            UiHelper.showSuccess(activity, activity.getString(StringResIds.hh_pdf_upload_success))
            var models = payload as ArrayList<HHCaseImageModel>
            var uploadeds = ArrayList<String>()
            // Keys are collected in list order. Two uploaded models give a two-element list of
            // their s3key values.
            models.forEach {
                uploadeds.add(it.s3key)
            }
            context.getSendImages().addUploadedList(uploadeds)
        }

        // 发送拨打历史数据接口
        var doctorInfo:MRecordInfo = extra as MRecordInfo
        // sendPhotos runs whether or not the upload succeeded. Its response goes to a
        // CallMessageHandler of type 1.
        context.getSendImages().sendPhotos(context.orderId,doctorInfo, CallMessageHandler(context, 1))
    }

    override fun onResponse(result: Any?) {
        val userProOld: HHUserPro? = result as HHUserPro?
        val holder = source as RightFuncHandler
        holder.loader.dismissProgress(holder.context)
        val userProNew = payload as HHUserPro
        // A null result counts as not verified, so the real-name route opens with the payload
        // user's token.
        if (null != userProOld && userProOld.auth) {
            // 实名过了
            holder.openPage(extra as String, userProNew)
        } else {
            // 未实名
            SDKRoute.goRealName(holder.context, userProNew.userToken, RealName.SCENE.MORE, null)
        }
    }

    override fun perform() {
        var module = source as BaseWebViewModule
        var callback = payload as GeolocationPermissions.Callback
        var origin = extra as String
        var activity = module.mContext as Activity
        // Both location permissions are requested together. The granted and denied listeners share
        // the callback and origin and differ only in the final 0 or 1.
        AndPermission.with(activity).permission(
                Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
            .onGranted(GeolocationGrantListener(callback,origin,0))
            .onDenied(GeolocationGrantListener(callback,origin,1))
            .start()
    }

    /**
     * Steps run in order: the cache is restored when no uuid is set, stale user data is cleared,
     * the new token is stored, and the user info is fetched. The result flag is not read.
     */
    private fun handleLogin(result:Boolean,token: String?){
        val context = source as Context
        LocalStorage.init(context)
        // When k_2.userUuid is zero or negative, the cache is first restored from storage.
        if(k_2.userUuid<=0L){
            CommonUtils.restoreCache(context)
        }
        try {
            val savedToken = CommonUtils.getToken(context)
            // Example: saved token "A" with incoming "B" wipes the preferences, uuid and token
            // before "B" is stored. An incoming null with saved "A" also wipes, since equals(null,
            // "A") is false, and then nothing is stored.
            if(!TextUtils.isEmpty(savedToken) && !TextUtils.equals(token,savedToken)){
                LocalStorage.init(context)
                CommonUtils.userExtension = null
                val preferences = LocalStorage.preferences
                if (preferences != null) {
                    preferences.edit().clear().apply()
                }
                k_2.userUuid = 0L
                k_2.userToken = null
            }
        } catch (e: Exception) {
            // A failure while clearing is only logged, and the login flow continues.
            Logger.error(e.toString())
        }
        if(!TextUtils.isEmpty(token)){
            LocalStorage.init(context)
            LocalStorage.putString("HH.USER.CACHE.HH.TOKEN", token)
            if(!TextUtils.isEmpty(token)){
                k_2.userToken = token
            }
        }
        // 通过token 获取用户信息
        InitUserDC(context).getUserInfo(extra as DataCallback)
    }
}
