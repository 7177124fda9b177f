/*
 * Packages one deferred action as a Runnable: kind selects a branch in run, target is the object
 * acted on, and code carries the argument or callback. One class thus covers web file-chooser
 * setup, video room member changes, view and text updates, latch and Handler handoffs, and request
 * queueing. Instances are posted to handlers or views, and some branches create further tasks:
 * kind 12 posts kind 11 to a Handler, kind 5 reposts itself, and kind 14 posts a follow-up to the
 * main looper. Every branch casts target and code, so both must match the types the chosen kind
 * expects.
 */
package app.galmenix.callbacks

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import androidx.core.graphics.TypefaceCompat.ResourcesCallbackAdapter
import androidx.core.view.ViewCompat
import app.callback.JsonRequestWrapper
import com.google.android.material.behavior.SwipeDismissBehavior
import com.galmenix.android.sdk.R
import com.galmenix.android.sdk.bridge.HHJsBridge
import com.galmenix.android.sdk.module.home.HomeActWeb
import com.galmenix.android.sdk.module.permission.PermissionUtils
import com.galmenix.android.sdk.module.video.VideoAct
import com.qmuiteam.qmui.qqface.QMUIQQFaceView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import app.internal.f_2
import app.text.ErrorText
import app.log.Logger
import network.RequestQueue
import app.rtc.CallRoomListener
import app.rtc.VideoViewManager
import app.rtc.ActionRunnable
import upload.BaseUploadController
import app.upload.GlideListener
import app.call.waiting.HealthWaitingCall
import app.call.waiting.WaitingRoomCall

/** Runnable whose action is selected by [kind]. */
class TaskRunnable : Runnable {
    /**
     * Branch selector for run; each case states which target and code types it needs.
     */
    val kind: Int
    val target: Any?
    val code: Any?

    constructor(kind: Int, target: Any?, code: Any?) {
        this.kind = kind
        this.target = target
        this.code = code
    }

    constructor(code: Any?, target: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.code = code
        this.target = target
    }

    constructor(behavior: SwipeDismissBehavior<*>?, view: View?, flag: Boolean) {
        // This form is fixed to kind 5: the swipe behavior is the target, and code is the view
        // that the settle step is posted on.
        this.kind = 5
        this.target = behavior
        this.code = view
    }

    override fun run() {
        when (kind) {
            0 -> {
                val act = (target as BrowserChromeClient).target as HomeActWeb
                val files = code as WebChromeClient.FileChooserParams
                var isHaveImage = false
                var isHaveVideo = false
                var isHavePdf = false
                for (acceptType in files.acceptTypes) {
                    if (acceptType.lowercase().contains("video")) {
                        isHaveVideo = true
                    }
                    if (acceptType.lowercase().contains("image")) {
                        isHaveImage = true
                    }
                    if (acceptType.lowercase().contains("pdf")) {
                        isHavePdf = true
                    }
                }
                if (PermissionUtils.haveCamera(act)
                    && PermissionUtils.haveReadSdcard(act)
                    && PermissionUtils.haveWriteSdCard(act)
                ) {
                    val options =
                        act.getResources().getStringArray(if (isHaveVideo) R.array.hp_sdk_select_video else if (isHavePdf) R.array.hp_sdk_select_pdf else R.array.hp_sdk_select_image)
                    val controller = HomeMenuController(act as android.content.Context)
                    // The first option is added only for image requests, while entries 1 and 2 are
                    // always added, so each array needs at least three entries.
                    if (isHaveImage) {
                        controller.addItem(options[0])
                    }
                    controller.addItem(options[1])
                    controller.addItem(options[2])
                    controller.listener = UploadOptionListener(
                        act,
                        isHaveImage,
                        isHaveVideo, isHavePdf
                    )
                    val cancelable = controller.createBottomSheet()
                    // The sheet neither auto-dismisses nor closes on back or outside touch, so it
                    // stays open until code dismisses it.
                    cancelable.autoDismiss = false
                    cancelable.setCancelable(false)
                    cancelable.setCanceledOnTouchOutside(false)
                    cancelable.show()
                } else {
                    Log.i("hh-medic", "doSelectImageAlert noPermission")
                    PermissionUtils.askMediaPermissions(act)
                    // Without all three permissions, they are requested and the pending chooser
                    // callback gets null at once. This completes the chooser with no file instead
                    // of leaving it waiting.
                    try {
                        val callback = act.filePathCallback
                        if (callback != null) {
                            callback.onReceiveValue(null)
                        }
                    } catch (e: Exception) {
                        Log.i("hh-medic", "doSelectImageAlert Exception" + e.message)
                        Logger.error(ErrorText.format(e, StringBuilder("onActivityResult else error:")))
                    }
                }
            }

            1 -> {
                val web = target as HomeActWeb
                val controller = web.jsBridge
                // A null or empty message hides the warning tip and any other text shows it.
                // Nothing happens when the bridge is null.
                val isHidden = TextUtils.isEmpty(code as String?)
                val jsBridge = controller.jsBridge as HHJsBridge?
                if (jsBridge != null) {
                    jsBridge.showWarnTip(!isHidden)
                }
            }

            2 -> {
                val listener = target as CallRoomListener
                val member = code as String?
                synchronized(listener) {
                    try {
                        Logger.info("leave mainMember - " + listener.members.getMainMember())
                        Logger.info("leave leaveMember - $member")
                        val isMain = TextUtils.equals(member, listener.members.getMainMember())
                        val videoViews = listener.videoViews
                        // The leaving member's view is closed in the main slot if that member was
                        // the main one, and in an invited slot otherwise.
                        if (isMain) {
                            videoViews.closeMainRemote(member)
                        } else {
                            videoViews.closeInviteRemote(member)
                        }
                        val members = listener.members
                        // A new main video is chosen when the main member left or no main member
                        // remains. nextDoctor runs before getNextMain is read. Its return value
                        // goes to updateDoctorInfo only when the leaving member's id matches the
                        // shown doctor's uuid.
                        if (members != null && (members.isMainLeave(member) || listener.members.getMainMember() == null)) {
                            Logger.info("leave firstMember - " + listener.members.getNextMain())
                            val old = listener.members.nextDoctor()
                            //让新的作为主要render视频人
                            listener.changeToMainVideo(listener.members.getNextMain())
                            val roomHandler = listener.chat
                            if (roomHandler != null) {
                                val doctorInfo = roomHandler.doctorInfo
                                if (doctorInfo != null && TextUtils.equals(
                                        doctorInfo.login.uuid.toString(),
                                        member
                                    )
                                ) {
                                    roomHandler.updateDoctorInfo(old)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("doSwitchToMainRender error:" + e.message)
                    }
                }
            }

            3 -> {
                val glideListener = target as GlideListener
                val dra = code as Drawable?
                val mainContainer = (glideListener.target as VideoViewManager).mainContainer
                if (mainContainer != null) mainContainer.background = dra
            }

            4 -> {
                val action = code as ActionRunnable
                // The latch is counted down after the action finishes, so a thread waiting on it
                // resumes only once the action has run. An exception from run skips the countdown.
                val flagCalFinish = target as CountDownLatch
                action.run()
                flagCalFinish.countDown()
            }

            5 -> {
                val dismissBehavior = target as SwipeDismissBehavior<*>
                // Reads the behavior's private viewDragHelper field by reflection. While
                // continueSettling reports more movement, this runnable reposts itself for the
                // next animation frame. It stops once settling ends or the helper is null.
                val dragHelper = SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }.get(dismissBehavior) as androidx.customview.widget.ViewDragHelper?
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation(code as View, this)
                }
            }

            6 -> {
                val glideListener = target as GlideListener
                val drawable = code as Drawable?
                val target = glideListener.target as ImageView
                target.background = drawable
            }

            // Kinds 7 and 8 pass a possibly null tip text to the health view or the waiting room
            // view.
            7 -> {
                val healthView = target as HealthWaitingCall
                val text1 = code as String?
                healthView.healthView.setTip(text1)
            }

            8 -> {
                val call = target as WaitingRoomCall
                val text = code as String?
                call.waitingRoomView.setTip(text)
            }

            9 -> {
                // Hands the loaded typeface to the callback on whatever thread runs this task.
                val callback = code as ResourcesCallbackAdapter
                val typeface = target as Typeface
                callback.onTypefaceRetrieved(typeface)
            }

            10 -> {
                // Unchecked cast; the consumer receives target as its value.
                val callback1 = code as androidx.core.util.Consumer<Any?>
                callback1.accept(target)
            }

            11 -> {
                // Result delivery is not supported for this kind.
                throw NullPointerException()
            }

            12 -> {
                var result: Any? = null
                try {
                    // Any exception from the callable leaves result null. The result is then
                    // posted to the handler as a kind 11 task with this runnable as its target.
                    result = (code as Callable<*>).call()
                } catch (exception: Exception) {
                }
                val handler = target as Handler
                handler.post(TaskRunnable(11, this, result))
            }

            13 -> {
                val uploadController = code as BaseUploadController
                // target is passed on as the upload's success payload.
                uploadController.onSuccess(target)
            }

            14 -> {
                val mainAct = target as VideoAct
                val videoCall = mainAct.getRecorder()
                val context = mainAct.applicationContext
                val mBitmap = code as Bitmap
                var pictureFromCamera: String? = null
                // The file name is the current time in milliseconds plus ".jpg", for example
                // 123456.jpg, placed in the bitmap folder of the cache directory.
                val mCurrentPhotoFile: String =
                    System.currentTimeMillis().toString() + ".jpg"
                val cacheDirPath = f_2.getCacheDirectory(context).getAbsolutePath() + "/bitmap/"
                val imgCacheDir = File(cacheDirPath)
                // exist stays true when the folder already exists. Otherwise it takes the mkdirs
                // result, and if that fails no file is written.
                var exist = true
                if (!imgCacheDir.exists()) {
                    exist = imgCacheDir.mkdirs()
                }
                if (exist) {
                    val mCurrentPhotoFile1 = File(cacheDirPath, mCurrentPhotoFile)
                    var foutStream: FileOutputStream? = null
                    try {
                        foutStream = FileOutputStream(mCurrentPhotoFile1)
                        // The bitmap is written as JPEG at quality 80. photoPath stays null if
                        // opening, compressing or flushing throws IOException, or if the folder
                        // could not be made.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, foutStream)
                        foutStream.flush()
                        pictureFromCamera = mCurrentPhotoFile1.getAbsolutePath()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Logger.info("takePhoto saveException - " + e.message)
                    } finally {
                        try {
                            // Closing in finally releases the stream on both success and failure.
                            foutStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                videoCall.photoPath = pictureFromCamera
                // photoPath is set before the follow-up is posted to the main looper, so that task
                // sees either the saved path or null.
                Handler(mainAct.getMainLooper()).post(app.ui.tasks.TaskRunnable(this, 15))
            }

            15 -> {
                (target as QMUIQQFaceView)
                    .setText(code as String?)
            }

            else -> {
                // If the put on the network queue is interrupted, the thread's interrupt flag is
                // set again so callers can still see it.
                try {
                    (target as RequestQueue).networkQueue.put(code as JsonRequestWrapper?)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    }
}
