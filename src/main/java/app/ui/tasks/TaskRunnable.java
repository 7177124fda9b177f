/*
 * Runs one of many small, unrelated UI, call and library jobs, chosen by kind, against a single
 * untyped target that each branch casts to the type it expects. Instances are posted to handlers;
 * several branches repost themselves or a new instance to form one-second timers, retries or
 * countdowns, so they keep running until their stop condition holds. Many branches reach
 * non-public members of platform and library classes through the field, setField and invoke
 * helpers, which turn any reflective failure into IllegalStateException.
 */
package app.ui.tasks;

import app.call.CallMessageHandler;
import app.call.VideoViewModel;
import app.call.controller.BaseChatController;
import app.call.controller.DelayedTask;
import app.call.controller.MobileChatController;
import app.call.controller.QrCodeCallback;
import app.call.controller.TvChatController;
import app.call.waiting.HealthWaitingCall;
import app.galmenix.callbacks.DelegatingCallback;
import app.galmenix.callbacks.DispatchListener;
import app.comment.DialogAnimationListener;
import app.log.Logger;
import app.media.ImageSaver;
import app.media.ScanCompletedListener;
import app.rtc.CallRoomListener;
import app.rtc.CallWindowController;
import config.AppConfig;
import nestedscroll.ScrollOffsetProvider;
import nestedscroll.ScrollableTarget;
import render.gl.GlUtils;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.LiveData;
import androidx.media.MediaBrowserServiceCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galmenix.android.sdk.StringResIds;
import com.galmenix.android.sdk.common.widget.OneByOneTextView;
import com.galmenix.android.sdk.module.translate.TranslateView;
import com.galmenix.android.sdk.module.video.VideoAct;
import com.galmenix.android.sdk.module.video.comment.HHCommentDialog;
import com.galmenix.android.sdk.module.video.comment.ResultView;
import com.galmenix.android.sdk.module.video.data.RoomMembersUpdate;
import com.galmenix.android.sdk.module.video.widget.chat.MobileControllerView;
import com.galmenix.android.sdk.module.video.widget.chat.TVFinishDialog;
import com.galmenix.android.sdk.module.video.widget.chat.qr.TVQrRetDC;
import com.galmenix.android.sdk.pdf.PDFSearchActivity;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;
import com.galmenix.android.sdk.video.customcamera.helper.CustomFrameRender;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIDraggableScrollBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run: 0 to 28 each have their own case, and any other value falls to the
     * DrawerLayout peek in default.
     */
    public final int kind;

    /**
     * Must match kind; a target of the wrong type fails with ClassCastException when the branch
     * casts it.
     */
    public final Object target;

    public TaskRunnable(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void run() {

        switch (kind) {

            // Sets up a camera preview feeding the render thread: a GL texture wrapped in a
            // SurfaceTexture that reports frames to the thread, then camera 1 when the config
            // prefers the front camera, else camera 0.
            case 0:
                RenderThread thread = (RenderThread) target;

                // Any failure, such as the camera being unavailable, is printed and skips the
                // remaining steps; fields assigned before it keep their values.
                try {
                    thread.textureId = GlUtils.createTexture();
                    thread.surfaceTexture = new SurfaceTexture(thread.textureId);
                    thread.surfaceTexture.setOnFrameAvailableListener(thread);
                    boolean isFrontCamera = AppConfig.videoDefaultFrontCamera;
                    int cameraId = isFrontCamera ? 1 : 0;
                    thread.camera = Camera.open(cameraId);
                    thread.camera.setPreviewTexture(thread.surfaceTexture);
                    thread.camera.setDisplayOrientation(0);
                    Camera.Parameters parameters = thread.camera.getParameters();

                    // These edits apply to the copy from getParameters and take effect only
                    // through setParameters, which must precede startPreview.
                    parameters.setPreviewSize(640, 480);
                    parameters.setPreviewFrameRate(15);

                    thread.camera.setParameters(parameters);
                    thread.camera.startPreview();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The renderer sits in the task's second slot and releases its GL components here.
            case 1:
                RenderTask renderTask = (RenderTask) this.target;
                CustomFrameRender renderer = (CustomFrameRender) renderTask.second;
                renderer.uninitGlComponent();
                break;

            // Replays the bottom sheet's settle step.
            case 2:
                if (true) {
                    // The tracker, the behaviour's drag helper and its state setter are private to
                    // the library: they are reached by name.
                    Object factory = this.target;
                    Class<?> tracker = factory.getClass();
                    // The posted flag is cleared first so that continueSettlingToState, if it runs
                    // below, can post a new run of this step.
                    setField(factory, tracker, "isContinueSettlingRunnablePosted", false);
                    BottomSheetBehavior behavior = (BottomSheetBehavior) field(factory, tracker, "this$0");
                    ViewDragHelper helper = (ViewDragHelper) field(behavior, BottomSheetBehavior.class, "viewDragHelper");
                    int targetState = (Integer) field(factory, tracker, "targetState");
                    // continueSettling(true) advances the drag helper's scroller and stays true
                    // while motion remains; once it is done and the behaviour still reports state
                    // 2, settling, the sheet is moved to its target state.
                    if (helper != null && helper.continueSettling(true)) {
                        invoke(factory, tracker, "continueSettlingToState", new Class[]{int.class}, targetState);
                    } else {
                        if (behavior.getState() == 2) {
                            invoke(behavior, BottomSheetBehavior.class, "setStateInternal", new Class[]{int.class}, targetState);
                        }
                    }

                }
                break;

            // Clears both the source and the translated text.
            case 3:
                TranslateView view = (TranslateView) this.target;
                view.sourceTextView.setText("");
                view.resultTextView.setText("");
                break;

            // Only when the result view has a listener: its target dialog is dismissed and then
            // its dismiss listener told; an exception from either, including a null listener, is
            // logged by message, and if dismiss throws the listener is not called.
            case 4:
                DelegatingCallback dc = ((ResultView) this.target).listener;
                if (dc != null) {
                    int r = HHCommentDialog.DEFAULT_STATE;
                    HHCommentDialog owner = (HHCommentDialog) dc.target;
                    owner.getClass();
                    try {
                        owner.dismiss();
                        owner.dismissListener.onDismissed();
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                }
                break;

            // Health waiting countdown: shows the begin time, then reposts itself each second
            // while beginTimeMillis is positive and still in the future; a begin time five seconds
            // ahead gives about five more runs, and zero or a past time stops the loop.
            case 5:
                HealthWaitingCall parent = (HealthWaitingCall) this.target;
                Logger.info("Health CountDown runnable - " + parent.beginTimeMillis);
                if (parent.healthView != null) {
                    parent.healthView.setCountDown(parent.beginTimeMillis);
                }
                if (parent.beginTimeMillis > 0)
                    if (parent.beginTimeMillis - System.currentTimeMillis() > 0)
                        parent.handler.postDelayed(this, 1000L);
                break;

            // Call timer: each run adds one second to the elapsed time and shows it as m:ss, e.g.
            // 65000 ms after the increment gives 65 s, so minutes 1 and seconds 5 with a leading
            // zero, "1:05"; 9000 ms gives "0:09".
            case 6:
                DelayedTask delayTask = (DelayedTask) this.target;
                delayTask.delayMs = delayTask.delayMs + 1000L;
                CallMessageHandler messageCallback = delayTask.controller;
                if (messageCallback != null) {
                    VideoViewModel callController = messageCallback.controller;
                    callController.videoTime = delayTask.delayMs;
                    BaseChatController controller = callController.getChatView();
                    long totalSeconds = callController.videoTime / 1000L;
                    long minutes = totalSeconds / 60L;
                    long seconds = totalSeconds % 60L;
                    String s = "";
                    if (seconds < 10L) {
                        s = "0";
                    }
                    controller.setStatusText(minutes > 0L ? minutes + ":" + s + seconds : "0:" + s + seconds);
                    // On every even second the online member count is reported for the order,
                    // creating the updater on first use.
                    long mod = totalSeconds % 2L;
                    Logger.info("secount - " + mod + " - count - " + ((CallRoomListener) callController.rtcController).getOnlineCount());
                    if (mod == 0L) {
                        if (callController.membersUpdate == null) {
                            callController.membersUpdate = new RoomMembersUpdate(callController.activity);
                        }
                        callController.membersUpdate.updateCalling(HhSdkUtils.getProductId(), callController.orderId, ((CallRoomListener) callController.rtcController).getOnlineCount(), null);
                    }
                }
                // The next tick is posted whether or not a controller is attached, so the elapsed
                // count keeps running.
                delayTask.handler.postDelayed(delayTask.task, 1000L);
                break;

            // For call sources 0, 1, 4 and 5 and a non-expert session, the certificate button
            // shows when the doctor license is non-empty and stores it; otherwise it becomes
            // INVISIBLE, keeping its layout space.
            case 7:
                MobileChatController chatController = (MobileChatController) this.target;
                int sessionStatus = chatController.session.callSource;
                if (sessionStatus == 0 || sessionStatus == 4 || sessionStatus == 1 || sessionStatus == 5) {
                    if (!chatController.isExpert) {
                        MobileControllerView view1 = chatController.controllerView;
                        BaseChatController chatView = view1.chatController;
                        Logger.error("updateCertificateShow - " + chatView.getDoctorLicense());
                        if (TextUtils.isEmpty(chatView.getDoctorLicense())) {
                            view1.certificateButton.setVisibility(View.INVISIBLE);
                        } else {
                            view1.certificateButton.setVisibility(View.VISIBLE);
                            view1.certificate = chatView.getDoctorLicense();
                        }
                    }
                }
                break;

            // Waits for the session: every 5 s a new run retries while retryCount is at most 5, so
            // from 0 there are six retries (counts 0 to 5) before it gives up; once a session
            // exists, the QR code for its order is requested.
            case 8:
                TvChatController chatController1 = (TvChatController) this.target;
                VideoViewModel session = chatController1.session;
                if (session == null) {
                    int retryCount = chatController1.retryCount;
                    if (retryCount <= 5) {
                        chatController1.retryCount = retryCount + 1;
                        chatController1.retryHandler.postDelayed(new TaskRunnable(chatController1, 8), 5000L);
                    }
                } else {
                    String orderId = session.orderId;
                    QrCodeCallback callback1 = new QrCodeCallback(chatController1);
                    chatController1.qrUploader.get(orderId, callback1);
                }
                break;

            // TV finish countdown, only with a QR data client: on even counts the QR is refreshed,
            // each tick checks for a scan and shows the remaining seconds, and at 0 or below the
            // dialog is dismissed. From 4, the QR is fetched at 4, 2 and 0 and the text shows 4
            // down to 0.
            case 9:
                TVFinishDialog dialog = (TVFinishDialog) this.target;
                TVQrRetDC qrRetDc = dialog.qrRetDc;
                if (qrRetDc != null) {
                    if (dialog.countdownSeconds % 2 == 0) {
                        qrRetDc.getQr(new DispatchListener(dialog, 6));
                    }
                    TVQrRetDC tvQrRetDC = new TVQrRetDC(dialog.getContext());
                    tvQrRetDC.checkScan(new DelegatingCallback(dialog, 11));
                    TextView textView = dialog.closeView;
                    if (textView != null) {
                        textView.setText(String.format(dialog.getContext().getString(StringResIds.hh_tv_qr_countdown), dialog.countdownSeconds));
                    }
                    if (dialog.countdownSeconds <= 0) {
                        dialog.isDismissed = false;
                        dialog.dismiss();
                    }
                    // The count drops after the check, and the next tick is posted after
                    // refreshIntervalMs only while isDismissed is false.
                    dialog.countdownSeconds -= 1;
                    if (!dialog.isDismissed) {
                        dialog.handler.postDelayed(this, (long) dialog.refreshIntervalMs);
                    }
                }
                break;

            case 10:
                // Known failures of the deferred back press after the state was saved are ignored
                try {
                    ((ComponentActivity) target).finishAfterTransition();
                } catch (IllegalStateException e) {
                    // Only an exact message match is swallowed; any other IllegalStateException or
                    // NullPointerException is rethrown to the caller.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                break;

            case 11:
                LiveData pool = (LiveData) this.target;
                Object task;
                // The pending value is read and reset to NOT_SET under the lock, so it is taken
                // once; setValue then runs outside the lock. (LiveData's own members, by name.)
                synchronized (field(pool, LiveData.class, "mDataLock")) {
                    task = field(pool, LiveData.class, "mPendingData");
                    // NOT_SET is static, so it is read with a null owner.
                    setField(pool, LiveData.class, "mPendingData", field(null, LiveData.class, "NOT_SET"));
                }
                // setValue is LiveData's main-thread setter that delivers to observers, so this
                // run must be on the main thread.
                invoke(pool, LiveData.class, "setValue", new Class[]{Object.class}, task);
                break;

            // Drops a client connection from the media browser service: the binder, the callbacks
            // and the service are reached through the this$1, val$callbacks and this$0 fields, and
            // the connection keyed by the client's messenger binder is removed; an absent key
            // leaves the map unchanged.
            case 12:
                if (true) {
                    Object serviceCallbacks = this.target;
                    Object binder = field(serviceCallbacks, serviceCallbacks.getClass(), "this$1");
                    Object callbacks = field(serviceCallbacks, serviceCallbacks.getClass(), "val$callbacks");
                    ((java.util.Map) field(field(binder, binder.getClass(), "this$0"), MediaBrowserServiceCompat.class, "mConnections")).remove(((Messenger) field(callbacks, callbacks.getClass(), "mCallbacks")).getBinder());
                }

                break;

            // Mirrors ViewPager's end of a scroll: state back to idle, then pages populated around
            // the current item.
            case 13:
                ViewPager viewPager = (ViewPager) this.target;
                invoke(viewPager, ViewPager.class, "setScrollState", new Class[]{int.class}, ViewPager.SCROLL_STATE_IDLE);
                invoke(viewPager, ViewPager.class, "populate", new Class[0]);
                break;

            // Hands the shared pending RTS message to the activity's controller as an invite.
            case 14:
                if (true) {
                    VideoAct videoActivity = (VideoAct) this.target;
                    videoActivity.rtsController.onInvite(CallWindowController.mRtsMessage);
                }
                break;

            // The target wraps the activity; its recorder gets request 10006 with result -1,
            // Activity.RESULT_OK, and no data intent.
            case 15:
                app.galmenix.callbacks.TaskRunnable pair = (app.galmenix.callbacks.TaskRunnable) this.target;
                VideoAct videoActivity = (VideoAct) pair.getTarget();

                videoActivity.getRecorder().handleResult(10006, -1, null);
                break;

            case 16:
                // The QMUI layouts' own check-layout step (their offsets are private).
                ((QMUIContinuousNestedBottomDelegateLayout) this.target).checkLayout();
                break;

            case 17:
                ((QMUIContinuousNestedScrollLayout) this.target).checkLayout();
                break;

            case 18:
                ((QMUIContinuousNestedTopDelegateLayout) this.target).checkLayout();
                break;

            // Redraws the scroll bar.
            case 19:
                ((QMUIDraggableScrollBar) this.target).invalidate();
                break;

            // Refreshes every row of the search results.
            case 20:
                ((PDFSearchActivity) this.target).adapter.notifyDataSetChanged();
                break;

            // Exceptions from dismiss are caught here and go no further.
            case 21:
                try {
                    ((QMUIBottomSheet) this.target).dismiss();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                break;

            case 22:
                // The carousel's parent must be a MotionLayout, whose progress is reset to the
                // start.
                Carousel carousel = (Carousel) this.target;
                ((androidx.constraintlayout.motion.widget.MotionLayout) carousel.getParent()).setProgress(0.0F);
                carousel.getClass();
                carousel.getClass();
                int index = carousel.getCurrentIndex();
                throw null;

            case 23:
                // Runs the layout's own setTargetViewToTop on its target view, starts the refresh
                // view, then sets the scroll flag to 2 and redraws.
                QMUIPullRefreshLayout pullRefreshLayout = (QMUIPullRefreshLayout) this.target;
                // The layout's target view, refresh flag, refresh view and scroll flag are its own
                // members, reached by name.
                invoke(pullRefreshLayout, QMUIPullRefreshLayout.class, "setTargetViewToTop", new Class[]{View.class}, field(pullRefreshLayout, QMUIPullRefreshLayout.class, "mTargetView"));
                // The flag is set before the start call, so repeated runs start the refresh only once.
                if (!(Boolean) field(pullRefreshLayout, QMUIPullRefreshLayout.class, "mIsRefreshing")) {
                    setField(pullRefreshLayout, QMUIPullRefreshLayout.class, "mIsRefreshing", true);
                    ((QMUIPullRefreshLayout.IRefreshView) field(pullRefreshLayout, QMUIPullRefreshLayout.class, "mIRefreshView")).doRefresh();
                }
                setField(pullRefreshLayout, QMUIPullRefreshLayout.class, "mScrollFlag", 2);
                pullRefreshLayout.invalidate();
                break;

            // Image save finished: the progress indicator goes before a long, centred toast, and
            // any exception from building or showing the toast is only printed.
            case 24:
                if (true) {
                    ImageSaver imageSaver = (ImageSaver) this.target;
                    imageSaver.dismissProgress();
                    String message = imageSaver.activity.getString(StringResIds.hp_save_image_tips);
                    try {

                        Toast toast = Toast.makeText(imageSaver.activity, message, Toast.LENGTH_LONG);

                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Same as kind 24, with the saver reached through the scan listener.
            case 25:
                if (true) {
                    ScanCompletedListener scanListener = (ScanCompletedListener) this.target;
                    ImageSaver parentSaver = scanListener.saver;
                    parentSaver.dismissProgress();
                    String message = parentSaver.activity.getString(StringResIds.hp_save_image_tips);
                    try {

                        Toast toast = Toast.makeText(parentSaver.activity, message, Toast.LENGTH_LONG);

                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // The dialog cast sits inside the try, so a wrong dialog type is logged like any other
            // exception.
            case 26:
                try {
                    HHUIBottomSheet.dismissInternal((HHUIBottomSheet) ((DialogAnimationListener) this.target).dialog);
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
                break;

            // Emits queued text by draining the view's queue.
            case 27:
                OneByOneTextView oneByOneTextView = (OneByOneTextView) this.target;
                int messageWhat = OneByOneTextView.MSG_INIT;
                oneByOneTextView.drainQueue();

                break;

            // State 0 is ViewDragHelper.STATE_IDLE, set through the helper's own setter by name.
            case 28:
                ViewDragHelper owner2 = (ViewDragHelper) this.target;
                invoke(owner2, ViewDragHelper.class, "setDragState", new Class[]{int.class}, 0);
                break;

            // The target's own class must declare peekDrawer, since getDeclaredMethod ignores
            // superclasses.
            default:
                // DrawerLayout's peek step: the drag callback's own peekDrawer (package-private).
                invoke(this.target, this.target.getClass(), "peekDrawer", new Class[0]);
                break;
        }
    }

    /** Reads a library's non-public field by name, from the class that declares it. */
    private static Object field(Object owner, Class<?> cls, String name) {
        // getDeclaredField searches cls alone, so callers pass the declaring class; a null owner
        // reads a static field, and a missing field becomes IllegalStateException.
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same lookup as field; boxed values such as false or 2 are unwrapped into primitive fields by
     * Field.set.
     */
    private static void setField(Object owner, Class<?> cls, String name, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a library's non-public method by name. */
    private static Object invoke(Object owner, Class<?> cls, String name, Class<?>[] types, Object... args) {
        // types must equal the declared parameters, e.g. int.class; an exception thrown inside the
        // called method arrives as InvocationTargetException and so also surfaces as
        // IllegalStateException.
        try {
            java.lang.reflect.Method m = cls.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(owner, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
