/*
 * Keeps the state of one video consultation for its activity: who is called, which order, how the
 * call was started, and whether it has been accepted or has ended. It creates the waiting-screen
 * view model and the in-call chat controller lazily and caches them in fields until they are
 * released. Call flow runs from initData through startCall, requestRoomId and
 * updateAcceptUI/onAccept to hangup. Along the way the RTC room (rtcController, cast to
 * CallRoomListener wherever used) is driven, and order records and hang-up reports are queued as
 * requests. As an Observer it also receives doctor call-back messages during a call: it rings,
 * shows a dialog, and tracks the pending call-back in pendingMessage/lastCallOrderId until it is
 * accepted, refused or cancelled.
 */
package app.call

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.camera.CustomCameraListener
import app.call.controller.BaseChatController
import app.call.controller.DelayedTask
import app.call.controller.MobileChatController
import app.call.controller.TvChatController
import app.call.waiting.CallInfoViewBase
import app.call.waiting.DoctorCallController
import app.call.waiting.ExpertCallController
import app.call.waiting.HealthWaitingCall
import app.call.waiting.LineupWaitingCall
import app.call.waiting.WaitingRoomCall
import app.callback.JsonRequestWrapper
import app.callback.ViewHelper
import app.common.CommonUtils
import app.call3.CallEventHandler
import app.compat.RoomIdCallback
import config.AppConfig
import app.function.Action0
import app.host.CallHost
import app.im.ImMessageDispatcher
import app.log.Logger
import app.notification.VideoNotificationImpl
import app.notify.NotifyConfig
import app.progress.UiHelper
import app.rtc.ActionRunnable
import app.rtc.CameraLoopTask
import app.rtc.RtsMessageCallback
import app.rtc.CallRoomListener
import storage.LocalStorage
import app.ui.tasks.TaskRunnable
import app.upload.UploadResultCallback
import app.window.plusStrings
import render.gl.GlUtils
import callback.CallStateManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galmenix.android.sdk.DrawableIds
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.StyleRes
import com.galmenix.android.sdk.config.DeviceType
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.call.CallType
import com.galmenix.android.sdk.module.call.data.CallDC
import com.galmenix.android.sdk.module.call.data.CreateOrderRequest
import com.galmenix.android.sdk.module.call.data.RoomIdDC
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo
import com.galmenix.android.sdk.module.home.HomeActWeb
import com.galmenix.android.sdk.model.HHCaseImageModel
import com.galmenix.android.sdk.module.medicRecord.MRecordInfo
import com.galmenix.android.sdk.module.video.comment.HHCommentDialog
import com.galmenix.android.sdk.module.message.Body
import com.galmenix.android.sdk.module.messageViewModule.VideoMessageData
import com.galmenix.android.sdk.module.realname.widget.RealNameDialog
import com.galmenix.android.sdk.module.rts.RtsManager
import com.galmenix.android.sdk.module.video.VideoAct
import com.galmenix.android.sdk.module.video.data.JoinVideoDC
import com.galmenix.android.sdk.module.video.data.RoomMembersUpdate
import com.galmenix.android.sdk.module.video.data.SendImagesDC
import com.galmenix.android.sdk.module.video.data.SendVideoPdfDC
import com.galmenix.android.sdk.module.video.data.VideoApiRequest
import com.galmenix.android.sdk.module.video.data.entity.CallResult
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView
import com.galmenix.android.sdk.module.video.widget.chat.TVFinishDialog
import com.galmenix.android.sdk.module.video.widget.chat.VideoContainerView
import com.galmenix.android.sdk.tim.CameraMessage
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.tim.TimMessageHandler
import com.galmenix.android.sdk.uikit.widget.dialog.HHBottomCommingCallDialog
import com.galmenix.android.sdk.video.HangupType
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import java.io.Serializable
import app.internal.e_2
import app.internal.f_2
import app.text.ErrorText

/**
 * Both the camera listener for snapshot mode (setSnapshotMode registers it on the camera view) and
 * the observer of incoming VideoMessageData. onChanged casts every value to that type, so it must
 * only be subscribed to such data.
 */
class VideoViewModel(@JvmField val activity: VideoAct) : CustomCameraListener, Observer<Any> {

    /**
     * Order of the current call. It is read by every report, room-id request and finish request.
     * resetState replaces it with a pending call-back's order, and reCall overwrites it.
     */
    @JvmField var orderId: String? = null
    @JvmField var doctorInfo: HHDoctorInfo? = null
    /**
     * Lazily built by getChatView and cached. releaseVideo releases it and clears it; releaseUI
     * only releases it, so the next getChatView returns the same released instance.
     */
    @JvmField var chatView: BaseChatController? = null
    /**
     * Created fresh by every startChatTimer. stopChatTimer clears it, and its existence is the
     * condition for stopChatTimer to report the member count.
     */
    @JvmField var chatTimer: DelayedTask? = null
    @JvmField var timeoutDialog: AlertDialog? = null
    /**
     * Waiting or calling screen chosen in getCallViewModel. cancelCallViewModel releases it and
     * nulls it so that the next call picks a type again from the current fields.
     */
    @JvmField var callViewModel: CallInfoViewBase? = null
    @JvmField var callScene: String? = null
    @JvmField var isScanCall: Boolean = false
    @JvmField var hangupMessage: String? = null
    @JvmField var rtcController: CallHost? = null
    /**
     * True from updateAcceptUI until releaseVideo or reCall. While it is set, an incoming
     * call-back also plays the calling music, and sendFinishOnly reports videoTime instead of 0.
     */
    @JvmField var isAccepted: Boolean = false

    /**
     * Elapsed call time. startChatTimer hands it to the timer as its starting value, and
     * sendFinishOnly sends it divided by 1000, then zeroes it.
     */
    @JvmField var videoTime: Long = 0L
    @JvmField var isCallEnded: Boolean = false
    /**
     * How the call was started, read from the bundle. 0 marks a direct call, 2 an invited call and
     * 3 a call from a room (3 also selects the health waiting screen). Sources 4 and 5 request a
     * room id straight away in startCall. resetState sets it to 1.
     */
    @JvmField var callSource: Int = 0
    /**
     * One-shot flag. createCallRequest turns it into type -1 and then always clears it, even when
     * no request is built.
     */
    @JvmField var waitingFlag = false
    @JvmField var isDirectCall = false
    /**
     * Activity reference used for UI work. releaseUI nulls it, which makes later updateAcceptUI
     * and hangup calls skip their activity work, and makes the `!!` reads in releaseVideo,
     * onAccept and updateDoctorInfo throw.
     */
    @JvmField var videoAct: VideoAct? = null
    @JvmField var roomIdData: RoomIdDC? = null
    @JvmField var realNameDialog: RealNameDialog? = null
    @JvmField var hangupReason: String? = null
    @JvmField var isAudioOnly = false
    @JvmField var isFrontCamera = true
    @JvmField var isSnapshotting = false
    @JvmField var joinVideo: JoinVideoDC? = null
    @JvmField var isInvitedCall = false
    @JvmField var isFromRoom = false
    @JvmField var sendImages: SendImagesDC? = null
    @JvmField var isWaitingRoom: Boolean = false
    /**
     * Call type and member id taken from the bundle in initData. While it is null,
     * createCallRequest returns null.
     */
    @JvmField var callParams: UploadProgress? = null
    @JvmField var isCallTypeAll: Boolean = false

    /**
     * Call-back message currently ringing. Only one is kept: a newer call-back for another order
     * rejects this one first.
     */
    @JvmField var pendingMessage: VideoMessageData? = null
    @JvmField var incomingCallDialog: HHBottomCommingCallDialog? = null
    /**
     * Order id of the ringing call-back. A "cancel" message closes the dialog only when its order
     * id equals this value.
     */
    @JvmField var lastCallOrderId: String? = null
    /**
     * Posted on mainHandler elsewhere. cancelTimeout removes it, so the same instance must be the
     * one that was posted.
     */
    @JvmField val timeoutTask = ActionRunnable(this, 5)
    @JvmField val mainHandler = Handler(activity.mainLooper)

    @JvmField var membersUpdate: RoomMembersUpdate? = null
    @JvmField val uiHelper: UiHelper = UiHelper()

    @JvmField val callEventListener: HeadphoneReceiver = HeadphoneReceiver(this)

    init {
        AppConfig.debug
        // Starts from the global default. hangup resets that default to false, and initData may
        // override this value from the bundle.
        isAudioOnly = AppConfig.audioOnlyDefault
    }

    /**
     * Tears down the in-call UI without leaving the activity. It clears the accepted and waiting
     * state, drops the waiting view model, releases the chat controller and recorder, and detaches
     * the controller and camera views from the video view. The camera view is removed from its
     * parent before the field is nulled, so the view is not left attached to the layout.
     */
    fun releaseVideo() {
        isAccepted = false
        cancelCallViewModel()
        isWaitingRoom = false
        chatView?.apply { release(); chatView = null }
        // Requires a live activity reference; after releaseUI this throws.
        val act = videoAct!!
        val recorder = act.recorderHelper
        if (recorder != null) {
            recorder.release()
            act.recorderHelper = null
        }
        val chatVideoView = act.chatVideoView
        // The controller view is removed directly from chatVideoView, while the camera view is
        // removed from whatever parent it currently has, because it may have been moved elsewhere.
        chatVideoView.removeView(chatVideoView.controllerView)
        val snapshotView = chatVideoView.cameraView
        if (snapshotView != null && snapshotView.parent != null) {
            (chatVideoView.cameraView.parent as ViewGroup).removeView(chatVideoView.cameraView)
        }
        chatVideoView.cameraView = null
        chatVideoView.controllerView = null
    }

    /**
     * Detaches this session from the activity's UI. It drops videoAct, unlinks the timer's
     * controller so pending ticks no longer reach it, and releases both cached controllers and the
     * real-name dialog. The caches stay set; releaseVideo and cancelCallViewModel are the methods
     * that null them.
     */
    fun releaseUI() {
        Logger.debug("VideoViewModel releaseUI")
        videoAct = null
        // Only the link from the timer back is cut; the timer stays posted until stopChatTimer
        // removes its task.
        chatTimer?.controller = null
        callViewModel?.apply { release() }
        chatView?.apply { release() }
        closeRealNameDialog()
        TVFinishDialog.STATE_IDLE
    }

    /**
     * Each call of getCallViewModel after this builds a new screen from the current doctorInfo,
     * callSource and isWaitingRoom.
     */
    fun cancelCallViewModel() {
        isWaitingRoom = false
        callViewModel?.release()
        callViewModel = null
    }

    /**
     * Sends a medical record for the current order. With no PDF page images, the record goes
     * through the cached SendImagesDC as photos. Otherwise the pages are uploaded as a PDF with
     * type 20 and a fixed title, and the callback receives both the images and the record.
     */
    fun sendRecords(info: MRecordInfo, prePdfImages: ArrayList<HHCaseImageModel>) {
        if (prePdfImages.isEmpty()) {
            getSendImages().sendPhotos(orderId, info, CallMessageHandler(this, 1))
        } else {
            val params = HhSdkUtils.createMap3("type", 20, "orderId", orderId, "title", "pdf资料")
            SendVideoPdfDC(activity).sendPdfs(params, prePdfImages, CallbackAction(this, prePdfImages, info, 0))
        }
    }

    /**
     * Requires result.question to be set, because its id is read with `!!`. The evaluation page
     * and the hang-up happen only when the sheet is dismissed, not when this method returns.
     */
    fun openEvaluation(result: CallResult) {
        val ordId = orderId
        // The result carries the current order id. The comment sheet asks the result's question
        // and sends what it collects about that order; once it has shown its result and closed,
        // the test or production page (chosen by AppConfig.devMode, with "?orderId=" and the id
        // appended) opens and the call is hung up.
        result.orderId = ordId
        val sheet = HHCommentDialog(activity, ordId)
        sheet.questionId = result.question!!.id
        sheet.dismissListener = HHCommentDialog.DismissListener {
            val base = if (AppConfig.devMode) "https://test.vendor.example/web_mobile/evaluation/home.html" else "https://sec.vendor.example/web_mobile/evaluation/home.html"
            SDKRoute.browser(activity, StringBuilder().append(base).append("?orderId=").append(ordId).toString())
            hangup()
        }
        sheet.show()
    }

    /**
     * Picks the waiting screen once and caches it. Source 3 always gets the health waiting screen;
     * with no doctor the lineup screen is used. A doctor whose serviceTypeStatus is "zhuanke" gets
     * the expert screen even in a waiting room. Otherwise isWaitingRoom selects the waiting-room
     * screen, and the remaining case gets the doctor calling screen. Example: source 1, a doctor
     * with another status and isWaitingRoom true yields WaitingRoomCall.
     */
    fun getCallViewModel(): CallInfoViewBase {
        if (callViewModel == null) {
            val doc = doctorInfo
            val stage = callSource
            val isWaiting = isWaitingRoom
            Logger.info("getCallVM doctorInfo - " + doc)
            val ginstance: CallInfoViewBase = if (stage == 3) {
                CallInfoViewBase.toCallInfo(doc)
                // The health screen starts with no begin time and a fresh countdown task bound to
                // itself; its Handler uses the current thread's looper.
                HealthWaitingCall(activity).apply {
                    pendingText = null
                    beginTimeMillis = 0L
                    handler = Handler()
                    beginTimeText = null
                    countDownTask = TaskRunnable(this, 5)
                }
            } else {
                if (doc == null) {
                    LineupWaitingCall(activity)
                } else {
                    Logger.info("getCallVM doctorInfo - workyear" + doc.workyear)
                    Logger.info("getCallVM doctorInfo - rate" + doc.rate)
                    // This status check comes before the waiting-room check, so an expert doctor
                    // never gets the waiting-room screen.
                    if (TextUtils.equals(doc.serviceTypeStatus, "zhuanke")) {
                        val doctorCallInfo = CallInfoViewBase.toCallInfo(doc)
                        ExpertCallController(activity).apply { callInfo = doctorCallInfo }
                    } else if (isWaiting) {
                        val doctorCallInfo = CallInfoViewBase.toCallInfo(doc)
                        WaitingRoomCall(activity).apply {
                            callInfo = doctorCallInfo
                        }
                    } else {
                        val doctorCallInfo = CallInfoViewBase.toCallInfo(doc)
                        // Marked as caller only when the call is direct (source 0).
                        DoctorCallController(activity).apply {
                            isCaller = true
                            isCaller = stage == 0
                            callInfo = doctorCallInfo
                        }
                    }
                }
            }
            // The chosen screen gets this session back before it is cached.
            ginstance.session = this
            callViewModel = ginstance
        }
        return callViewModel!!
    }

    /**
     * Builds the chat controller once: the TV controller when AppConfig.devMode is true, otherwise
     * the mobile controller with its own loading helper and the current callSource. A missing
     * device type is first set to NORMAL so the log line can read its name. On every call, not
     * only the first, a transfer call marks the controller as expert.
     */
    fun getChatView(): BaseChatController {
        if (chatView == null) {
            val builder = StringBuilder("DeviceType:")
            if (AppConfig.deviceType == null) {
                AppConfig.deviceType = DeviceType.NORMAL
            }
            Logger.debug(builder.append(AppConfig.deviceType.name).toString())
            val isTV = AppConfig.devMode || AppConfig.devMode
            val stage = callSource
            val baseChatController = if (isTV) TvChatController(activity) else MobileChatController(activity).apply {
                loadingHelper = UiHelper()
                this.stage = stage
            }
            chatView = baseChatController.apply { session = this@VideoViewModel }
        }
        if (isTransferCall()) {
            chatView!!.isExpert = true
        }
        return chatView!!
    }

    /**
     * Builds the order-creation request from callParams. A positive member id creates a call for
     * that member; a member id of 0 or less creates one by call type. The type argument is -1 when
     * waitingFlag was set and 0 otherwise. Example: memberId 0 with callType taken from the bundle
     * gives CallDC.createForType(callType, 0, false).
     */
    fun createCallRequest(): CreateOrderRequest? {
        val params = callParams
        val request: CreateOrderRequest?
        if (params != null) {
            val type = if (waitingFlag) -1 else 0
            val memberId = params.memberId
            request = if (memberId > 0L) CallDC.create(memberId, "", type, false) else CallDC.createForType(params.callType, type, false)
        } else {
            request = null
        }
        waitingFlag = false
        return request
    }

    /**
     * Starts dialing once a room controller exists; without one nothing happens. Calling music
     * plays except for transfer calls, room calls and sources 4 and 5. A direct call needs a
     * doctor with a login, and in a waiting room it stops there without a room request. Invited
     * calls mark the signal as sent and then request the room. Room calls and sources 4/5 request
     * directly. Any other source only shows the local preview and waits for the other side.
     */
    fun startCall() {
        val rtcController = rtcController ?: return
        if (!isTransferCall() && !isFromRoom && callSource != 4 && callSource != 5) {
            (rtcController as CallRoomListener).playCallingMusic(true)
        }
        if (isDirectCall) {
            val doctor = doctorInfo
            // Without a doctor login a direct call cannot be addressed, so the method returns
            // after the music has already started.
            if (doctor == null || doctor.login == null) return
            if (isWaitingRoom) {
                return
            } else {
                requestRoomId(callSource)
            }
        } else if (isInvitedCall) {
            (rtcController as CallRoomListener).signalSent = true
            requestRoomId(callSource)
        } else {
            if (isFromRoom || callSource == 4 || callSource == 5) {
                requestRoomId(callSource)
            } else {
                Logger.info("mRTC.waitAccept() ")
                (rtcController as CallRoomListener).showLocalPreview()
            }
        }
    }

    /**
     * A transfer call is one to a doctor whose serviceTypeStatus is "zhuanke", or any invited
     * call.
     */
    fun isTransferCall(): Boolean {
        return (doctorInfo != null && TextUtils.equals(doctorInfo!!.serviceTypeStatus, "zhuanke")) || isInvitedCall
    }

    /**
     * Handles call-back signalling while a call is open. A "call" for a different order than the
     * current one starts ringing and shows the incoming dialog. A "call" for the current order is
     * ignored. A "cancel" only matters when it names the ringing call-back.
     */
    override fun onChanged(data: Any) {
        val message = data as VideoMessageData
        if (TextUtils.equals(message.command, "call") && !TextUtils.equals(message.orderId, orderId)) {
            val previous = pendingMessage
            // A second call-back replaces the first: the first one's uuid and order id are put on
            // the room's signaling object and sent, then the ringing state is cleared, before the
            // new message is stored.
            if (previous != null) {
                e_2.reportVideoRecord(activity, previous.orderId, HhSdkUtils.createMap2("action", "收到新回拨 故挂断", "new orderID", message.orderId))
                val rtc = rtcController
                if (rtc != null) {
                    val pending = pendingMessage!!
                    val uuid = pending.uuid
                    val pendingOrderId = pending.orderId
                    val rejectSignal = (rtc as CallRoomListener).signaling
                    rejectSignal.uuid = uuid
                    rejectSignal.orderId = pendingOrderId
                    rejectSignal.send()
                }
                resetIncomingCall()
            }
            lastCallOrderId = message.orderId
            pendingMessage = message
            val rtc = rtcController
            // During an accepted call the calling music is started again as the ring tone for the
            // call-back.
            if (rtc != null && isAccepted) {
                (rtc as CallRoomListener).playCallingMusic(true)
            }
            // The vibrator is looked up once and kept in a shared static field; the same lazy
            // lookup is repeated in resetIncomingCall and hangup.
            if (ViewHelper.vibrator == null) {
                ViewHelper.vibrator = activity.getSystemService("vibrator") as Vibrator?
            }
            val vibrator = ViewHelper.vibrator
            if (vibrator != null && vibrator.hasVibrator()) {
                // Waveform timings alternate off and on: 0 ms off, 200 ms on, 500 ms off, 500 ms
                // on. Repeat index 0 loops this 1200 ms cycle until the vibrator is cancelled.
                val pattern = longArrayOf(0, 200, 500, 500)
                ViewHelper.vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
            }
            val docInfo = message.doctorInfo!!
            val url = docInfo.photourl
            // The title is the doctor's name, with a suffix when the doctor is an expert.
            val docTitle = plusStrings(docInfo.name, (if (docInfo.isExportDoctor()) "专家" else ""))
            // The dialog's buttons are routed to this handler, which is given the session and the
            // message.
            val messageListener = TimMessageHandler(this, message, 1)
            HHBottomCommingCallDialog(activity, StyleRes.HHUI_BottomDialog).apply {
                setContentView(LayoutRes.dialog_comming)
                userName?.let { it.text = docTitle }
                if (userIcon != null) {
                    Glide.with(context).load(url).apply(RequestOptions().placeholder(DrawableIds.hh_chat_default_icon)).into(userIcon)
                }
                callHandler = messageListener
                incomingCallDialog = this
                show()
            }
            e_2.logEvent(activity, "video_callback_show", HhSdkUtils.createMap2("orderId", orderId, "callbackOrderId", message.orderId))
            val content = activity.getString(StringResIds.hh_video_callback_show)
            e_2.reportVideoRecord(activity, orderId, HhSdkUtils.createMap1(orderId, content))
            return
        } else if (TextUtils.equals(message.command, "cancel")) {
            Logger.info("coming command cancel " + lastCallOrderId + " cancel OrderId - " + message.orderId)
            // A cancel for an order that is not ringing, including one after the ringing was
            // already reset, is ignored.
            if (TextUtils.equals(message.orderId, lastCallOrderId)) {
                UiHelper.showToastText(activity, activity.resources.getString(StringResIds.hh_coming_cancel))
                resetIncomingCall()
            }
        }
    }

    /**
     * Ends ringing for a call-back: it clears both pending fields, stops the music only for an
     * accepted call, cancels the vibration and dismisses the dialog. callbackInfo becomes null
     * once the dialog is gone.
     */
    fun resetIncomingCall() {
        lastCallOrderId = null
        pendingMessage = null
        if (rtcController != null && isAccepted) (rtcController as CallRoomListener).playCallingMusic(false)
        if (ViewHelper.vibrator == null) {
            ViewHelper.vibrator = activity.getSystemService("vibrator") as Vibrator?
        }
        val vibrator = ViewHelper.vibrator
        if (vibrator != null) vibrator.cancel()
        if (incomingCallDialog != null) {
            incomingCallDialog!!.dismiss()
            incomingCallDialog = null
        }
    }

    /**
     * Prepares the room for a different call. It stops and removes each remote video view, empties
     * the member list and the remote view map, and returns the flags to source 1 with no direct,
     * invited or room mode. A pending call-back's doctor and order then become the session's own,
     * and the pending message is dropped.
     */
    fun resetState() {
        val rtcController = rtcController
        if (rtcController != null) {
            val controller = rtcController as CallRoomListener
            controller.members.clear()
            val videoViews = controller.videoViews
            val remoteViews = videoViews.remoteViews
            // The views are removed during iteration and the map is cleared only afterwards, so
            // the map is not modified while it is iterated.
            val iterator = remoteViews.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                TRTCCloud.sharedInstance(videoViews.activity).stopRemoteView(key, 0)
                videoViews.remoteContainer.removeView(remoteViews[key] as View?)
            }
            remoteViews.clear()
        }
        callSource = 1
        isDirectCall = false
        isInvitedCall = false
        isFromRoom = false
        val message = pendingMessage
        if (message != null) {
            // Copied before pendingMessage is nulled below; afterwards nothing else holds the
            // call-back's doctor and order.
            doctorInfo = message.doctorInfo
            orderId = message.orderId
        }
        isCallEnded = false
        pendingMessage = null
    }

    /**
     * Accepting is reported in two independent steps. The room id for source 1 is requested first,
     * even when no order id is known. The accept status is sent only when an order id exists.
     */
    fun notifyAccept() {
        requestRoomId(1)
        val ordId = orderId
        if (TextUtils.isEmpty(ordId)) return
        val request = VideoApiRequest(HhSdkUtils.createMap2("orderId", ordId, "status", "accept"), null, 14)
        ViewHelper.getImInstance(activity).add(JsonRequestWrapper(request, null, null))
    }

    /**
     * Attaches or detaches message routing for the call. With a room, registering sets the room's
     * message callback on the shared message handler, and unregistering clears it inside a try so
     * a failure is only logged. Registering also makes a new handler the dispatcher's target.
     */
    fun registerNetCallObserver(register: Boolean) {
        val rtcController = rtcController
        if (rtcController != null) {
            val controller = rtcController as CallRoomListener
            Logger.debug("TRTC registerNetCallObserver register is" + register)
            val rtcActivity = controller.activity
            if (register) {
                TimMessageHandler.getInstance(rtcActivity).holder = RtsMessageCallback(controller)
            } else {
                Logger.debug("TRTC clear NewMessage listener")
                val messageHandler = TimMessageHandler.getInstance(rtcActivity)
                try {
                    messageHandler.holder = null
                    f_2.sendLog(messageHandler.payload as Context, HhSdkUtils.createMap1("NewMessage clearListener", "Action"))
                } catch (e: Exception) {
                    Logger.debug(ErrorText.format(e, StringBuilder("NewMessage clearListener is Error:")))
                }
            }
        }
        NotifyConfig.mode
        if (register) {
            val dispatcher = ImMessageDispatcher.getInstance()
            val callback = CallMessageHandler(this, 2)
            dispatcher.target = callback
            // A message queued on the dispatcher before any target existed is delivered to the new
            // handler at once; its slot is then cleared so it is not delivered twice.
            val pending = dispatcher.owner as ImMessageDispatcher?
            if (pending != null) {
                callback.dataReceive(pending.target as Body?, pending.owner as String?)
                dispatcher.owner = null
            }
            ImMessageDispatcher.getInstance()
        } else {
            // Unregistering only clears the target, so later messages have nowhere to go until the
            // next register.
            ImMessageDispatcher.getInstance().target = null
        }
    }

    /**
     * Connects the layout containers to the room's video views. It needs both a room and its video
     * views, otherwise it returns before touching anything. The local preview gets a new cloud
     * video view keyed by this device's uuid. The snapshot camera view, when the chat controller
     * provides one, gets a second such view.
     */
    fun initRender(localBig: FrameLayout?, remoteBig: FrameLayout?, remoteSmall: VideoContainerView?, videoFrame: FrameLayout?) {
        val controller = rtcController ?: return
        val videoViews = (controller as CallRoomListener).videoViews ?: return
        // This also builds the chat controller if it did not exist yet.
        val view = getChatView().createCameraView()
        Logger.debug("initRender  localBig " + view)
        videoViews.previewContainer = localBig
        videoViews.localContainer = videoFrame
        Logger.info("initRender  local " + localBig)
        val rtcActivity = videoViews.activity
        if (videoViews.previewContainer != null) {
            val localView = TXCloudVideoView(rtcActivity)
            videoViews.localView = localView
            localView.setUserId(CommonUtils.getUuid(rtcActivity))
            // Index 0 puts the video view beneath
            // any existing children of the container.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            videoViews.previewContainer.addView(videoViews.localView, 0, params)
        }
        videoViews.addLocalView()
        if (view != null) {
            val cameraRenderView = TXCloudVideoView(rtcActivity)
            videoViews.cameraRenderView = cameraRenderView
            cameraRenderView.setUserId(CommonUtils.getUuid(rtcActivity))
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            view.addView(videoViews.cameraRenderView, 0, params)
        }
        // Null containers leave the previous remote containers in place instead of clearing them.
        if (remoteBig != null) {
            videoViews.mainContainer = remoteBig
        }
        if (remoteSmall != null) {
            videoViews.remoteContainer = remoteSmall
        }
    }

    /**
     * Stops the timeout: it dismisses the timeout dialog and removes the pending timeoutTask. Each
     * step has its own try, so a failing dismiss still lets the callback removal run.
     */
    fun cancelTimeout() {
        try {
            try {
                // The dialog is touched only while the activity is not destroyed; in that case the
                // field keeps its reference.
                if (!e_2.isActivityDestroyed(activity)) {
                    val dialog = timeoutDialog
                    if (dialog != null && dialog.isShowing) {
                        timeoutDialog!!.dismiss()
                        timeoutDialog = null
                    }
                }
            } catch (e: Exception) {
                Logger.debug(e.message)
            }
            mainHandler.removeCallbacks(timeoutTask)
        } catch (e: Exception) {
            Logger.debug(ErrorText.format(e, StringBuilder("cancelTimeout e:")))
        }
    }

    /**
     * The dialog reference is kept after dismissing, so a second call dismisses it again.
     */
    fun closeRealNameDialog() {
        try {
            val dialog = realNameDialog
            if (dialog != null) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            Logger.debug(ErrorText.format(e, StringBuilder("closeRealNameDialog error:")))
        }
    }

    /**
     * Switches the activity from the calling screen to the chat screen and marks the call
     * accepted. The view switch happens only when the calling, chat and wait-expert views all
     * exist. Then the local previews are sized, the chat controller is attached and given the
     * recorder's upload session, and rendering is bound to the containers. The chat controller is
     * started and the call prepared even without an activity.
     */
    fun updateAcceptUI() {
        val videoAct = videoAct
        if (videoAct != null) {
            Logger.debug("onUpdateAcceptUI")
            if (videoAct.callingView != null && videoAct.chatVideoView != null && videoAct.waitExpertView != null) {
                val localPreviewView = videoAct.localPreviewView
                if (localPreviewView != null) {
                    HhSdkUtils.applyLocalPreviewSize(videoAct, localPreviewView, false)
                }
                val localCallView = videoAct.localCallView
                if (localCallView != null) {
                    HhSdkUtils.applyLocalPreviewSize(videoAct, localCallView, false)
                }
                if (videoAct.callingView != null && videoAct.chatVideoView != null) {
                    val waitExpertView = videoAct.waitExpertView
                    if (waitExpertView != null) {
                        waitExpertView.setVisibility(View.GONE)
                        videoAct.callingView.setVisibility(View.GONE)
                        videoAct.chatVideoView.setVisibility(View.VISIBLE)
                        videoAct.localCallView.setVisibility(View.GONE)
                        videoAct.hintView.setVisibility(View.GONE)
                        videoAct.chatVideoView.attachControllerView(videoAct.getSession().getChatView())
                        videoAct.attachLocalViewToCallView()
                        videoAct.getSession().getChatView().onRecordChanged(videoAct.getRecorder().getUploadSession())
                    }
                }
                // initRender runs after the controller view is attached, because it asks the chat
                // controller for the camera view it fills.
                videoAct.getSession().initRender(videoAct.localPreviewView.getVideoFrame(), videoAct.chatVideoView.getRemoteParent(), videoAct.localContainer, videoAct.localCallView.getVideoFrame())
                videoAct.rtsController.id = videoAct.getSession().orderId
                val translateView = videoAct.chatVideoView.getTranslateView()
                AppConfig.debug
                translateView.setRawShow(true)
            }
        }
        // Getting the controller here may build it when the activity branch above did not run.
        getChatView().onStart()
        // Set before prepareCall, so ringing for call-backs and the finish report already treat
        // the call as accepted.
        isAccepted = true
        val videoAct1 = this.videoAct
        if (videoAct1 != null) {
            val chatVideoView = videoAct1.chatVideoView
            if (chatVideoView != null) {
                val tipView = chatVideoView.chatTipView
                if (tipView != null) {
                    val connectStr = chatVideoView.getContext().getString(StringResIds.hh_video_connect_str)
                    tipView.reset()
                    tipView.setVisibility(View.VISIBLE)
                    tipView.tips.setText(connectStr)
                }
            }
        }
        // The waiting screen's wait stops once the connect tip is shown.
        if (callViewModel != null) callViewModel!!.stopWait()
        if (getChatView() != null) {
            getChatView().prepareCall()
        }
    }

    /**
     * Loads the call description from the launch bundle; a null bundle leaves all fields as they
     * were. Source 0, 2 and 3 set the direct, invited and room flags, and no more than one of them
     * can be set. The room's chat id is taken only when a room already exists and the call is not
     * direct, so the room controller must be set before this runs.
     */
    fun initData(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        orderId = bundle.getString("hh_video_order_id")
        isWaitingRoom = bundle.getBoolean("hh_video_waiting_room", false)
        val serializable: Serializable? = bundle.getSerializable("hh_video_doctor")
        if (serializable != null) {
            doctorInfo = serializable as HHDoctorInfo
        }
        callSource = bundle.getInt("hh_video_source", 0)
        callScene = bundle.getString("hh_video_call_scene", null)
        isScanCall = bundle.getBoolean("hh_video_is_scan_call", false)
        Logger.info(" isScanCall - " + isScanCall)
        val source = callSource
        isDirectCall = source == 0
        isInvitedCall = source == 2
        isFromRoom = source == 3
        // The bundle value overrides the default from AppConfig.audioOnlyDefault set in init.
        isAudioOnly = bundle.getBoolean("hh_video_camera_state", isAudioOnly)
        // Without the extras the call type falls back to CallType.all and the member id to 0.
        // createCallRequest then builds by type rather than by member.
        val params = UploadProgress()
        val all = CallType.all
        params.callType = all.code
        params.callType = bundle.getInt("hh_video_call_type", all.code)
        params.memberId = bundle.getLong("hh_video_member_id")
        callParams = params
        val rtc = rtcController
        if (rtc != null && !isDirectCall) {
            val chatId = bundle.getString("hh_video_chat_id")
            val controller = rtc as CallRoomListener
            if (!TextUtils.isEmpty(chatId)) {
                controller.chatId = chatId
            }
        }
        // Visibility of the chat controls follows the audio-only flag, and this also builds the
        // chat controller.
        getChatView().setControllerVisible(isAudioOnly)
        val audioManager = activity.getSystemService("audio") as AudioManager?
        // 3/4/8/22: wired headset, wired headphones, Bluetooth A2DP, USB headset
        var hasHeadphone = false
        if (audioManager != null) {
            // The flag 2 is AudioManager.GET_DEVICES_OUTPUTS, so only output devices are checked,
            // and the loop stops at the first match.
            for (info in audioManager.getDevices(2)) {
                if (info.type == 3 || info.type == 8 || info.type == 22 || info.type == 4) {
                    hasHeadphone = true
                    break
                }
            }
        }
        Logger.debug("headPhoneHint:" + hasHeadphone)
        val ordId = orderId
        val state = activity.getString(StringResIds.hh_headphone_state)
        // Whether a headphone was found is recorded for the order, and a toast is shown only when
        // AppConfig.showHeadPhone is also enabled.
        e_2.reportVideoRecord(activity, ordId, HhSdkUtils.createMap1(activity.getString(if (hasHeadphone) StringResIds.hh_headphone_state_head else StringResIds.hh_headphone_state_head_no), state))
        if (AppConfig.showHeadPhone && hasHeadphone) {
            UiHelper.showToastResId(activity, StringResIds.hh_tip_headphone)
        }
    }

    /**
     * Invited calls skip the accept UI switch here. Audio-only calls show the doctor panel over
     * the local preview with an empty name. Video calls hide both audio panels. Both branches need
     * a live activity.
     */
    fun onAccept() {
        Logger.info("onAccept")
        if (!isInvitedCall) {
            updateAcceptUI()
        }
        if (isAudioOnly) {
            val videoAct = videoAct!!
            videoAct.showDoctorInfo()
            val localPreviewView = videoAct.localPreviewView
            localPreviewView.audioLayout.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(null)) {
                CommonUtils.loadRoundedImageUrl(localPreviewView.getContext(), localPreviewView.avatarView, null)
            }
            localPreviewView.nameView.setText("")
        } else {
            val videoAct = videoAct!!
            videoAct.localPreviewView.audioLayout.setVisibility(View.GONE)
            val audioContainer = videoAct.chatVideoView.audioContainer
            if (audioContainer != null) {
                audioContainer.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Replaces the doctor, redraws the audio panel for audio-only calls, and shows the invite
     * control on the mobile controller for invited calls.
     */
    fun updateDoctorInfo(info: HHDoctorInfo?) {
        doctorInfo = info
        if (isAudioOnly) {
            val videoAct = videoAct!!
            videoAct.showDoctorInfo()
            val localPreviewView = videoAct.localPreviewView
            localPreviewView.audioLayout.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(null)) {
                CommonUtils.loadRoundedImageUrl(localPreviewView.getContext(), localPreviewView.avatarView, null)
            }
            localPreviewView.nameView.setText("")
        }
        if (isInvitedCall && getChatView().createChatView() is MobileControllerView) {
            (getChatView().createChatView() as MobileControllerView).setInviteShow(true)
        }
    }

    /**
     * With a room, the reason goes to the room (only when non-empty) and the room cancels the
     * call. Without a room, the hang-up is reported with the reason or the default text, and the
     * session is torn down directly.
     */
    fun hangupWithReason(reason: String?) {
        val rtcController = rtcController
        if (rtcController != null) {
            val controller = rtcController as CallRoomListener
            if (!TextUtils.isEmpty(reason)) controller.hangupReason = reason
            controller.cancelCall(false)
        } else {
            reportHangup(if (TextUtils.isEmpty(reason)) "正常挂断" else reason)
            hangup()
        }
        CallStateManager.getInstance().reset()
    }

    /**
     * Queues the finish request for the current order, type 6 like sendFinishOnly. videoTime is
     * always sent as 0 and channelId as "0". An empty order id is sent as "NULL", and an empty
     * reason as the default reason text.
     */
    fun reportHangup(reason: String?) {
        val ordId = orderId
        val finalOrder = if (TextUtils.isEmpty(ordId)) "NULL" else ordId
        TextUtils.isEmpty(null)
        val safeReason = if (TextUtils.isEmpty(reason)) "正常挂断" else reason
        val safeChannel = if (TextUtils.isEmpty(null)) "0" else null
        val params = HhSdkUtils.createMap4("orderId", finalOrder, "videoTime", 0, "reason", safeReason, "channelId", safeChannel)
        val request = VideoApiRequest(params, null, 6)
        ViewHelper.getImInstance(activity).add(JsonRequestWrapper(request, null, null))
    }

    /**
     * Restarts the call clock. Any existing timer has its task removed and is replaced by a new
     * one on the main looper, with a new handler as its controller. The timer starts from the
     * current videoTime, so a restart continues from the elapsed time instead of zero. The first
     * tick is posted 1000 ms later.
     */
    fun startChatTimer() {
        if (chatTimer != null) {
            chatTimer!!.handler?.removeCallbacks(chatTimer!!.task)
            chatTimer = null
        }
        if (chatTimer == null) {
            val controller = CallMessageHandler(this, 3)
            val delayedTask = DelayedTask()
            delayedTask.task = TaskRunnable(delayedTask, 6)
            delayedTask.controller = controller
            delayedTask.handler = Handler(activity.mainLooper)
            chatTimer = delayedTask
        }
        Logger.debug("ChatTimer:start:" + System.currentTimeMillis())
        val timer = chatTimer!!
        val time = videoTime
        try {
            val handler = timer.handler
            if (handler != null) {
                handler.removeCallbacks(timer.task)
            }
            timer.delayMs = time
            // Errors while posting are only logged, which leaves chatTimer set but not running.
            timer.handler.postDelayed(timer.task, 1000L)
        } catch (e: Exception) {
            Logger.debug(e.message)
        }
    }

    /**
     * Stops the clock and reports the hang-up to the room members update, but only when a timer
     * was running. The count sent is the room's online count minus one. Example: 3 online gives 2.
     * This branch needs a room controller, since it casts it to read the count.
     */
    fun stopChatTimer() {
        Logger.debug("ChatTimer:stop:" + System.currentTimeMillis())
        val timer = chatTimer
        if (timer != null) {
            val handler = timer.handler
            if (handler != null) {
                handler.removeCallbacks(timer.task)
            }
            chatTimer = null
            if (membersUpdate == null) membersUpdate = RoomMembersUpdate(activity)
            val currentValue = HhSdkUtils.getProductId()
            val count = (rtcController as CallRoomListener).onlineCount - 1
            membersUpdate!!.updateHangup(currentValue, orderId, count, null)
        }
    }

    /**
     * Reports an RTC error and ends the call. A few known codes map to fixed message text shown
     * with the code appended, for example "<text>:(-1301)". Any other code uses the string
     * resource formatted with the code. The error is then recorded and signalled to CommonUtils,
     * and hangup runs.
     */
    fun onCallError(code: Long) {
        var s: String?
        if (code == -1301L) s = "摄像头打开失败，请检查摄像头或者重启重试"
        else if (code == -1314L) s = "没有权限启用摄像头，请检查权限"
        else if (code == -1316L) s = "摄像头被占用，打开失败"
        else if (code == -1302L) s = "麦克风打开失败"
        else if (code == -3308L) s = "请求失败，请检查网络"
        else if (code == -3301L) s = "视频失败，请检查网络"
        else if (code == -3320L) s = "签名不正确"
        else s = null
        if (TextUtils.isEmpty(s)) {
            val hhVideoChatErrorTips = activity.getString(StringResIds.hh_av_chat_error_tips, code.toString())
            UiHelper.showToast(activity, hhVideoChatErrorTips)
        } else {
            UiHelper.showToast(activity, "$s:($code)")
        }
        e_2.reportVideoRecord(activity, orderId, HhSdkUtils.createMap1(code, "视频出错"))
        CommonUtils.notifyFailure(code)
        hangup()
    }

    /**
     * The remote video has arrived, so the connecting tip is hidden and the remote loading state
     * is set.
     */
    fun onRemoteLoaded() {
        Logger.debug("RTC Listener:onLoadRemote")
        videoAct?.chatVideoView?.chatTipView?.hide()
        videoAct?.updateRemoteLoading(true)
    }

    /**
     * User-initiated hang-up: it sets the reason, and with a room dismisses its progress and exits
     * the room with HANGUP. The rest of the teardown goes through the room's exit. Without a room
     * only the reason changes.
     */
    fun hangupByUser() {
        hangupReason = "主动挂断"
        if (videoAct != null && AppConfig.devMode) {
            videoAct!!.updateRemoteLoading(false)
        }
        val rtcController = rtcController
        if (rtcController != null) {
            val controller = rtcController as CallRoomListener
            controller.tipNotifier.dismissProgress(controller.activity)
            controller.exitRoomWithHangup(HangupType.HANGUP)
        }
    }

    /**
     * Full teardown of a call, ending with finishing the activity. Ringing and vibration stop
     * every time. Everything else runs only while videoAct is set, and releaseUI below clears it,
     * so a second hangup does only the ringing part.
     */
    fun hangup() {
        AppConfig.audioOnlyDefault = false
        e_2.isActivityDestroyed(activity)
        if (rtcController != null) {
            (rtcController as CallRoomListener).playCallingMusic(false)
        }
        if (ViewHelper.vibrator == null) {
            ViewHelper.vibrator = activity.getSystemService("vibrator") as Vibrator?
        }
        val vibrator = ViewHelper.vibrator
        if (vibrator != null) vibrator.cancel()
        val videoAct = videoAct
        if (videoAct != null) {
            val currentSession = videoAct.session
            val orderId = currentSession.orderId
            // Transfer calls count as 0 online, so their order is never kept as unfinished.
            val onlineCount = if (currentSession.isTransferCall()) 0 else (videoAct.getRtcController() as CallRoomListener).onlineCount
            CallStateManager.getInstance().reset()
            val notification = CommonUtils.notification
            if (notification != null) {
                ((notification as VideoNotificationImpl).onClear as Action0).invoke()
            }
            if (!CommonUtils.keepNotification) {
                CommonUtils.notification = null
            }
            val homeCallback = CommonUtils.handler
            if (homeCallback != null) {
                Logger.info("hangup - $orderId$onlineCount")
                // With more than one member still online, for example 2, the order id is saved as
                // unfinished and the home page tip is refreshed; otherwise an empty string is
                // saved.
                if (onlineCount > 1) {
                    LocalStorage.putString("com.galmenix.sdk.unend.orderid", orderId)
                } else {
                    LocalStorage.putString("com.galmenix.sdk.unend.orderid", "")
                }
                HomeActWeb.updateUnendOrderTip(homeCallback.web)
            }
            CallStateManager.getInstance().reset()
            currentSession.registerNetCallObserver(false)
            // This clears videoAct, but the rest of this method keeps using the local copy taken
            // above.
            currentSession.releaseUI()
            val controller = currentSession.rtcController
            if (controller != null) {
                val room = controller as CallRoomListener
                val messageManager = CallEventHandler.getInstance(room.activity)
                try {
                    // Audio focus is given back before the event handler's singleton is cleared
                    // under the class lock, so the next call creates a new one.
                    val audioManager = messageManager.context as AudioManager?
                    if (audioManager != null) {
                        val focusRequest = messageManager.owner as AudioFocusRequest?
                        if (focusRequest != null) {
                            audioManager.abandonAudioFocusRequest(focusRequest)
                        }
                    }
                    synchronized(CallEventHandler::class.java) {
                        messageManager.owner = null
                        messageManager.context = null
                        CallEventHandler.instance = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Render resources are freed in order: the thread quits and the preview stops
                // before the filter, renderer, texture and surface texture are released, and the
                // EGL context is released last. Each freed field is nulled, and the texture id is
                // set to -1, so the checks skip it on a later run.
                val renderManager = room.renderThread
                if (renderManager != null) {
                    if (renderManager.handlerThread != null) {
                        renderManager.handlerThread.quit()
                    }
                    if (renderManager.camera != null) renderManager.camera.stopPreview()
                    if (renderManager.filter != null) {
                        renderManager.filter.destroy()
                        renderManager.filter = null
                    }
                    if (renderManager.renderer != null) {
                        renderManager.renderer.release()
                        renderManager.renderer = null
                    }
                    // -1 is used as the marker for no texture.
                    if (renderManager.textureId != -1) {
                        GlUtils.deleteTexture(renderManager.textureId)
                        renderManager.textureId = -1
                    }
                    if (renderManager.surfaceTexture != null) {
                        renderManager.surfaceTexture.release()
                        renderManager.surfaceTexture = null
                    }
                    if (renderManager.eglHolder != null) {
                        renderManager.eglHolder.context.unmakeCurrent()
                        val eglHolder = renderManager.eglHolder
                        eglHolder.context.destroy()
                        eglHolder.context = null
                        renderManager.eglHolder = null
                    }
                }
                val videoViews = room.videoViews
                if (videoViews != null) {
                    try {
                        val customFrameRender = videoViews.frameRender
                        if (customFrameRender != null) customFrameRender.stop()
                    } catch (e: Exception) {
                        Logger.debug(ErrorText.format(e, StringBuilder("release render error:")))
                    }
                }
                // The TRTC listener is removed and the room's pending tasks are cancelled, then
                // the room's links to the chat and the activity are cut, so late callbacks do not
                // reach a closed activity.
                room.getAudioHelper().stopMusic()
                room.trtcCloud.stopLocalPreview()
                room.trtcCloud.setListener(null)
                room.handler.removeCallbacks(room.translateTimeoutTask)
                room.chat = null
                room.videoAct = null
                val handler = room.handler
                if (handler != null) {
                    handler.removeCallbacksAndMessages(room.leaveToken)
                }
                room.members.clear()
            }
            // The timeout dialog and task are dropped before the recorder and the RTS session end.
            currentSession.cancelTimeout()
            val recorder = videoAct.recorderHelper
            if (recorder != null) {
                recorder.release()
            }
            val rtsController = videoAct.rtsController
            if (rtsController != null) {
                rtsController.endRts()
                rtsController.extra = null
                RtsManager.getInstance().listener = null
            }
            val chatVideoView = videoAct.chatVideoView
            if (chatVideoView != null) {
                chatVideoView.getTranslateView()?.setVisibility(View.GONE)
            }
            synchronized(CommonUtils::class.java) {
                try {
                    if (!CommonUtils.keepNotification) CommonUtils.notification = null
                } catch (e: Exception) {
                    Logger.debug("HHVideoNotification clear error:" + e.message)
                }
            }
            // The activity is finished last, after all references to it have been cleared.
            videoAct.finish()
        }
    }

    /**
     * Redials in the same activity with the given doctor and order. It marks the call as direct,
     * drops the old waiting screen so a new one matches the new doctor, and clears the accepted
     * state before refreshing the call UI. Since isDirectCall is set, startCall takes the direct
     * branch: with isWaitingRoom true nothing is requested. Any exception is only logged.
     */
    fun reCall(info: HHDoctorInfo?, ordId: String?, view: Boolean) {
        try {
            isWaitingRoom = view
            doctorInfo = info
            orderId = ordId
            isDirectCall = true
            cancelCallViewModel()
            isAccepted = false
            val videoAct = videoAct
            if (videoAct != null) {
                videoAct.updateRemoteLoading(false)
                this.videoAct!!.updateCallUI()
            }
            startCall()
        } catch (e: Exception) {
            Logger.debug(ErrorText.format(e, StringBuilder("onReCall error:")))
        }
    }

    /** Set when the user accepts a doctor's call back during a call: the room's exit redials it. */
    @JvmField var isCallBackMode = false

    /** No room is held, so an accepted call back can start at once instead of after the exit. */
    val isCallAvailable: Boolean
        get() = rtcController == null

    /** Takes the accepted call back's doctor and order (resetState) and dials it. */
    fun startAcceptedCall() {
        isCallBackMode = false
        // resetState moves the call-back's doctor and order into the session fields before reCall
        // reads them; reversing these two lines would redial the old call.
        resetState()
        reCall(doctorInfo, orderId, false)
    }

    /** The doctor's call back waiting to be answered: its dialog still shows (a refused one is done with). */
    val callbackInfo: VideoMessageData?
        get() = if (incomingCallDialog?.isShowing == true) pendingMessage else null

    /**
     * Records a named action against the current order.
     */
    fun recordAction(action: String) {
        e_2.reportVideoRecord(activity, orderId, HhSdkUtils.createMap1(action, "action"))
    }

    /**
     * Stopping the chat timer also sends the member-count hang-up update when a timer was running.
     */
    fun stopTimers() {
        stopChatTimer()
        cancelTimeout()
    }

    /**
     * Unlike resetIncomingCall, this keeps the dialog and the pending call-back, and it stops the
     * music whether or not the call was accepted.
     */
    fun stopRinging() {
        (rtcController as CallRoomListener?)?.playCallingMusic(false)
        ViewHelper.vibrator?.cancel()
    }

    /** Before the call back is dialled or shown: the room's views go and the session takes its doctor and order. */
    fun resetCallViews() {
        resetState()
    }

    /** The call back of the doctor in pendingMessage, shown as an incoming call. */
    fun showCallback() {
        // After resetState the session holds the call-back's doctor and order, so the new calling
        // screen is built for that doctor.
        resetState()
        cancelCallViewModel()
        videoAct?.updateCallUI()
    }

    /**
     * An empty reason keeps the previous one, so the value set by hangupByUser is not overwritten.
     */
    fun prepareFinish(reason: String?) {
        if (!TextUtils.isEmpty(reason)) hangupReason = reason
    }

    /**
     * Reports with the stored reason before the teardown.
     */
    fun finishChat() {
        reportHangup(hangupReason)
        hangup()
    }

    /**
     * Stops the timers without leaving the call.
     */
    fun releaseCall() {
        stopTimers()
    }

    /**
     * Asks for the room of the current order, reusing one RoomIdDC. The source is passed to the
     * callback so the result is handled for the source given.
     */
    fun requestRoomId(source: Int) {
        if (roomIdData == null) {
            roomIdData = RoomIdDC(activity)
        }
        roomIdData!!.getRoomId(orderId, AppConfig.productId, RoomIdCallback(this, source))
    }

    /**
     * Sends only the finish request, without tearing anything down. The duration is 0 unless the
     * call was accepted, and is sent in videoTime divided by 1000 with integer division, so 65999
     * becomes 65. Empty order id, chat id and reason are replaced with "NULL", "0" and the default
     * reason.
     */
    fun sendFinishOnly(reason: String?) {
        try {
            val context = activity
            val durationMs = if (!isAccepted) 0L else videoTime
            val chatId = if (this.rtcController != null) (this.rtcController as CallRoomListener).chatId else null
            val ordId = orderId
            val okCallback = UploadResultCallback(2)
            val errorCallback = UploadResultCallback(3)
            val safeOrderId = if (TextUtils.isEmpty(ordId)) "NULL" else ordId
            val safeChatId = if (TextUtils.isEmpty(chatId)) "0" else chatId
            val safeReason = if (TextUtils.isEmpty(reason)) "用户主动取消" else reason
            val params = HhSdkUtils.createMap4("orderId", safeOrderId, "videoTime", durationMs / 1000, "channelId", safeChatId, "reason", safeReason)
            val request = VideoApiRequest(params, null, 6)
            ViewHelper.getImInstance(context).add(JsonRequestWrapper(request, okCallback, errorCallback))
            // Zeroed after queueing, so a second finish sends a duration of 0.
            videoTime = 0L
        } catch (e: Exception) {
            Logger.debug(ErrorText.format(e, StringBuilder("onlySendFinishNet error:")))
        }
    }

    /**
     * Created once per session and reused for every photo upload.
     */
    fun getSendImages(): SendImagesDC {
        if (sendImages == null) {
            sendImages = SendImagesDC(activity)
        }
        return sendImages!!
    }

    /**
     * Switches the translation language. It needs a room, and outside dev mode it rearranges the
     * main doctor's video. A first non-empty target while no language is set moves the doctor from
     * the main view into the invite view. An empty target moves them back. The new language is
     * then stored and a translation request is sent to the main doctor and to each invited doctor.
     */
    fun setTranslateTarget(target: String?) {
        val rtcController = rtcController ?: return
        val isTestMode = AppConfig.devMode
        val vm = rtcController as CallRoomListener
        Logger.info(" translateTarget - " + target)
        Logger.info(" mainMember - " + vm.members.getMainMember())
        if (!isTestMode) {
            val empty = TextUtils.isEmpty(target)
            val videoViews = vm.videoViews
            // Going from one language to another leaves the views as they are, because language is
            // no longer empty.
            if (!empty && TextUtils.isEmpty(vm.language)) {
                videoViews.closeMainRemote(vm.members.getMainMember())
                videoViews.showInviteRemote(0, vm.members.getMainMember())
                videoViews.updateRemoteInfo(vm.members.getMainMember(), !vm.chat!!.isAudioOnly)
            } else if (TextUtils.isEmpty(target)) {
                videoViews.closeInviteRemote(vm.members.getMainMember())
                videoViews.initRemote(vm.members.getMainMember())
            }
        }
        // Stored before the requests below.
        vm.language = target
        try {
            val doctor = vm.chat!!.doctorInfo
            if (doctor != null) {
                vm.sendTranslateRequest(doctor.login.uuid)
            }
            // Any exception ends the loop silently, so doctors after the failing one get no
            // request.
            for (doc in vm.members.mInviteDoctors.keys) {
                vm.sendTranslateRequest(vm.members.mInviteDoctors[doc]!!.login.uuid)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Enters or leaves snapshot mode. Entering remembers the camera facing, raises the camera
     * view, shows the local video full screen and mutes it, switches a front camera to the back
     * one, and tells members SWITCH_TO_AUDIO. Leaving reverses these steps and switches the camera
     * back if its facing changed. The camera view's buttons follow the mode even when no room
     * exists.
     */
    fun setSnapshotMode(mode: Boolean) {
        if (rtcController != null) {
            if (mode) {
                // Saved only when entering, so leaving compares against the facing from before the
                // snapshot.
                isFrontCamera = (rtcController as CallRoomListener).isFrontCamera2
                if (chatView != null && chatView!!.createCameraView() != null) {
                    chatView!!.createCameraView().bringToFront()
                    chatView!!.createCameraView().setCustomCameraListener(this)
                }
            }
            val audioOnly = isAudioOnly
            val trtc = rtcController as CallRoomListener
            val videoViews = trtc.videoViews
            if (videoViews != null) {
                videoViews.showLocalFullScreen(mode)
            }
            TRTCCloud.sharedInstance(trtc.activity).muteLocalVideo(0, mode)
            trtc.updateAudioMode(mode)
            if (!mode && audioOnly) {
                trtc.setCameraEnabled(true)
            }
            // switchedForSnapshot records that the camera was turned for this snapshot.
            if (mode && trtc.trtcCloud != null && trtc.isFrontCamera2) {
                trtc.switchedForSnapshot = true
                trtc.switchCamera2()
            }
            Logger.info("startSnapShot - start - " + mode + " cameraClose " + audioOnly + "isFrontCamera - " + trtc.isFrontCamera2 + trtc.switchedForSnapshot)
            val handler = trtc.handler
            // For audio-only calls, where the camera was off, the camera loop task starts 50 ms
            // later.
            if (mode && trtc.trtcCloud != null && audioOnly) {
                handler.postDelayed(CameraLoopTask(trtc, 0), 50L)
            }
            trtc.snapshotMode = mode
            val loopTask = trtc.sendTimeoutTask
            // Entering posts the room's sendTimeoutTask after 200 ms with a new camera message for
            // the order. Leaving removes that task again.
            if (mode) {
                trtc.cameraMessage = CameraMessage(activity, orderId)
                trtc.sendToAllMembers("SWITCH_TO_AUDIO")
                try {
                    handler.postDelayed(loopTask, 200L)
                } catch (e: Exception) {
                    Logger.debug(ErrorText.format(e, StringBuilder("startCameraLoop error:")))
                }
            } else {
                trtc.sendToAllMembers("SWITCH_TO_VIDEO")
                try {
                    trtc.snapshotMode = false
                    handler.removeCallbacks(loopTask)
                } catch (e: Exception) {
                    Logger.debug(ErrorText.format(e, StringBuilder("stopCameraLoop error:")))
                }
            }
            if (!mode && isFrontCamera != (rtcController as CallRoomListener).isFrontCamera2) {
                (rtcController as CallRoomListener).switchCamera2()
            }
        }
        if (chatView != null && chatView!!.createCameraView() != null) {
            val cameraView = chatView!!.createCameraView()
            // 1 shows the camera controls with an animation; 2 hides the photo and cancel buttons
            // and animates the view away.
            val snapshotState = if (mode) 1 else 2
            Logger.debug("SnapShotControllerView - " + snapshotState)
            try {
                if (cameraView.photoButton != null) {
                    if (snapshotState == 1) {
                        try {
                            cameraView.animateVisibility(View.VISIBLE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        cameraView.photoButton.setVisibility(View.GONE)
                        cameraView.cancelButton.setVisibility(View.GONE)
                        try {
                            cameraView.animateVisibility(View.GONE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Addressing map for a call. A missing user gives fromUuid 0, and a missing doctor or
         * doctor login gives toUuid 0.
         */
        @JvmStatic
        fun buildCallParams(vm: VideoViewModel): HashMap<*, *> {
            val user = CommonUtils.getUserExtension(vm.activity)
            var toID = 0L
            val fromID = if (user != null) user.uuid else 0L
            val info = vm.doctorInfo
            if (info != null) {
                val login = info.login
                if (login != null) {
                    toID = login.uuid
                }
            }
            return HhSdkUtils.createMap3("toUuid", toID, "fromUuid", fromID, "sdkProductId", AppConfig.productId)
        }
    }
}
