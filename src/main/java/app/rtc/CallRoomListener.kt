/*
 * Connects a TRTC real-time room to a video consultation screen: it receives TRTCCloud callbacks,
 * tracks who is in the room through RoomMembers, picks which remote user fills the main view, and
 * sends signalling commands to the chat doctor, invited doctors and other members. The constructor
 * registers the listener and requests audio focus; enterRoomForCall then joins the room, and
 * onEnterRoom either confirms a pending accept with the ACCEPT custom command or sends the
 * call_wmp invitation. onConnect starts local audio and the chat timer, and the connected flag
 * lets that setup run only once. Leaving goes through exitRoomWithHangup, cancelCall or failCall,
 * whose exiting flag and hangupType decide whether onExitRoom runs doHangupNotify, which then
 * recalls, shows the callback view or reports the finish. Most UI work goes through the chat view
 * model in chat, and methods either return early when it is null or dereference it with !!.
 */
package app.rtc

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import render.program.AudioPlayer
import render.program.AudioStopper
import app.call.CallMessageHandler
import app.call.VideoViewModel
import app.call.controller.ChangeDoctorCallback
import app.call3.CallEventHandler
import app.common.CommonUtils
import app.internal.e_2
import app.internal.k_2
import config.AppConfig
import app.galmenix.callbacks.DelegatingCallback
import app.galmenix.callbacks.TaskRunnable
import app.host.CallHost
import app.log.Logger
import app.progress.UiHelper
import app.translate.PendingRunnable
import app.translate.history.TranslateHistoryItem
import app.ui.tasks.RenderHandler
import app.ui.tasks.RenderThread
import com.google.gson.Gson
import com.galmenix.android.sdk.SdkConfig
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.net.volley.VolleyError
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC
import com.galmenix.android.sdk.module.video.data.JoinVideoDC
import com.galmenix.android.sdk.module.video.data.`Log$NetInfo` as NetInfo
import com.galmenix.android.sdk.module.video.data.VideoApiRequest
import com.galmenix.android.sdk.module.video.widget.chat.FrameVideoView
import com.galmenix.android.sdk.tim.Body
import com.galmenix.android.sdk.tim.CameraMessage
import com.galmenix.android.sdk.tim.MessageEncoding
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.tim.SendMessageRequest
import com.galmenix.android.sdk.tim.Signalling
import com.galmenix.android.sdk.tim.SignallingCommandErrorListener
import com.galmenix.android.sdk.tim.SignallingTranslateErrorListener
import com.galmenix.android.sdk.tim.TimCallbackHub
import com.galmenix.android.sdk.video.HangupType
import com.galmenix.android.sdk.video.ServerTranslateData
import com.galmenix.android.sdk.module.video.VideoAct
import com.galmenix.android.sdk.video.customcamera.helper.CustomFrameRender
import com.galmenix.android.sdk.video.multi.viewModel.RoomMembers
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import resources.StringIds

/**
 * The constructor registers this object as the listener of the shared TRTCCloud instance, so the
 * overridden room callbacks below arrive here. It also owns the VideoViewManager, which gets a
 * back-reference through its room field, the Signalling helper and the network-quality counter
 * slot.
 */
class CallRoomListener(activity: VideoAct) : TRTCCloudListener(), CallHost {
    var autoPlay: Boolean = true
    /**
     * Room id string: enterRoom parses it to an int room id and also passes it as strRoomId, and
     * it goes out as the channel in the call_wmp body and in the finish report.
     */
    @JvmField var chatId: String? = null
    val activity: VideoAct
    @JvmField val trtcCloud: TRTCCloud
    /**
     * Holds the local and remote views and the current speaking user; onUserVoiceVolume
     * synchronizes on this object while it switches the speaking highlight.
     */
    @JvmField val videoViews: VideoViewManager
    /**
     * 房间成员集合处理
     */
    @JvmField var members = RoomMembers()
    /**
     * 处理消息体
     */
    val signaling: Signalling
    /**
     * Read in onEnterRoom: while it is true, the call_wmp invitation is not sent after the room is
     * entered.
     */
    var signalSent = false
    /**
     * 进入房间成功
     */
    var inRoom = false
    /**
     * Set by cancelCall (when not yet in the room) and by failCall, which do their own cleanup;
     * onExitRoom returns early while it is true, so doHangupNotify does not run a second time.
     */
    var exiting = false
    /**
     * Chat view model that most UI and order calls go through. Some methods return early when it
     * is null, while changeToMainVideo, switchToAudio and others dereference it with !! and need
     * it to be set.
     */
    @JvmField var chat: VideoViewModel? = null
    @JvmField var videoAct: VideoAct? = null
    /**
     * Guards onConnect so audio start and the chat timer run once per connection; enterRoomForCall
     * resets it, and so does changeToMainVideo when no main member is left.
     */
    var connected = false
    /**
     * When true at a successful onEnterRoom, the ACCEPT command and the media sync go out and
     * onConnect runs instead of the invitation; enterRoomForCall clears it.
     */
    @JvmField var acceptPending: Boolean = false
    val tipNotifier = UiHelper()
    /**
     * Carried into the chat in doHangupNotify when it is not empty; onRemoteUserLeaveRoom sets it
     * before hanging up when the chat doctor leaves.
     */
    @JvmField var hangupReason: String? = null
    var localVideoHeight = 0
    @JvmField var audioHelper: AudioStopper? = null
    /**
     * onError compares it with FAIL so failCall is not repeated once a failure exit is under way.
     */
    var hangupType: HangupType? = null
    /**
     * translateUuid, translateSrc and translateDst hold the latest translation from an SEI
     * message; showTranslation clears the two texts after it uses them but keeps the uuid.
     */
    var translateUuid: String? = null
    var translateSrc: String? = null
    var translateDst: String? = null
    /**
     * sendTranslateRequest sends nothing while this is null.
     */
    var language: String? = null
    /**
     * Its index counts poor network-quality samples in onNetworkQuality; the constructor sets it
     * to 0 and no code below resets it.
     */
    val networkStats: VideoSlot
    /**
     * Bound to the main looper; it carries the hangup timeout, the translate timeout and the
     * delayed leave task.
     */
    @JvmField val handler: Handler
    /**
     * Created at most once, by showLocalPreview, and only when the custom camera is enabled.
     */
    var renderThread: RenderThread? = null
    val renderCallback: TextureSender = TextureSender(this)

    init {
        this.activity = activity
        videoViews = VideoViewManager(activity)
        videoViews.room = this
        // The counter starts at 0, so the first poor-quality sample in onNetworkQuality counts as
        // 1.
        val slot = VideoSlot()
        slot.index = 0
        slot.activity = activity
        networkStats = slot
        handler = Handler(activity.mainLooper)
        val signalling = Signalling()
        signalling.activity = activity
        signaling = signalling
        audioHelper = AudioStopper(activity)
        trtcCloud = TRTCCloud.sharedInstance(activity)
        // setGSensorMode receives 0 only when SdkConfig.enabled is false; otherwise the SDK keeps
        // its own mode.
        if (!SdkConfig.enabled) {
            trtcCloud.setGSensorMode(0)
        }
        // The listener has to be registered before enterRoom is called, or onEnterRoom and the
        // other callbacks below would not reach this object.
        trtcCloud.setListener(this)
        // Volume reports come every 1000 ms, and these reports drive the speaking highlight in
        // onUserVoiceVolume.
        trtcCloud.enableAudioVolumeEvaluation(1000)
        //自采集
        if (AppConfig.enableCustomCamera) {
            // With custom capture the local picture comes from CustomFrameRender drawing into a
            // TextureView; showLocalPreview later attaches that texture instead of calling
            // startLocalPreview.
            trtcCloud.enableCustomVideoCapture(0, true)
            Log.i("robin", "set trtc enableCustomVideoCapture")
            val viewActivity = videoViews.activity
            videoViews.frameRender = CustomFrameRender(CommonUtils.getUuid(viewActivity), 0)
            TRTCCloud.sharedInstance(viewActivity)
                .setLocalVideoRenderListener(2, 3, videoViews.frameRender)
            val texture = TextureView(viewActivity)
            videoViews.localTexture = texture
            videoViews.frameRender.start(texture)
        } else {
            trtcCloud.enableCustomVideoCapture(0, false)
        }
        //关闭日志压缩
        TRTCCloud.setLogCompressEnabled(false)
        // The audio manager and focus request are read from the CallEventHandler fields and cast.
        // A failed cast or any other exception is only printed, so construction goes on without
        // audio focus.
        val audioFocus = CallEventHandler.getInstance(activity)
        try {
            val manager = audioFocus.context as AudioManager?
            if (manager != null) {
                val request = audioFocus.owner as AudioFocusRequest?
                if (request != null) {
                    manager.requestAudioFocus(request)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //设置系统音量为媒体音量
        if (AppConfig.audioQuality == 3) {
            trtcCloud.deviceManager.setSystemVolumeType(TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia)
        }
    }

    /**
     * Sends SWITCH_TO_AUDIO or SWITCH_TO_VIDEO to every invited doctor according to isMuted. When
     * chat is null the loop still reaches sendSignal, which then returns without sending.
     */
    fun sendSwitchMediaToDoctors(isMuted: Boolean) {
        for (key in members.mInviteDoctors.keys) {
            val targetUuid = members.mInviteDoctors[key]!!.login.uuid
            val current = chat
            // While the chat has no main doctor set, every invited doctor is skipped.
            if (current != null && current.doctorInfo == null) {
                continue
            }
            val command = if (isMuted) {
                "SWITCH_TO_AUDIO"
            } else {
                "SWITCH_TO_VIDEO"
            }
            sendSignal(command, targetUuid)
        }
    }

    /**
     * 发送CALL-Log
     *
     * @param args 参数
     */
    fun sendOrderLog(args: HashMap<*, *>) {
        try {
            val current = chat
            if (null != current) {
                e_2.reportVideoRecord(activity, current.orderId, args)
            }
        } catch (e: Exception) {
            Logger.error("sendOrderLog:error=" + e.message)
        }
    }

    /**
     * 发送翻译请求
     */
    fun sendTranslateRequest(target: Long) {
        // Needs both a language and a chat. targetUuid and chatId on the shared signaling object
        // are overwritten, which also changes what later sends use.
        val language = language
        if (language == null) return
        val current = chat ?: return
        signaling.targetUuid = target
        signaling.chatId = current.orderId
        val signalActivity = signaling.activity
        try {
            val params = signaling.buildTargetParams(target)
            val body = Body("translate", signaling.chatId)
            body.language = language
            val user = CommonUtils.getUserExtension(signalActivity)
            if (user != null) {
                body.uuid = user.uuid
                // fromUuid copies the current user's uuid; when no user extension exists, both
                // stay unset and toUuid is still filled.
                body.fromUuid = body.uuid
            }
            body.toUuid = signaling.targetUuid
            k_2.E(
                signalActivity, SendMessageRequest(params, body),
                TimCallbackHub(14), SignallingTranslateErrorListener(signaling, 0)
            )
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * 切换至语音通话
     */
    fun switchToAudio() {
        // Turning off the local camera and every remote rendering here is what leaves the call
        // running as audio only.
        trtcCloud.stopLocalPreview()
        val container = videoViews
        // 停止渲染远程画面
        for (key in container.remoteViews.keys) {
            container.updateRemoteInfo(key as String, false)
        }
        val temp = chat
        // Setting isAudioOnly here changes what showLocalPreview, onEnterRoom,
        // onRemoteUserEnterRoom and onUserVideoAvailable do from now on, so it has to stay set for
        // the rest of the call.
        temp!!.isAudioOnly = true
        temp.getChatView().setControllerVisible(true)
        val act = temp.videoAct
        act!!.showDoctorInfo()
        val preview = act.localPreviewView
        preview.audioLayout.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(null)) {
            CommonUtils.loadRoundedImageUrl(preview.context, preview.avatarView, null)
        }
        preview.nameView.text = ""
        // Every member is told about the switch, so their screens can follow the audio-only state.
        sendToAllMembers("SWITCH_TO_AUDIO_SYNC_wmp")
    }

    /**
     * 切换摄像头
     */
    fun switchCamera2() {
        // Flips the frontCamera field and passes the new value to the device manager. The field
        // starts true, so the first call passes false; the field is never read back from the
        // device.
        if (trtcCloud != null && trtcCloud.deviceManager != null) {
            val b1 = !frontCamera
            frontCamera = b1
            trtcCloud.deviceManager.switchCamera(b1)
            Logger.info("switchCamera - frontCamera$b1")
        }
    }

    /**
     * 显示翻译
     */
    fun showTranslation() {
        // A history row is added only when a result text exists and the translate view and its
        // list are present; the list then scrolls to the newest row.
        if (!TextUtils.isEmpty(translateDst)) {
            val temp = chat
            if (null != temp) {
                val uuid = translateUuid
                val src = translateSrc
                val dst = translateDst
                val act = temp.videoAct
                if (act != null) {
                    val view = act.translateView
                    if (view != null && view.historyRecycler != null) {
                        val item = TranslateHistoryItem()
                        item.senderId = uuid
                        item.sourceText = src
                        item.resultText = dst
                        val items = view.historyList
                        items.add(item)
                        view.historyAdapter.notifyDataSetChanged()
                        if (items.size > 0) {
                            view.historyRecycler.scrollToPosition(items.size - 1)
                        }
                    }
                }
            }
        }
        // Both texts are cleared on every path, so the same pair can never be appended twice;
        // onRecvSEIMsg relies on this when it flushes the previous pair before storing a new one.
        translateSrc = null
        translateDst = null
    }

    /**
     * 医生视频状态更新
     */
    fun updateDoctorVideo(userId: String?, isAvailable: Boolean) {
        Logger.info(" video -  doDoctorVideo - $userId - $isAvailable")
        // Only an available stream can change the layout; a user who is already main is left as
        // is.
        if (!isAvailable) return
        Logger.info("trtc - addUserWindow - " + shouldShowAsMain(userId))
        Logger.info("trtc - addUserWindow  isMain - " + TextUtils.equals(members.mainMember, userId))
        if (TextUtils.equals(members.mainMember, userId)) {
            return
        }
        // A user chosen as main takes over the big view. Otherwise anyone except the chat doctor
        // gets a small window, of type 1 for a doctor and -1 for anyone else; a chat doctor who
        // does not qualify as main gets no new view here.
        if (shouldShowAsMain(userId)) {
            changeToMainVideo(userId)
        } else if (!isChatDoctor(userId)) {
            val type = if (isDoctor(userId)) 1 else -1
            videoViews.showInviteRemote(type, userId)
        }
    }

    /**
     * sensorEnable picks between cancelling toward all and a single cancel message to the chat
     * doctor; both need a doctor on the chat, and a send failure is only logged.
     */
    fun cancelCall(sensorEnable: Boolean) {
        getAudioHelper().stopMusic()
        tipNotifier.showProgress(activity)
        Logger.error("do cancel---->chatId=$chatId")
        try {
            val current = chat
            if (current != null) {
                val doctor = current.doctorInfo
                if (doctor != null) {
                    signaling.targetUuid = doctor.login.uuid
                    if (sensorEnable) {
                        signaling.chatId = current.orderId
                        signaling.sendCancelAll()
                    } else {
                        signaling.chatId = current.orderId
                        signaling.sendCancelMessage()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("sendCancelMessage error:" + e.localizedMessage)
        }
        // Inside the room, exiting stays false, so the later onExitRoom runs doHangupNotify.
        // Outside it, the same recall, callback or finish handling runs right away and exiting
        // keeps onExitRoom from repeating it.
        if (inRoom) {
            exitRoomWithHangup(HangupType.CANCEL)
        } else {
            exiting = true
            hangupType = HangupType.CANCEL
            trtcCloud.stopLocalPreview()
            trtcCloud.exitRoom()
            AudioPlayer.getInstance(activity).playHangup()
            tipNotifier.dismissProgress(activity)
            val current = chat
            if (current != null) {
                val reason = hangupReason
                if (current.isCallBackMode) {
                    current.recordAction("接听回拨")
                    current.stopTimers()
                    current.stopRinging()
                    current.resetCallViews()
                    current.isCallBackMode = false
                    current.isAccepted = false
                    current.reCall(current.doctorInfo, current.orderId, false)
                } else if (current.callbackInfo != null) {
                    current.recordAction("挂断后显示回拨")
                    current.stopTimers()
                    current.stopRinging()
                    current.resetCallViews()
                    val act = current.videoAct
                    if (act != null) {
                        act.showCallbackView()
                    }
                    current.showCallback()
                } else {
                    current.prepareFinish(reason)
                    current.finishChat()
                }
            }
        }
    }

    /**
     * Synchronized because callbacks and refreshRoomMembers can both switch the main view; the log
     * line already dereferences chat with !!.
     */
    @Synchronized
    fun changeToMainVideo(userId: String?) {
        Logger.debug("changeToMainVideo account - $userId isCameraClosed-- ${chat!!.isAudioOnly}")
        Logger.debug("self userId - " + CommonUtils.getUuid(activity))
        // The previous main member is demoted to a small window, its video shown only if the chat
        // is not audio-only, and it is joined back into the member list.
        if (members.mainMember != null && !TextUtils.equals(userId, members.mainMember)) {
            videoViews.closeMainRemote(members.mainMember)
            videoViews.showInviteRemote(-1, members.mainMember)
            val mainMember = members.mainMember
            val visible = !chat!!.isAudioOnly
            videoViews.updateRemoteInfo(mainMember, visible)
            members.join(members.mainMember)
        }
        members.mainMember = userId
        // Null means nobody is left for the big view: an invited call shows the waiting-expert
        // view if that view exists, and any other call hangs up as HANGUP through the chat's
        // rtcController.
        if (userId == null) {
            connected = false
            val current = chat!!
            if (current.isInvitedCall) {
                val act = current.videoAct!!
                if (act.callState.waitingExpert && act.remoteContainer != null && act.waitExpertView != null) {
                    act.showWaitExpert()
                }
            } else {
                val host = current.rtcController as CallRoomListener
                host.tipNotifier.showProgress(host.activity)
                host.exitRoomWithHangup(HangupType.HANGUP)
            }
            return
        }
        // The new main user's small window is closed before the big view is set up, so the same
        // user is not shown twice.
        videoViews.closeInviteRemote(userId)
        videoViews.initRemote(userId)
    }

    fun onConnect() {
        // Calling music is stopped on every call, even when the connection was already handled.
        getAudioHelper().stopMusic()
        if (connected) {
            return
        }
        connected = true
        if (trtcCloud != null) {
            if (!TextUtils.isEmpty(AppConfig.experimentalApi)) {
                trtcCloud.callExperimentalAPI(AppConfig.experimentalApi)
            }
            // A positive audioQuality from the config is passed to startLocalAudio; zero or a
            // negative value falls back to 1.
            val quality = AppConfig.audioQuality
            if (quality > 0) {
                trtcCloud.startLocalAudio(quality)
            } else {
                trtcCloud.startLocalAudio(1)
            }
        }
        if (chat != null) {
            chat!!.onAccept()
            val temp = chat!!
            //开始计时了
            temp.videoTime = 0L
            temp.startChatTimer()
            Logger.error("ChatTimer:onConnect")
            temp.getChatView().refreshStatus()
            val orderId = temp.orderId
            e_2.reportOrderStatus(temp.activity, orderId, "channel_connect", null)
            // If the chat still reports not accepted, calling music is stopped unless an
            // incoming-call dialog is showing, and onAccept runs again.
            if (!temp.isAccepted) {
                val host = temp.rtcController
                if (host != null && temp.incomingCallDialog == null) {
                    (host as CallRoomListener).playCallingMusic(false)
                }
                temp.onAccept()
            }
            temp.cancelTimeout()
            chat!!.onRemoteLoaded()
        }
    }

    /**
     * 开始加入房间
     */
    fun enterRoomForCall() {
        // The preview is set up before the room is entered; connected and acceptPending are reset
        // so onEnterRoom and onConnect behave as for a fresh call.
        showLocalPreview()
        Logger.error("start call ,do enter room")
        connected = false
        acceptPending = false
        enterRoom(chatId)
        members.clear()
    }

    /**
     * isMuted true turns the camera off and tells the chat doctor SWITCH_TO_AUDIO, then the
     * invited doctors. When chat is null, the !! throws after the preview change, the catch logs
     * it, and no signal or log is sent.
     */
    fun doCloseCamera(isMuted: Boolean) {
        try {
            if (isMuted) {
                trtcCloud.stopLocalPreview()
            } else {
                videoViews.showLocal()
            }
            val doc = chat!!.doctorInfo
            if (doc != null) {
                if (isMuted) {
                    sendSignal("SWITCH_TO_AUDIO", doc.login.uuid)
                } else {
                    sendSignal("SWITCH_TO_VIDEO", doc.login.uuid)
                }
            }
            sendSwitchMediaToDoctors(isMuted)
            sendOrderLog(HhSdkUtils.createMap1("User doCloseCamera:$isMuted", "action"))
        } catch (e: Exception) {
            Logger.error("doCloseCamera error:" + e.message)
        }
    }

    /**
     * exiting together with the FAIL type makes onExitRoom skip doHangupNotify and makes onError
     * ignore further errors; the error code goes to the chat first.
     */
    fun failCall(errorCode: Int) {
        getAudioHelper().stopMusic()
        val temp = chat
        temp?.onCallError(errorCode.toLong())
        try {
            exiting = true
            hangupType = HangupType.FAIL
            trtcCloud.stopLocalPreview()
            trtcCloud.exitRoom()
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * Runs from onExitRoom when the exit was not marked as exiting. releaseCall comes first, then
     * one of three endings: recall in callback mode, show the callback view when callback info
     * exists, or finish.
     */
    fun doHangupNotify() {
        AudioPlayer.getInstance(activity).playHangup()
        tipNotifier.dismissProgress(activity)
        if (chat != null) {
            Logger.error("doHangupNotify and callback listener")
            updateRemoteVideo(false)
            val current = chat!!
            val reason = hangupReason
            val act = current.activity
            try {
                current.releaseCall()
                if (current.isCallBackMode) {
                    current.recordAction("接听回拨")
                    current.stopTimers()
                    current.stopRinging()
                    current.resetCallViews()
                    current.isCallBackMode = false
                    current.isAccepted = false
                    current.reCall(current.doctorInfo, current.orderId, false)
                } else if (current.callbackInfo != null) {
                    current.recordAction("挂断后显示回拨")
                    current.stopTimers()
                    current.stopRinging()
                    current.resetCallViews()
                    val videoActivity = current.videoAct
                    if (videoActivity != null) {
                        videoActivity.showCallbackView()
                    }
                    current.showCallback()
                } else {
                    // When the chat view is marked ended, a new call request is sent through
                    // ChangeDoctorCallback instead of finishing the order.
                    if (current.getChatView().ended) {
                        val controller = current.getChatView()
                        controller.getCallDc().call(
                            controller.session.createCallRequest(),
                            ChangeDoctorCallback(controller)
                        )
                        current.recordAction("换医生挂断")
                    } else {
                        val videoActivity = current.videoAct
                        if (videoActivity != null) {
                            try {
                                val preview: View? = videoActivity.localPreviewView
                                if (preview != null) {
                                    preview.visibility = View.GONE
                                }
                                val cover: View? = videoActivity.remoteCover
                                if (cover != null) {
                                    cover.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                Logger.error("onClosePreview error:" + e.message)
                            }
                        }
                        if (!TextUtils.isEmpty(reason)) {
                            current.hangupReason = reason
                        }
                        current.uiHelper.showProgress(act)
                        // The duration is 0 if the call was never accepted, otherwise videoTime
                        // divided by 1000; for example 65000 becomes 65.
                        val duration = if (!current.isAccepted) 0L else current.videoTime
                        val host = current.rtcController
                        val channelId = if (host != null) (host as CallRoomListener).chatId else null
                        val orderId = current.orderId
                        val finishReason = current.hangupReason
                        val success = CallMessageHandler(current, 4)
                        val failure = CallMessageHandler(current, 5)
                        // Empty values are replaced before sending: order id with "NULL", channel
                        // with "0" and the reason with the default cancel text.
                        val order = if (TextUtils.isEmpty(orderId)) "NULL" else orderId
                        val channel = if (TextUtils.isEmpty(channelId)) "0" else channelId
                        val cause = if (TextUtils.isEmpty(finishReason)) "用户主动取消" else finishReason
                        val params = HhSdkUtils.createMap4(
                            "orderId", order, "videoTime", duration / 1000L,
                            "channelId", channel, "reason", cause
                        )
                        val request = VideoApiRequest(params, null, 6)
                        k_2.E(act, request, success, failure)
                    }
                }
            } catch (e: Exception) {
                Logger.error("onFinish error:" + e.message)
            }
        }
    }

    /**
     * Flipped by switchCamera2 and never read back from the device; isFrontCamera2 asks the device
     * manager instead.
     */
    @JvmField var frontCamera = true

    // Snapshot mode (VideoViewModel.setSnapshotMode): the camera message loop runs while it is set.
    @JvmField var snapshotMode = false
    @JvmField var switchedForSnapshot = false
    @JvmField var cameraMessage: CameraMessage? = null

    /** The own preview looks audio-only while the camera serves the snapshot. */
    fun updateAudioMode(audioOnly: Boolean) {
        chat?.videoAct?.localPreviewView?.audioLayout?.visibility = if (audioOnly) View.VISIBLE else View.GONE
    }

    /**
     * Unlike doCloseCamera, this only changes the local preview and sends no signal to the
     * doctors.
     */
    fun setCameraEnabled(enabled: Boolean) {
        if (enabled) videoViews.showLocal() else trtcCloud.stopLocalPreview()
    }

    /**
     * isPlay true starts looping calling music on the shared TRTCCloud; false stops it through
     * getAudioHelper().stopMusic(). Any exception while starting is only logged.
     */
    fun playCallingMusic(isPlay: Boolean) {
        if (isPlay) {
            val helper = getAudioHelper()
            try {
                val audioEffectManager = TRTCCloud.sharedInstance(helper.activity).audioEffectManager
                val param = TXAudioEffectManager.AudioMusicParam(0, "https://media.example/video/001/calling.mp3")
                // A loop count of 1000 keeps the tone repeating until it is stopped; the playout
                // volume is only set when bgVolume is positive.
                param.loopCount = 1000
                val volume = AppConfig.bgVolume
                if (volume > 0) {
                    audioEffectManager.setMusicPlayoutVolume(0, volume)
                }
                audioEffectManager.startPlayMusic(param)
            } catch (e: Exception) {
                Logger.error(e.message)
            }
        } else {
            getAudioHelper().stopMusic()
        }
    }

    /**
     * Token for the delayed leave task in onRemoteUserLeaveRoom, so those posts can be told apart
     * on the shared handler.
     */
    val leaveToken = "LEAVE_TOKEN"
    /**
     * Posted for 5000 ms by exitRoomWithHangup and removed by onExitRoom and by onError.
     */
    val hangupTimeout = ActionRunnable(this, 0)

    @JvmField val sendTimeoutTask = CameraLoopTask(this, 1)

    /**
     * Re-armed for 5000 ms after each translated SEI message in multi-language mode and removed
     * when the next one arrives.
     */
    val translateTimeoutTask = CameraLoopTask(this, 2)

    /**
     * Returns unless the chat has a doctor with a login. If the chat doctor has left and a next
     * main member exists, that member is promoted; then every in-room user gets a small window
     * with its current video state.
     */
    fun refreshRoomMembers() {
        val current = chat ?: return
        val container = videoViews
        val doc = current.doctorInfo ?: return
        val login = doc.login ?: return
        val docId = login.uuid.toString()
        //清理消失的远程画面
        val main = members.nextMain
        if (!TextUtils.isEmpty(main) && members.isLeaved(docId)) {
            changeToMainVideo(main)
        }
        val inRooms = members.inRoomList
        for (userId in inRooms) {
            container.showInviteRemote(if (members.isDoctor(userId)) 1 else -1, userId)
            container.updateRemoteInfo(userId, members.isVideoAvailable(userId))
        }
    }

    /**
     * Joins the room asynchronously; the result comes back through onEnterRoom.
     */
    fun enterRoom(strRoomId: String?) {
        val params = TRTCCloudDef.TRTCParams()
        val userExt = CommonUtils.getUserExtension(activity)
        // 腾讯云 SDKAppID
        params.sdkAppId = 0
        if (userExt != null) {
            params.userId = userExt.uuid.toString()
            params.userSig = userExt.tencentUserSign
        }
        try {
            // A null or non-numeric id throws here; the exception is printed and the numeric
            // roomId keeps its default, while strRoomId still carries the string.
            params.roomId = strRoomId!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        params.strRoomId = strRoomId
        val networkQosParam = TRTCCloudDef.TRTCNetworkQosParam()
        networkQosParam.preference = 1
        // The network QoS preference and the rotation settings are applied before enterRoom so
        // they hold from the first frame.
        trtcCloud.setNetworkQosParam(networkQosParam)
        trtcCloud.setLocalViewRotation(AppConfig.localRenderRotation)
        trtcCloud.setVideoEncoderRotation(0)
        trtcCloud.enterRoom(params, 0)
    }

    /**
     * Recreates the helper on demand, so callers never get null even if audioHelper was cleared.
     */
    fun getAudioHelper(): AudioStopper {
        if (null == audioHelper) {
            audioHelper = AudioStopper(activity)
        }
        return audioHelper!!
    }

    //获取在线成员
    val onlineCount: Int
        get() = members.inRoomList.size + 1 - members.mInviteDoctors.size

    /**
     * 挂断并退出房间
     *
     * @param type hangup type
     */
    fun exitRoomWithHangup(type: HangupType) {
        // The type is stored before the exit so doHangupNotify and onError see it; the timeout is
        // posted before exitRoom so onExitRoom can always remove it.
        hangupType = type
        handler.postDelayed(hangupTimeout, 5000)
        trtcCloud.exitRoom()
    }

    /**
     * Only reported; a lost connection does not end the call here.
     */
    override fun onConnectionLost() {
        Logger.error("TRTC: onConnectionLost")
        sendOrderLog(HhSdkUtils.createMap1("connectionLost", "action"))
    }

    // 加入房间结果 返回值（>0 加入时消耗的时间 ，<0加入失败的错误码)
    override fun onEnterRoom(result: Long) {
        Logger.error("onEnterRoom    param=$result")
        tipNotifier.dismissProgress(activity)
        val current = chat ?: return
        // Only a positive result counts as entered. Zero or a negative error code goes to the
        // chat's onCallError, for example -1 becomes onCallError(-1).
        if (result > 0) {
            inRoom = true
            // The other side already accepted: ACCEPT goes out with cmdID 1, every member gets the
            // current audio or video mode, and onConnect runs without waiting for the remote side.
            if (acceptPending) {
                sendCustomCmd("ACCEPT")
                // switchToAudio sets isAudioOnly, and it selects the SWITCH_TO_AUDIO commands.
                if (chat?.isAudioOnly == true) {
                    sendToAllMembers("SWITCH_TO_AUDIO_SYNC_wmp")
                } else {
                    sendToAllMembers("SWITCH_TO_VIDEO_SYNC_wmp")
                }
                onConnect()
            } else {
                val channel = chatId.toString()
                val callView = current.callViewModel
                val ctx: Context = current.activity
                if (callView != null) {
                    callView.showMessage(ctx.getString(StringResIds.hh_av_waiting_accept))
                }
                current.cancelTimeout()
                e_2.reportOrderStatus(ctx, current.orderId, "video_draw", channel)
                if (current.callSource == 2) {
                    e_2.reportVideoRecord(ctx, current.orderId, HhSdkUtils.createMap1("提前等待专家进房成功", "action"))
                }
                if (current.callSource == 5) {
                    if (current.joinVideo == null) {
                        current.joinVideo = JoinVideoDC(ctx)
                    }
                    current.joinVideo!!.joinVideo(current.orderId, DelegatingCallback(current, 8))
                }
                // The invitation is sent once per entry unless signalSent is set, and never for
                // callSource 4 or 5.
                if (!signalSent) {
                    val temp = chat!!
                    val source = temp.callSource
                    if (source != 4 && source != 5) {
                        if (null != signaling) {
                            val c = temp.doctorInfo
                            if (c != null) {
                                signaling.targetUuid = c.login.uuid
                            }
                            signaling.chatId = temp.orderId
                            val callback = RtsMessageCallback(this)
                            val callback1 = RtsMessageCallback(this)
                            val chatId = chatId
                            val signalActivity = signaling.activity
                            try {
                                val params = signaling.buildCallParams()
                                val body = Body("call_wmp", signaling.chatId, chatId)
                                val user = CommonUtils.getUserExtension(signalActivity)
                                if (user != null) {
                                    body.uuid = user.uuid
                                }
                                k_2.E(signalActivity, SendMessageRequest(params, body), callback, callback1)
                            } catch (e: Exception) {
                                Logger.error(e.message)
                                // An exception while building or sending is handed to the error
                                // callback as a VolleyError, so it takes the same path as a failed
                                // request.
                                callback1.onError(VolleyError(e))
                            }
                        } else {
                            sendOrderLog(HhSdkUtils.createMap1("send call message fail mSignalling=null or mListener is null", "action"))
                            failCall(-100001)
                        }
                    }
                }
            }
        } else {
            current.onCallError(result)
        }
    }

    // 错误通知（出现房间断开、摄像头等严重问题时，会收到此回调）
    override fun onError(errCode: Int, errorMsg: String?, extraInfo: Bundle?) {
        Logger.error("onError    errCode=$errCode" + "errorMsg - " + errorMsg)
        val ctx: Context = activity
        // The two codes checked first are only reported and keep the call alive. Any other code
        // fails the call unless hangupType is already FAIL, and removes the hangup timeout.
        if (errCode == -1303) {
            e_2.reportVideoRecord(ctx, chat!!.orderId, HhSdkUtils.createMap1(errCode, "视频编码错误-未退出"))
        } else if (errCode == -1301) {
            Toast.makeText(ctx, "摄像头打开失败", Toast.LENGTH_SHORT).show()
            val current = chat
            if (null != current) {
                e_2.reportVideoRecord(ctx, current.orderId, HhSdkUtils.createMap1(errCode, "视频打开摄像头失败-未退出"))
            }
        } else {
            if (hangupType == HangupType.FAIL) return
            failCall(errCode)
            handler.removeCallbacks(hangupTimeout)
        }
    }

    /**
     * Local audio and the audio frame listener are released on every exit, before the exiting
     * check, so a failure or cancel path also frees them.
     */
    override fun onExitRoom(reason: Int) {
        Logger.error("onExitRoom    reason=$reason")
        inRoom = false
        trtcCloud.setAudioFrameListener(null)
        trtcCloud.stopLocalAudio()
        if (exiting) return
        doHangupNotify()
        handler.removeCallbacks(hangupTimeout)
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        // A frame from this user or with an empty id is local, and its width is stored in
        // localVideoHeight; any other frame is remote.
        if ((isSelf(userId) || TextUtils.isEmpty(userId))) {
            localVideoHeight = width
            Logger.error("localVideoHeight --->height=$height")
            Logger.error("localVideoHeight --->width=$localVideoHeight")
        }
        if (!isSelf(userId) && !TextUtils.isEmpty(userId)) {
            // The remote frame size is stored in SdkConfig before the main view layout is
            // adjusted; if the chat is audio-only, switchToAudio is applied again so the new
            // stream is not rendered.
            SdkConfig.pendingCount = width
            SdkConfig.maxCount = height
            videoViews.adjustMainViewLayout()
            if (chat != null) {
                chat!!.onRemoteLoaded()
            }
            if (chat?.isAudioOnly == true) {
                switchToAudio()
            }
            Logger.error("onFirstVideoFrame  --->userId=$userId")
        }
    }

    override fun onMicDidReady() {
        sendOrderLog(HhSdkUtils.createMap1("micDidReady", "action"))
    }

    // 网络质量
    override fun onNetworkQuality(trtcQuality: TRTCCloudDef.TRTCQuality?, arrayList: ArrayList<TRTCCloudDef.TRTCQuality>?) {
        val current = chat ?: return
        val orderId = current.orderId
        val slot = networkStats
        var needShowTip: Boolean
        if (trtcQuality != null) {
            val level = trtcQuality.quality
            // Levels below 4 hide the tip. Each poorer sample raises the counter: samples 1 to 3
            // stay silent, sample 4 shows the tip and sends the qc_network report, and from 5 on
            // the tip shows without a report.
            if (level < 4) {
                Logger.error("net quality is ok")
                needShowTip = false
            } else {
                needShowTip = true
                val count = slot.index + 1
                slot.index = count
                if (count < 5) {
                    if (count > 3) {
                        val info = NetInfo(level)
                        if (!TextUtils.isEmpty(orderId)) {
                            val request = VideoApiRequest(
                                HhSdkUtils.createMap2("orderId", orderId, "orderStatus", "qc_network"), null, 8
                            )
                            try {
                                // The quality level is sent as a UTF-8 JSON body; if encoding
                                // fails the request still goes out without a body.
                                request.body = Gson().toJson(info).toByteArray(charset("UTF-8"))
                            } catch (e: Exception) {
                                Logger.error(e.toString())
                            }
                            k_2.E(slot.activity, request, null, null)
                        }
                    } else {
                        Logger.error("skip report in first")
                        needShowTip = false
                    }
                }
            }
        } else {
            needShowTip = false
        }
        val temp = chat!!
        val act = temp.videoAct
        val chatVideo = act?.chatVideoView
        chatVideo?.chatTipView?.apply {
            if (needShowTip) {
                val message = chatVideo.context.getString(StringResIds.net_poor_tip)
                reset()
                visibility = View.VISIBLE
                tips.text = message
            } else {
                hide()
            }
        }
    }

    // 收到自定义消息
    override fun onRecvCustomCmdMsg(userId: String?, cmdID: Int, seq: Int, message: ByteArray?) {
        try {
            val command = String(message!!, MessageEncoding.charset)
            Logger.info("cmdMsg - $cmdID command - $command")
            // Only cmdID 1 carrying ACCEPT counts, as sent by sendCustomCmd; a null message throws
            // on the !! and is only logged.
            if (cmdID == 1 && TextUtils.equals(command, "ACCEPT")) {
                sendOrderLog(HhSdkUtils.createMap2("action", "accept_cmd", "userId", userId))
                onConnect()
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    override fun onRecvSEIMsg(userId: String?, message: ByteArray?) {
        super.onRecvSEIMsg(userId, message)
        // Decoded with the platform default charset, and only SEI messages from the current main
        // member are used.
        val temp = String(message!!)
        Logger.error("onRecvSEIMsg:$temp")
        if (!TextUtils.equals(userId, members.mainMember)) return
        try {
            val data = Gson().fromJson(temp, ServerTranslateData::class.java)
            // Without multi-language support the server result is shown right away. Otherwise the
            // previous pending pair is flushed into history first, the new pair is stored and
            // shown through PendingRunnable, and the timeout is re-armed.
            if (!AppConfig.isTranslateEnabled()) {
                //服务器结果 不支持多语言，则直接显示
                translateUuid = data.uuid
                translateSrc = data.content.src
                translateDst = data.content.dst
                showTranslation()
            } else {
                handler.removeCallbacks(translateTimeoutTask)
                showTranslation()
                translateUuid = data.uuid
                translateSrc = data.content.src
                val dst = data.content.dst
                translateDst = dst
                val current = chat!!
                val src = translateSrc
                val act = current.videoAct
                if (act != null) {
                    val view = act.translateView
                    if (view != null) {
                        view.loadingView.visibility = View.VISIBLE
                        if (view.sourceTextView != null && view.resultTextView != null) {
                            view.historyRecycler.visibility = View.GONE
                            view.post(PendingRunnable(view, src, dst))
                        }
                    }
                }
                handler.postDelayed(translateTimeoutTask, 5000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 远端用户进入房间
    override fun onRemoteUserEnterRoom(userId: String?) {
        Logger.error("TRTC: onUserEnter  ---->$userId")
        sendOrderLog(HhSdkUtils.createMap2("action", "remote_user_join_rom", "userId", userId))
        // The user is joined before anything else, so isDoctor and the member lists below already
        // include them.
        members.join(userId)
        if (!isSelf(userId)) {
            videoViews.showLocal()
        }
        // For a user not yet known as a doctor, the doctor details are looked up by uuid, with
        // CallWindowController holding this listener and the user id.
        if (!isDoctor(userId)) {
            val dc = DoctorDetailDC(activity)
            val callback = CallWindowController()
            callback.target = this
            callback.source = dc
            callback.id = userId
            callback.extra = userId
            dc.getDoctorInfoByUUID(userId, callback)
        }
        try {
            // A null or non-numeric id throws here and is caught, which skips both the translate
            // request and the media sync for that user.
            sendTranslateRequest(userId!!.toLong())
            var isAudioOnly = false
            if (chat != null) {
                isAudioOnly = chat!!.isAudioOnly
            }
            val toLong = userId.toLong()
            // The user is told the current audio or video mode only when the chat is null or has a
            // main doctor.
            if (chat == null || chat?.doctorInfo != null) {
                if (isAudioOnly) {
                    sendSignal("SWITCH_TO_AUDIO_SYNC_wmp", toLong)
                } else {
                    sendSignal("SWITCH_TO_VIDEO_SYNC_wmp", toLong)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 远端用户退出房间
    override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        Logger.error("TRTC: onUserExit  userId--->" + userId + "- doctorCounr" + members.mInviteDoctors.size)
        // Without a chat there is nothing to update, so the room is left right away.
        if (chat == null) {
            trtcCloud.exitRoom()
            return
        }
        if (members.isEmpty() || TextUtils.equals(members.mainMember, userId)) {
            updateRemoteVideo(false)
        }
        // The remote view is stopped and the member removed before the hangup check, so
        // mInviteDoctors reflects the departure.
        trtcCloud.stopRemoteView(userId, 0)
        members.leave(userId)
        //医生退出房间则全部退出
        if (isChatDoctor(userId) && members.mInviteDoctors.isEmpty()) {
            Logger.error("callHangupObserver get message and callback")
            hangupReason = "用户主动取消"
            exitRoomWithHangup(HangupType.OTHER_HANGUP)
        } else {
            if (isChatDoctor(userId)) {
                val doctorName = chat!!.doctorInfo!!.name
                UiHelper.showToastText(activity, activity.getString(StringIds.hh_doctor_leave_chat_tips, doctorName))
            } else {
                if (members.isDoctor(userId)) {
                    val invited = members.mInviteDoctors[userId]
                    if (null != invited) {
                        UiHelper.showToastText(activity, activity.getString(StringIds.hh_doctor_leave_chat_tips, invited.name))
                    }
                } else {
                    if (!isSelf(userId)) {
                        UiHelper.showToastText(activity, activity.getString(StringIds.hh_video_other_out))
                    }
                }
            }
            handler.postDelayed(TaskRunnable(2, this, userId), leaveToken, 1000)
            sendOrderLog(HhSdkUtils.createMap2("action", "onRemoteUserLeaveRoom", "userId", userId))
        }
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        Logger.error("onUserAudioAvailable ----->" + userId + " available ---->" + available)
        // Remote audio also counts as a connection, so onConnect runs here even before any video
        // arrives.
        if (available && !isSelf(userId)) {
            if (!TextUtils.isEmpty(userId)) {
                sendOrderLog(HhSdkUtils.createMap2("action", "onUserAudioAvailable", "userId", userId))
            }
            updateDoctorVideo(userId, available)
            onConnect()
        }
    }

    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        Logger.error("TRTC: userVideoAvailable  userId--->$userId")
        if (trtcCloud == null) return
        try {
            if (!isSelf(userId)) {
                updateDoctorVideo(userId, available)
                members.videoAvailable(userId, available)
                // close is true only when the video is available and the chat is not audio-only;
                // it drives the loading state of the chat doctor or main member and the
                // small-window info.
                val close = available && !chat!!.isAudioOnly
                if (isChatDoctor(userId) || TextUtils.equals(members.mainMember, userId)) {
                    updateRemoteVideo(close)
                }
                videoViews.updateRemoteInfo(userId, close)
            }
        } catch (e: Exception) {
            Logger.error("onUserVideoAvailable error:" + e.localizedMessage)
        }
    }

    fun sendToAllMembers(command: String?) {
        try {
            // The main member goes first, then everyone in inRoomList. Ids are parsed as longs,
            // so a non-numeric or out-of-range id is skipped on its own without stopping
            // the rest.
            if (!TextUtils.isEmpty(members.mainMember)) {
                sendSignal(command, java.lang.Long.parseLong(members.mainMember))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        for (userId in members.inRoomList) {
            try {
                sendSignal(command, java.lang.Long.parseLong(userId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onUserVoiceVolume(volumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, all: Int) {
        super.onUserVoiceVolume(volumes, all)
        //标记音量最大的用户为正在说话
        var account: String? = null
        var player = 0
        for (volume in volumes) {
            if (volume.volume > player) {
                account = volume.userId
                player = volume.volume
            }
        }
        val container = videoViews
        synchronized(container) {
            if (!TextUtils.equals(account, container.speakingUser)) {
                val former = container.remoteViews.get(container.speakingUser) as FrameVideoView?
                val current = container.remoteViews.get(account) as FrameVideoView?
                Logger.info("speaker - $account view - $current")
                former?.setSpeaking(false)
                current?.setSpeaking(true)
                container.speakingUser = account
            }
        }
    }

    fun sendCustomCmd(command: String) {
        try {
            // cmdID 1 matches the check in onRecvCustomCmdMsg. The message is sent reliable and
            // ordered.
            trtcCloud.sendCustomCmdMsg(1, command.toByteArray(MessageEncoding.charset), true, true)
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    fun showLocalPreview() {
        // The render thread and its handler thread are created once, and message 0 starts the
        // loop; this happens before the audio-only check, so it runs even for audio calls.
        if (AppConfig.enableCustomCamera && renderThread == null) {
            val thread = RenderThread()
            renderThread = thread
            thread.callback = renderCallback
            thread.handlerThread = HandlerThread("RenderHandlerThread")
            thread.handlerThread.start()
            thread.handler = RenderHandler(thread.handlerThread.looper, thread)
            thread.handler.sendEmptyMessage(0)
        }
        val container = videoViews
        val current = chat
        if (current != null && current.isAudioOnly) {
            return
        }
        val viewActivity = container.activity
        try {
            Logger.error("now showLocal")
            // The old preview is removed before addLocalView adds a fresh one, so the container
            // never holds two previews.
            val parent: ViewGroup? = container.localContainer
            if (parent != null) {
                val local = container.localPreviewView
                if (local != null) {
                    parent.removeView(local)
                }
            }
            container.addLocalView()
            if (container.localPreviewView != null) {
                Logger.error("now do showLocal")
                val texture: View? = container.localTexture
                if (texture != null) {
                    // A view can have only one parent, so the custom texture is detached from its
                    // old parent before it is added to the new preview.
                    if (texture.parent != null) {
                        (container.localTexture.parent as ViewGroup).removeView(container.localTexture)
                    }
                    container.localPreviewView.addVideoView(container.localTexture)
                } else {
                    Logger.error("now do showLocal startLocalPreview")
                    TRTCCloud.sharedInstance(viewActivity).setLocalViewFillMode(0)
                    TRTCCloud.sharedInstance(viewActivity).startLocalPreview(AppConfig.videoDefaultFrontCamera, container.localPreviewView)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
    }

    fun updateRemoteVideo(isLoading: Boolean) {
        // Uses the videoAct field, not chat.videoAct; nothing happens while that field is null.
        val act = videoAct
        if (act != null) {
            Logger.error("onLoadRtcRemote is=$isLoading")
            act.updateRemoteLoading(isLoading)
        }
    }

    fun isDoctor(userId: String?): Boolean {
        if (userId == null) return false
        return isChatDoctor(userId) || members.isDoctor(userId)
    }

    /**
     * Compares the id with the chat doctor's login uuid as a string and returns false when the
     * chat, doctor or login is missing.
     */
    fun isChatDoctor(userId: String?): Boolean {
        val doctor = chat?.doctorInfo ?: return false
        return doctor.login != null && TextUtils.equals(userId, doctor.login.uuid.toString())
    }

    fun isSelf(other: String?): Boolean = TextUtils.equals(other, CommonUtils.getUuid(activity))

    /**
     * True only for the "busy" id with a matching order; a null chat throws inside the try and
     * gives false.
     */
    fun isCancelCallback(userId: String?, orderId: String?): Boolean {
        return try {
            (TextUtils.equals(orderId, chat!!.orderId) && TextUtils.equals("busy", userId))
        } catch (e: Exception) {
            Logger.error("isCancelCallback error:" + e.localizedMessage)
            false
        }
    }

    /**
     * 是否是大图
     */
    fun shouldShowAsMain(userId: String?): Boolean {
        // True when no main member exists, only this user is in the room, or the current main is
        // not a doctor while userId is; so a doctor replaces a non-doctor main, but nobody
        // replaces a doctor.
        if (members.mainMember != null && !members.isOnlySelf(activity)) {
            if (isDoctor(members.mainMember) || !isDoctor(userId)) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing without a chat. Each send overwrites targetUuid and chatId on the shared
     * signaling object before building the request, and failures are only logged.
     */
    fun sendSignal(command: String?, target: Long) {
        val current = chat
        if (null == signaling || current == null) {
            return
        }
        signaling.targetUuid = target
        signaling.chatId = current.orderId
        try {
            val request = SendMessageRequest(
                signaling.buildTargetParams(target),
                signaling.createCommandBody(command, signaling.chatId)
            )
            k_2.E(signaling.activity, request, TimCallbackHub(16), SignallingCommandErrorListener(signaling, 0))
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    //是否前置摄像头
    val isFrontCamera2: Boolean
        get() = if (trtcCloud != null && trtcCloud.deviceManager != null) {
            trtcCloud.deviceManager.isFrontCamera
        } else true
}
