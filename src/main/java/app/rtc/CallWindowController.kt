/*
 * Shows and ends the RTS web popup over a video call, and handles the doctor-detail result when a
 * member joins a call room. The caller fills id, source, extra and target before use, and their
 * meaning differs by path. onInvite builds a VideoPopupWindow, stores it in target and sets the
 * RTS-showing flag on CallStateManager. endRts dismisses that popup and clears the flag. onResult,
 * acting as the DataCallback, updates the call screen and invited-doctor map from DoctorDetailDC's
 * data, looks up user info when the request fails, and places the joining user's video. The
 * companion keeps the last accepted RTS message and starts face verification.
 */
package app.rtc

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import callback.CallStateManager
import app.common.CommonUtils
import config.AppConfig
import app.log.Logger
import popup.VideoPopupWindow
import app.progress.UiHelper
import app.sdk.SdkInitializer
import app.galmenix.callback.ProtocolCallbackHolder
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.base.controller.DataCallback
import com.galmenix.android.sdk.module.account.HHUserDC
import com.galmenix.android.sdk.module.account.HHUserPro
import com.galmenix.android.sdk.module.browser.HHBrowserAct
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo
import com.galmenix.android.sdk.module.rts.entity.HHRTSMessage
import com.galmenix.android.sdk.module.video.VideoAct
import com.galmenix.android.sdk.module.video.VideoActHolder
import com.galmenix.android.sdk.module.video.data.DoctorDetailDC
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.module.video.widget.chat.FrameVideoView
import app.internal.e_2
import resources.StringIds

/**
 * 呼叫窗口和弹窗控制器，实现 DataCallback 接口
 */
class CallWindowController : DataCallback {
    /**
     * The meaning of these fields depends on the path. In endRts/onInvite, source is the VideoAct,
     * extra the VideoActHolder and target the open popup. In onResult, source is the
     * DoctorDetailDC, target the CallRoomListener, extra the joining uid and id the user id.
     */
    @JvmField
    var id: String? = null

    @JvmField
    var source: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var target: Any? = null

    /** For HHBrowserAct's face verification: its progress, the screen, the user and the service type. */
    @JvmField
    var videoController: Any? = null

    @JvmField
    var activity: Any? = null

    @JvmField
    var popupWindow: Any? = null

    @JvmField
    var orderId: String? = null

    /**
     * Each of the two steps has its own try, so a failure resetting the remote video does not stop
     * the popup from being dismissed.
     */
    fun endRts() {
        val holder = extra as VideoActHolder?
        if (holder != null) {
            try {
                // A null doctorInfo makes the !! below throw; the catch logs it and initRemote is
                // skipped.
                val chat = holder.activity.session
                val callback = chat.rtcController
                if (callback != null && (callback as CallRoomListener).videoViews != null) {
                    (callback as CallRoomListener).videoViews.initRemote(chat.doctorInfo!!.login.uuid.toString())
                }
            } catch (e: Exception) {
                Logger.error(e.message)
            }
        }
        val context = source as VideoAct?
        try {
            val popup = target as VideoPopupWindow?
            if (popup != null && popup.isShowing) {
                val window = target as VideoPopupWindow
                try {
                    // request is cleared before the dismiss.
                    window.request = null
                } catch (e: Exception) {
                    Logger.error(e.message)
                }
                // The popup is dismissed and dropped only when e_2.isActivityDestroyed(context) is false. Otherwise
                // target keeps the popup.
                if (!e_2.isActivityDestroyed(context)) {
                    (target as VideoPopupWindow).dismiss()
                    target = null
                    UiHelper.showToastText(context, context!!.getString(StringResIds.hh_sdk_rts_end))
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
        // Runs whether or not a popup was shown or the earlier steps failed, so the showing flag
        // always ends false.
        CallStateManager.getInstance().setRtsShowing(false)
    }

    /**
     * The invite is dropped when the message is null, belongs to another order, a popup is already
     * showing, or the activity has no chat video view.
     */
    fun onInvite(message: HHRTSMessage?) {
        if (message == null) {
            return
        }
        // TextUtils.equals treats two nulls as equal, so a message with a null orderId passes when
        // id is also null.
        if (!TextUtils.equals(message.orderId, id)) {
            Logger.error("rts onInvite, not same orderId,return")
            Logger.error("rts set orderId " + message.orderId + "--->" + id)
            return
        }
        val showing = target as VideoPopupWindow?
        if (showing != null && showing.isShowing) {
            Logger.error("now have window is showing,return")
            return
        }
        val videoAct = (extra as VideoActHolder).activity
        val parentView = videoAct.chatVideoView
        if (parentView == null) {
            Logger.error("parent view is null,do return")
            return
        }
        // The message is stored only after all the guards pass, and before the popup is built.
        mRtsMessage = message
        var view: FrameVideoView?
        try {
            // If the doctor's remote view cannot be found, or doctorInfo is null, view stays null
            // and the popup opens without video.
            view = if (videoAct.session.doctorInfo != null) {
                videoAct.getRemoteVideoView(videoAct.session.doctorInfo!!.login.uuid.toString())
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.error(e.message)
            view = null
        }
        val host = source as VideoAct?
        val popupWindow = VideoPopupWindow(host, this)
        val container = popupWindow.renderContainer
        if (container != null && view != null) {
            // -1 is MATCH_PARENT, so the remote video fills the render container in both
            // directions.
            container.addView(view, FrameLayout.LayoutParams(-1, -1))
        }
        val popupActivity = popupWindow.activity
        val url: String
        // conferenceType 2 builds an image-sharing page from groupId, fileUrl, the user uuid and
        // the user signature. Any other type builds the page from the product id, the token,
        // groupId, orderId and the current time in milliseconds.
        if (message.conferenceType == 2) {
            val baseUrl = if (AppConfig.devMode) "https://dadmin-test.example" else "https://dadmin.example"
            val groupId = message.groupId
            val fileUrl = message.fileUrl
            val userId = CommonUtils.getUuid(popupActivity)
            // getUserExtension returning null throws here, and nothing catches it, so no popup is
            // shown.
            val tencentUserSign = CommonUtils.getUserExtension(popupActivity)!!.tencentUserSign
            SdkInitializer.ensureInit()
            url = baseUrl + "/sharedimage.html?sdkAppId=YOUR_SDK_APP_ID&roomId=" + groupId + "&imgUrl=" + fileUrl + "&userId=" + userId +
                "&userSig=" + tencentUserSign + "&source=Android"
        } else {
            // The format uses positional %n$s arguments, so the six values fill the slots in the
            // order they are listed.
            url = String.format(
                "%1\$s/wmp/trtc/whiteboard?sdkProductId=%2\$s&userToken=%3\$s&classId=%4\$s&famOrderId=%5\$s&videoStartTime=%6\$s",
                if (AppConfig.devMode) "https://wmp-test.example" else "https://wmp.example", AppConfig.productId,
                CommonUtils.getToken(popupActivity), message.groupId, message.orderId, System.currentTimeMillis()
            )
        }
        val webView = popupWindow.webView
        // With no webView the URL is not loaded, but the popup is still shown.
        webView?.loadUrl(url)
        // Gravity 0 at offset 0,0 anchors the popup to parentView's window.
        popupWindow.showAtLocation(parentView, 0, 0, 0)
        // Storing the popup in target is what lets later onInvite calls refuse while it shows and
        // lets endRts dismiss it.
        target = popupWindow
        UiHelper.showToastText(host, host!!.getString(StringResIds.hh_sdk_rts_loading))
        CallStateManager.getInstance().setRtsShowing(true)
    }

    /**
     * Runs in three stages: first-doctor screen setup when nobody is invited yet, handling of the
     * doctor-detail result, then placing the joining uid's video.
     */
    override fun onResult(success: Boolean, error: String?) {
        val doctorDetailDc = source as DoctorDetailDC
        val doctorInfo = doctorDetailDc.mData as HHDoctorInfo?
        val callManager = target as CallRoomListener
        val size = callManager.members.mInviteDoctors.size
        val userId = id

        // This stage applies only when mInviteDoctors is empty and the chat has no doctorInfo yet,
        // which is the first doctor to join.
        if (size <= 0) {
            val chat = callManager.chat
            if (chat != null && chat.doctorInfo == null) {
                // isPlugCard is true only when doctor details arrived and hasAid is false.
                val isPlugCard = doctorInfo != null && !doctorInfo.hasAid
                chat.hangupReason = userId
                // For an invited call, a plug-card doctor only refreshes the accept UI. Otherwise
                // the screen switches from the calling view to the chat video view and resyncs the
                // recording state.
                if (chat.isInvitedCall) {
                    if (isPlugCard) {
                        chat.updateAcceptUI()
                    } else {
                        val videoAct = chat.videoAct!!
                        val previewView = videoAct.localPreviewView
                        if (previewView != null) {
                            HhSdkUtils.applyLocalPreviewSize(videoAct, previewView, false)
                        }
                        val waitView = videoAct.waitExpertView
                        if (waitView != null) {
                            waitView.visibility = View.GONE
                            videoAct.hintView.setText(videoAct.waitExpertView.hintStr)
                            videoAct.hintView.visibility = View.VISIBLE
                        }
                        videoAct.callingView.visibility = View.GONE
                        videoAct.chatVideoView.visibility = View.VISIBLE
                        videoAct.localCallView.visibility = View.GONE
                        videoAct.chatVideoView.attachControllerView(videoAct.session.chatView)
                        videoAct.session.chatView!!.onRecordChanged(videoAct.recorderHelper.isRecording())
                    }
                }
                // An audio-only call shows the doctor info and the audio layout with an empty
                // name. A video call hides both audio layouts.
                if (chat.isAudioOnly) {
                    val videoAct = chat.videoAct!!
                    videoAct.showDoctorInfo()
                    val previewView = videoAct.localPreviewView
                    previewView.audioLayout.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(null)) {
                        CommonUtils.loadRoundedImageUrl(previewView.context, previewView.avatarView, null)
                    }
                    previewView.nameView.setText("")
                } else {
                    val videoAct = chat.videoAct!!
                    videoAct.localPreviewView.audioLayout.visibility = View.GONE
                    val audioContainer = videoAct.chatVideoView.audioContainer
                    audioContainer?.visibility = View.GONE
                }
            }
        }

        val activity = callManager.activity
        val uid = extra as String?
        if (success) {
            // A doctor whose hasAid is true is not recorded, though a toast is still shown below.
            if (doctorInfo != null && !doctorInfo.hasAid) {
                val chat = callManager.chat
                if (chat != null && chat.doctorInfo == null) {
                    // When the chat has no doctor yet, this doctor becomes the chat's doctor.
                    chat.updateDoctorInfo(doctorDetailDc.mData as HHDoctorInfo?)
                } else if (chat == null || !TextUtils.equals(chat.doctorInfo!!.doctorid, (doctorDetailDc.mData as HHDoctorInfo).doctorid)) {
                    callManager.members.mInviteDoctors.put(uid, doctorInfo)
                }
                Logger.info("enter getDoctorInfo - $uid - $doctorInfo")
            }
            // The toast names the doctor when details arrived, and uses a generic joined message
            // otherwise.
            if (doctorInfo != null) {
                val msg = activity.getString(StringIds.hh_doctor_add_chat_tips, doctorInfo.name)
                UiHelper.showToastText(activity, msg)
            } else {
                val msg = activity.getString(StringIds.hh_video_other_in)
                UiHelper.showToastText(activity, msg)
            }
        } else {
            Logger.info("enter getDoctorInfo fail- $uid - $error")
            // On failure the user info for id is fetched instead, and the result goes to a
            // ProtocolCallbackHolder built with mode 1.
            val user = HHUserDC(activity)
            user.getUserInfo(userId, ProtocolCallbackHolder(callManager, userId, user, 1))
        }

        if (callManager.videoViews != null) {
            Logger.info("trtc - addUserWindow - userEnterRoom" + callManager.shouldShowAsMain(uid))
            // A uid that is already the main member is left in place. Otherwise it is promoted to
            // main video, or its remote view is moved to position 1.
            if (!TextUtils.equals(callManager.members.mainMember, uid)) {
                if (callManager.shouldShowAsMain(uid)) {
                    callManager.changeToMainVideo(uid)
                } else {
                    callManager.videoViews.moveRemoteView(1, uid)
                }
            }
        }
    }

    companion object {
        /**
         * This is shared by all instances and holds the last invite that passed onInvite's guards.
         */
        @JvmField
        var mRtsMessage: HHRTSMessage? = null

        @JvmStatic
        fun startFaceVerify(context: Context, extra: String?, pro: HHUserPro?) {
            val intent = Intent(context, HHBrowserAct::class.java)
            intent.putExtra("hh.call.face.verify", true)
            intent.putExtra("next.call.user", pro)
            // The service type extra is added only for a non-empty string, so null or "" leaves it
            // out.
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra("next.call.service.type", extra)
            }
            intent.putExtra("HH.TITLE", context.getString(StringResIds.hh_face_web_title))
            context.startActivity(intent)
        }
    }
}
