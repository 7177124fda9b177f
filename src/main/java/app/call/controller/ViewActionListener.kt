/*
 * Routes taps on the chat call controls to one handler per action code, fixed when the listener is
 * built for a MobileChatController. The codes cover hang-up, a doctor change with a cooldown, a
 * flow started from the call's buy parameters, a confirmation built from the invite-share strings,
 * audio and video switching, the doctor intro, translation on and off, camera and flash switching,
 * the photo picker and the uploaded-photo list. Several branches first call restartRefreshTimer
 * and then act on owner.session and its video activity. The doctor-change cooldown reads the
 * timestamp ChangeDoctorCallback writes after a successful change, and the audio and video
 * switches share one 3 s throttle through CommonUtils.lastTime.
 */
package app.call.controller

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.call.CallMessageHandler
import app.call.DialogClickListener
import app.call.TranslateConfigCallback
import app.galmenix.callbacks.DelegatingCallback
import app.galmenix.callbacks.DispatchListener
import app.galmenix.callbacks.HomeMenuController
import com.galmenix.android.sdk.ArrayIds
import com.galmenix.android.sdk.LayoutRes
import com.galmenix.android.sdk.StringResIds
import com.galmenix.android.sdk.StyleRes
import com.galmenix.android.sdk.config.NetEnvironmental
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.drug.rx.RxBuyConfig
import com.galmenix.android.sdk.module.medicRecord.UploadList
import com.galmenix.android.sdk.module.medicRecord.UploadListAct
import com.galmenix.android.sdk.module.permission.PermissionUtils
import com.galmenix.android.sdk.module.video.data.OrderTypeChangeDC
import com.galmenix.android.sdk.tim.HhSdkUtils
import com.galmenix.android.sdk.uikit.widget.dialog.HHBottomWebDialog
import app.common.CommonUtils
import app.callback.CallbackDispatcher
import app.internal.e_2
import app.internal.f_2
import app.internal.k_2
import app.log.Logger
import app.progress.UiHelper
import resources.StringIds
import app.rtc.CallRoomListener
import app.call.waiting.DialogDismissListener

/**
 * action selects the branch in onClick; 0 to 11 have their own branches, and every other value,
 * negatives included, opens the uploaded-photo list.
 */
class ViewActionListener(
    val owner: MobileChatController, val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // A tap that HhSdkUtils reports as a double click is ignored, so a quick second
                // tap does not hang up again.
                if (!HhSdkUtils.isDoubleClick()) {
                    owner.session?.hangupByUser()
                }
            }

            1 -> {
                owner.restartRefreshTimer()

                // show confirm dialog with message
                val activity = owner.activity
                if (activity != null) {
                    val preference = activity.getSharedPreferences("com.hh.change.doctor", Context.MODE_PRIVATE)
                    if (preference != null) {
                        val timeStampKey = "com.hh.change.time" + CommonUtils.getUuid(activity)
                        val hasTimeStamp = preference.getLong(timeStampKey, 0)
                        // A stored time of 0, the default when the key is missing, means no
                        // earlier change, so the cooldown is skipped.
                        if (hasTimeStamp > 0) {
                            // The cooldown is 60,000 ms in the test environment and 86,400,000 ms
                            // (24 h) otherwise; e.g. a change stored 10 h ago gives 36,000,000 ms,
                            // below the limit, so only the fail-tips dialog is shown and the
                            // method returns.
                            val intervalTime =
                                if (NetEnvironmental.isTest()) (1000 * 60) else (1000 * 60 * 60 * 24)
                            if ((System.currentTimeMillis() - hasTimeStamp) < intervalTime) {
                                val builder = AlertDialog.Builder(activity)
                                builder.setMessage(StringResIds.hh_alert_change_doctor_fail_tips)
                                builder.setNegativeButton(
                                    StringResIds.hh_alert_i_known,
                                    DialogDismissListener(2)
                                )
                                builder.setCancelable(true)
                                builder.show()
                                return
                            }
                        }
                    }
                }

                // Reached when no change is stored, the cooldown has passed, or the activity or
                // preferences are null; the positive button hands the owner to DialogClickListener
                // with code 1.
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(StringResIds.hh_alert_change_doctor_tips)
                builder.setPositiveButton(
                    StringResIds.hh_change_doctor_ok,
                    DialogClickListener(
                        owner,
                        1
                    )
                )
                builder.setNegativeButton(
                    StringResIds.hh_cancel,
                    DialogDismissListener(3)
                )
                builder.setCancelable(true)
                builder.show()
            }

            2 -> {
                val activity = owner.activity
                // The event is logged only when the host application's package name equals the
                // fixed value; the rest of the branch runs for every package.
                if (TextUtils.equals(
                        activity.applicationContext.applicationInfo.packageName,
                        "com.example.app.patient"
                    )
                ) e_2.logEvent(
                    activity,
                    "real_name_from_video",
                    HhSdkUtils.createMap1(1, "ev")
                )
                // update time
                owner.restartRefreshTimer()

                owner.session?.let { session ->
                    val progressToaster = session.uiHelper
                    val videoAct = session.activity
                    progressToaster.showProgress(videoAct)
                    // callParams must be non-null here, or the !! throws after the progress above
                    // has already been shown.
                    k_2.E(
                        videoAct,
                        RxBuyConfig(session.callParams!!.buyParams),
                        CallMessageHandler(session, 6),
                        CallMessageHandler(session, 0)
                    )
                }
            }

            3 -> {
                // show confirm dialog
                val message = StringResIds.hp_invite_share_hint
                val ok = StringResIds.hp_invite_share_hint_submit
                val cancel = StringResIds.hp_invite_share_hint_cancel
                // This branch and the audio switch use the TranslateConfigCallback in
                // app.call.controller, written fully qualified; action 7 uses the imported
                // app.call.TranslateConfigCallback, which is built on a session instead of the
                // owner.
                k_2.d(
                    owner.activity, message, ok, cancel,
                    app.call.controller.TranslateConfigCallback(owner)
                )
            }

            4 -> {
                val timeStamp = System.currentTimeMillis()
                // This 3 s throttle shares CommonUtils.lastTime with the video
                // switch. Switching to audio and then to video within 3 s shows the toast.
                if (timeStamp - CommonUtils.lastTime < 3_000) {
                    UiHelper.showToastResId(owner.activity, StringResIds.hh_video_change_fast)
                } else {
                    CommonUtils.lastTime = timeStamp

                    val activity = owner.activity
                    // log
                    e_2.logEvent(activity, "video_doctor_to_voice", null)
                    // The order-type change reaches the controller-package callback through
                    // DelegatingCallback with code 9; the video switch below uses
                    // ShareInviteCallback through CallbackDispatcher with code 5 instead.
                    val controller = app.call.controller.TranslateConfigCallback(owner)
                    OrderTypeChangeDC(activity).setAudio(
                        CommonUtils.getToken(activity), owner.session.orderId,
                        DelegatingCallback(controller, 9)
                    )
                }
            }

            5 -> {
                val timeStamp = System.currentTimeMillis()
                // A tap within 3,000 ms of the last accepted switch only shows the toast and does
                // not move lastTime; e.g. taps at 0, 2,000 and 3,500 ms give switch, toast,
                // switch.
                if (timeStamp - CommonUtils.lastTime < 3_000) {
                    UiHelper.showToastResId(owner.activity, StringResIds.hh_video_change_fast)
                } else {
                    CommonUtils.lastTime = timeStamp

                    val activity = owner.activity
                    // log
                    e_2.logEvent(activity, "video_doctor_to_video", null)
                    val controller = ShareInviteCallback(owner)
                    OrderTypeChangeDC(activity).setVideo(
                        CommonUtils.getToken(activity), owner.session.orderId,
                        CallbackDispatcher(controller, 5)
                    )
                }
            }

            6 -> {
                val activity: AppCompatActivity = owner.activity
                // Experts get a bottom web dialog with their detail page; other doctors get the
                // intro inside the controller view.
                if (owner.isExpert) {
                    // load web intro url
                    val title = activity.getResources()
                        .getString(StringResIds.hp_doctor_expert_info)
                    // session.doctorInfo must be set, or the !! throws before the dialog is built.
                    var url = SDKRoute.getExpertDetailUrl(owner.session.doctorInfo!!.doctorid)
                    val dialog = HHBottomWebDialog(activity, StyleRes.HHUI_BottomDialog)
                    dialog.setContentView(LayoutRes.dialog_bottom_web)
                    val params = f_2.buildDefaultParams(dialog.context, url)
                    val builderUri = CommonUtils.buildQueryString(params)
                    // Default params are joined with & when the URL already has a query, e.g.
                    // path?id=5 becomes path?id=5& followed by the query string, and with ?
                    // otherwise.
                    if (url.contains("?")) url += ("&$builderUri")
                    else url += ("?$builderUri")
                    Logger.error(
                        "request url:" + url
                    )
                    dialog.webView.loadUrl(url)
                    if (title != null && dialog.titleView != null) dialog.titleView.text = (title)
                    dialog.show()
                } else {
                    owner.controllerView.showDoctorIntro()
                }
            }

            7 -> {
                val session = owner.session
                if (session != null) {
                    // update translation status
                    val videoAct = session.videoAct
                    if (videoAct != null) {
                        val chatView = videoAct.chatVideoView
                        if (chatView != null) {
                            val controllerView = chatView.controllerView
                            if (controllerView != null) {
                                controllerView.setTranslateLayout(true)
                            }
                        }
                    }

                    // isEmpty is true for null, so with targetLanguage null the config is
                    // requested through CommonUtils.fetchTranslationConfig with a
                    // TranslateConfigCallback built on the session; the controller view is marked
                    // as showing translation either way.
                    val targetLanguage: String? = null
                    if (!TextUtils.isEmpty(targetLanguage)) {
                        session.setTranslateTarget(targetLanguage)
                    } else {
                        val controller = TranslateConfigCallback(session)
                        CommonUtils.fetchTranslationConfig(session.activity, controller)
                    }
                    owner.controllerView.setTranslateOnShown(true)
                }
            }

            8 -> {
                val session = owner.session
                if (session != null) {
                    // update translation status
                    val videoAct = session.videoAct
                    if (videoAct != null) {
                        val chatView = videoAct.chatVideoView
                        if (chatView != null) {
                            val controllerView = chatView.controllerView
                            if (controllerView != null) {
                                controllerView.setTranslateLayout(false)
                            }
                        }
                    }
                    // Turning translation off mirrors action 7: the layout is hidden and an empty
                    // target is passed to the session.
                    session.setTranslateTarget("")
                    owner.controllerView.setTranslateOnShown(false)
                }
            }

            // In audio-only calls the camera switch is refused with a toast.
            9 -> if (owner.session.isAudioOnly) {
                UiHelper.showToastResId(owner.activity, StringResIds.hh_video_voice_camera_switch)
            } else {
                // reset timer
                owner.restartRefreshTimer()

                val session = owner.session
                // switch camera
                if (session.rtcController != null) {
                    (session.rtcController as CallRoomListener).switchCamera2()
                    // isFrontCamera is read back from the room after the switch, so the session
                    // follows what the room reports instead of toggling its own value.
                    session.isFrontCamera = (session.rtcController as CallRoomListener).isFrontCamera2
                }
            }

            // In audio-only calls the flash is refused with a toast; otherwise setFlash toggles
            // the torch on the room.
            11 -> {
                val session = owner.session
                if (session.isAudioOnly) {
                    UiHelper.showToastResId(owner.activity, StringResIds.hh_video_voice_flash_open)
                } else {
                    // flash switch
                    if (session.rtcController != null) {
                        setFlash(session.rtcController as CallRoomListener)
                    }
                }
            }

            10 -> {
                // reset time
                owner.restartRefreshTimer()
                // visit the gallery
                val session = owner.session
                // Nothing happens when there is no session or video activity.
                val videoAct = if ((session != null)) session.videoAct else null
                if (videoAct != null) {
                    // Both read and write storage permissions are needed; if either is missing,
                    // askMediaPermissions is called and the picker is not opened on this tap.
                    if (PermissionUtils.haveReadSdcard(videoAct) && PermissionUtils.haveWriteSdCard(videoAct)) {
                        // 打开相册
                        val recorder = videoAct.recorder
                        val activity = recorder.activity
                        val items = activity.resources.getStringArray(ArrayIds.hp_sdk_select_photo)
                        val menu = HomeMenuController(activity)
                        // The photo-select string array must hold at least four entries, or the
                        // fixed indices 0 to 3 throw; the chosen item is dispatched to the
                        // recorder with code 2.
                        menu.addItem(items[0])
                        menu.addItem(items[1])
                        menu.addItem(items[2])
                        menu.addItem(items[3])
                        menu.listener = DispatchListener(recorder, 2)
                        val dialog = menu.createBottomSheet()
                        dialog.show()
                    } else {
                        // ask for the permission
                        PermissionUtils.askMediaPermissions(videoAct)
                    }
                }
            }

            else -> {
                // reset timer
                owner.restartRefreshTimer()

                // view uploaded images
                val session = owner.session
                val videoAct = if ((session != null)) session.videoAct else null
                if (videoAct != null) {
                    val i = Intent(videoAct, UploadListAct::class.java)
                    // The recorder's upload-session photos are wrapped in UploadList and passed to
                    // UploadListAct under the "images" extra.
                    i.putExtra("images", UploadList(videoAct.recorder.getUploadSession().photos))
                    videoAct.startActivity(i)
                }
            }
        }
    }

    /**
     * Passes the current autoPlay value to enableCameraTorch as the torch state and flips autoPlay
     * only on success; e.g. with autoPlay true, a successful call leaves it false for the next
     * tap, while a failure shows the flash-error toast and keeps it true. Returns quietly when
     * trtcCloud or its device manager is null.
     */
    private fun setFlash(room: CallRoomListener) {
        val trtcCloud = room.trtcCloud
        if (trtcCloud == null || trtcCloud.deviceManager == null) return
        if (!room.trtcCloud.deviceManager.enableCameraTorch(room.autoPlay)) {
            UiHelper.showToastResId(room.activity, StringIds.hh_sdk_flash_error)
        } else {
            room.autoPlay = !room.autoPlay
        }
    }
}
