/*
 * Serves as one callback object for several roles: the untyped fields target and owner are cast in
 * each method to what that role needs, so an instance works only for the methods matching how it
 * was filled. It relays font results through a handler, IM messages to a call handler, scroll
 * offsets to a listener and login outcomes to a LoginCallback, starting IM login when needed.
 * getInstance shares one lazily created instance.
 */
package app.im;

import app.call.CallMessageHandler;
import app.galmenix.callbacks.TaskRunnable;
import app.common.LoginCallback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.graphics.TypefaceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galmenix.android.sdk.base.controller.DataCallback;
import com.galmenix.android.sdk.module.message.Body;
import com.galmenix.android.sdk.tim.TimCallbackHub;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout;
import com.tencent.imsdk.v2.V2TIMManager;

import nestedscroll.ScrollListener;

public final class ImMessageDispatcher implements DataCallback, ScrollListener {

    public static ImMessageDispatcher instance;

    public Object target;
    public Object owner;

    /**
     * Stores the first argument in target and the second in owner, the reverse of the
     * three-argument constructor.
     */
    public ImMessageDispatcher(Object owner, Object data) {
        this.target = owner;
        this.owner = data;
    }

    public ImMessageDispatcher(Object owner, Object target, boolean reversed) {
        this.owner = owner;
        this.target = target;
    }

    /**
     * Needs owner to be a Handler and target the font callback. Status 0 posts a task carrying the
     * callback and the typeface read from the result; any other status posts
     * onTypefaceRequestFailed with that code, so the work runs on the handler's thread.
     */
    public void deliverFontResult(Object result) throws ReflectiveOperationException {
        // The font worker's result type is package-private: its fields are read by name.
        int statusCode = (Integer) fontResultField(result, "mResult");
        Handler handler = (Handler) this.owner;
        TypefaceCompat.ResourcesCallbackAdapter callback = (TypefaceCompat.ResourcesCallbackAdapter) this.target;

        if (statusCode == 0) {
            handler.post(new TaskRunnable(callback, fontResultField(result, "mTypeface"), 9, false));
        } else {
            handler.post(() -> callback.onTypefaceRequestFailed(statusCode));
        }
    }

    /**
     * getDeclaredField looks only at the result's own class, so a missing name throws
     * NoSuchFieldException to the caller.
     */
    private static Object fontResultField(Object result, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = result.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(result);
    }

    public static ImMessageDispatcher getInstance() {
        synchronized (ImMessageDispatcher.class) {
            if (instance == null) {
                instance = new ImMessageDispatcher();
            }
            return instance;
        }
    }

    public ImMessageDispatcher() {
    }

    /**
     * Without a call handler, only a waitUserInfo message is kept: it and the user id are parked
     * in a new dispatcher stored in owner, replacing any earlier one.
     */
    public void dispatchMessage(Body message, String userId) {
        CallMessageHandler callback = (CallMessageHandler) target;
        if (callback != null) {
            callback.dataReceive(message, userId);
        } else if (message != null && TextUtils.equals(message.command, "waitUserInfo")) {
            ImMessageDispatcher dispatcher = new ImMessageDispatcher();
            dispatcher.target = message;
            dispatcher.owner = userId;
            this.owner = dispatcher;
        }
    }

    /**
     * The incoming deltas are not passed on; the target listener receives the top view's current
     * scroll and its offset range instead.
     */
    @Override
    public void onScrolled(int dy, int dyRaw) {
        QMUIContinuousNestedTopDelegateLayout view = (QMUIContinuousNestedTopDelegateLayout) this.owner;
        int currentScroll = view.getCurrentScroll();
        int scrollRange = view.getScrollOffsetRange();
        ((ScrollListener) this.target).onScrolled(currentScroll, scrollRange);
    }

    /**
     * IM login starts only when the IM SDK reports no logged-in user, and target must then be a
     * Context.
     */
    @Override
    public void onResult(boolean success, String result) {
        LoginCallback callback = (LoginCallback) this.owner;
        if (success) {
            if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                TimCallbackHub.getInstance().loginIm((Context)this.target);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure(result);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
