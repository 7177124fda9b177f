/*
 * Acts as a general callback whose role is set by kind, with untyped target and source cast
 * differently for each kind. As an ErrorCallback it passes errors to HHDataController.notifyError.
 * As an OnItemClickListener it forwards a menu click to a DispatchListener and closes a
 * MoreFuncDialog. In onResult, kind 7 goes to InitUserDC; kinds 3 to 5 call a three-argument
 * function; kinds 1 and 2 handle incoming video-call results; any other kind finishes an IM login.
 * Pairing a kind with the wrong target or source fails with ClassCastException at the cast.
 */
package app.upload

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.common.LoginCallback
import app.common.MultiCallback
import app.galmenix.callback.ProtocolCallbackHolder
import app.galmenix.callbacks.DispatchListener
import launch.CallLauncher
import callbundle.CallBundleBuilder
import app.log.Logger
import app.net.ErrorCallback
import media.PlayerState
import app.session.MessageLiveData
import app.session.SessionHolder
import callback.CallStateManager
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.base.controller.HHDataController
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.account.InitUserDC
import com.galmenix.android.sdk.module.call.multi.HHOverHearer
import com.galmenix.android.sdk.module.home.right.MoreFuncDialog
import com.galmenix.android.sdk.module.messageViewModule.VideoMessageData
import com.galmenix.android.sdk.module.video.comment.HHBaseBottomDialog
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC
import com.galmenix.android.sdk.tim.Body
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.galmenix.android.sdk.video.multi.data.OrderInfoDC
import com.galmenix.zhca.module.login.data.GetUserTokenRequest
import com.galmenix.zhca.module.login.data.LoginRequest
import com.galmenix.zhca.module.login.data.SmsCheckRequest
import com.tencent.imsdk.v2.V2TIMManager
import app.internal.e_2
import ui.adapter.ItemAdapter
import ui.adapter.OnItemClickListener

class ResultCallback(val kind: Int, val target: Any?, val source: Any?) : DataCallback,ErrorCallback, OnItemClickListener {
    override fun onError(error: VolleyError) {
        HHDataController.notifyError(target as HHDataController<*>?, source as DataCallback?, error)
    }

    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        val dialog: HHBaseBottomDialog = target as MoreFuncDialog
        (source as DispatchListener).onItemClick(adapter, view, position)
        // The dialog closes only after the listener returns, so a throwing listener leaves it
        // open.
        dialog.dismiss()
    }

    override fun onResult(isSuccess: Boolean, message: String?) {
        when(kind){
            7 -> {
                InitUserDC.notifyResult(target as InitUserDC, source as DataCallback?, isSuccess, message)
            }

            5 -> {
                // Kinds 5, 4 and 3 differ only in the request class they read. target is an
                // optional function, and a null target skips the call; it receives the success
                // flag, the message and the request's mData.
                val pr = source as SmsCheckRequest
                (target as Function3<Boolean, String?, Any?, Unit>?)?.invoke(isSuccess, message, pr.mData)
            }

            4 -> {
                val ur = source as LoginRequest
                (target as Function3<Boolean, String?, Any?, Unit>?)?.invoke(isSuccess, message, ur.mData)
            }

            3 -> {
                val ur = source as GetUserTokenRequest
                (target as Function3<Boolean, String?, Any?, Unit>?)?.invoke(isSuccess, message, ur.mData)
            }

            1 -> {
                val state = target as PlayerState
                // The shared PlayerState's busy flag is cleared under its monitor before the
                // result is examined, on success and failure alike.
                synchronized(state) {
                    state.isBusy = false
                }
                if (isSuccess) {
                    val isBusy = CallStateManager.getInstance().isBusy()
                    var bd: Body = source as Body
                    // The checks run in order. A busy call state is reported first. Next, an
                    // orderId found in cancelledOrderIds is reported as a cancel event, with an
                    // empty orderId skipping this check. Only when neither applies does the order
                    // info decide the launch.
                    if (isBusy) {
                        e_2.reportManyUserVideo(state.context as Context, bd.orderId, "busy!! have task" )
                    } else if (!TextUtils.isEmpty(bd.orderId) && (state.cancelledOrderIds as ArrayList<*>).contains(bd.orderId)) {
                        Logger.error("now cancel")
                        e_2.reportManyUserVideo(state.context as Context, bd.orderId, "get cancel event")
                    } else {
                        // The OrderInfoDC is created on first use and stored on the state, so
                        // later results reuse it. When its mData is null, nothing further happens.
                        if (state.orderInfo as OrderInfoDC? == null) {
                            state.orderInfo = OrderInfoDC(state.context as Context)
                        }
                        val info = (state.orderInfo as OrderInfoDC).mData
                        if (info != null) {
                            if (info.isTimeout()) {
                                Logger.error("multi call is timeout")
                            } else if (info.callUser != null && info.doctor != null) {
                                val hearer = HHOverHearer()
                                hearer.uuid = bd.uuid
                                hearer.name = info.callUser!!.name
                                hearer.photourl = info.callUser!!.photourl
                                try {
                                    // the call screen rings with the order's doctor (source 1, as a call back); Accept joins the inviter's room
                                    CallLauncher.launch(state.context as Context, CallBundleBuilder.createVideoBundle(bd.orderId, info.doctor, 1, false))
                                } catch (e: Exception) {
                                    Logger.error(e.message)
                                }
                            } else {
                                Logger.error("can not for new call,info error")
                            }
                        }
                    }
                } else {
                    Logger.error(message)
                }
            }
            2 -> {
                // Here primary holds the earlier order's Body, secondary the Context, and tertiary
                // a DoctorDetailDC created on first use. source is the Body of this event.
                var callback = target as ProtocolCallbackHolder
                var body = source as Body

                if(isSuccess){
                    // While another call is busy, the earlier order is reported with a fixed
                    // action text. This event is then wrapped as a VideoMessageData and passed to
                    // the session's MessageLiveData through h instead of opening the call screen.
                    // Nothing happens when primary is null.
                    if(CallStateManager.getInstance().isBusy()){
                        var primaryBody = callback.primary as Body?

                        if (primaryBody != null) {
                            var orderId = primaryBody.orderId

                            var actionMap = HhSdkUtils.createMap1("有其他视频正在处理,放弃", "action")
                            e_2.reportVideoRecord(callback.secondary as Context?, orderId, actionMap)

                            val orderId2 = body.orderId
                            if(callback.tertiary as DoctorDetailDC? == null){
                                callback.tertiary = DoctorDetailDC(callback.secondary as Context?)
                            }
                            val doctor = (callback.tertiary as DoctorDetailDC).mData
                            var data: VideoMessageData = VideoMessageData(orderId2, doctor)
                            data.uuid = body.uuid
                            data.command = body.command

                            var list: MessageLiveData? = SessionHolder.instance.messageData as MessageLiveData?
                            list?.h(data)
                        }
                    }else{
                        // When not busy, the call screen opens for the primary order's id, so
                        // primary must be non-null on this path.
                        val context = callback.secondary as Context
                        val orderId = (callback.primary as Body).orderId
                        // show video
                        if(callback.tertiary as DoctorDetailDC? == null){
                            callback.tertiary = DoctorDetailDC(context)
                        }
                        val doctor = (callback.tertiary as DoctorDetailDC).mData
                        CallLauncher.launch(context, CallBundleBuilder.createVideoBundle(orderId, doctor, 1, false))

                        // A process-wide MultiCallback is created at most once under the class
                        // lock, and later successes keep the existing one.
                        synchronized(MultiCallback::class.java) { if (MultiCallback.primary == null) MultiCallback.primary = MultiCallback(0) }
                    }
                }else{
                    Toast.makeText(callback.secondary as Context, message, Toast.LENGTH_LONG).show()

                    // On failure the message is toasted and the order is reported, with orderId
                    // left empty when primary is null.
                    var primaryBody = callback.primary as Body?
                    var orderId: String? = ""
                    if (primaryBody != null) {
                        orderId = primaryBody.orderId
                    }

                    var actionMap = HhSdkUtils.createMap1("获取医生信息失败", "action")
                    e_2.reportVideoRecord(callback.secondary as Context?, orderId, actionMap)
                }
            }

            else -> {
                // For any other kind, source is an optional LoginCallback and target a Context. IM
                // login starts only when V2TIMManager has no logged-in user, so a repeated success
                // does not log in again. The callback, if present, is told the outcome either way.
                val cb = source as LoginCallback?
                if (isSuccess) {
                    // make sure the IM helper instance exists
                    TimCallbackHub.getInstance()
                    if (TextUtils.isEmpty(V2TIMManager.getInstance().loginUser)) {
                        TimCallbackHub.getInstance().loginIm(target as Context)
                    }
                    if (cb != null) {
                        cb.onSuccess()
                    }
                } else {
                    if (cb != null) {
                        cb.onFailure(message)
                    }
                }
            }
        }
    }
}
