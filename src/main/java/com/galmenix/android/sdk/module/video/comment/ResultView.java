/*
 * The closing panel of the comment dialog. showResult makes the completion layout visible, posts a
 * runnable for the tick view 10 ms later, and schedules hideRunnable on the main handler two
 * seconds later.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.galmenix.callbacks.DelegatingCallback;
import app.rtc.ActionRunnable;
import app.ui.tasks.TaskRunnable;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.uikit.widget.HHCircleTickView;

public class ResultView extends FrameLayout {

    public final TaskRunnable hideRunnable = new TaskRunnable(this, 4);
    public final LinearLayout completeLayout;
    public final HHCircleTickView tickView;
    public DelegatingCallback listener;

    public ResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), LayoutRes.hh_comment_result_layout, this);
        completeLayout = (LinearLayout) findViewById(IdRes.evaluate_complete_layout);
        tickView = (HHCircleTickView) findViewById(IdRes.thanks_tick);
    }

    public final void showResult() {
        completeLayout.setVisibility(VISIBLE);
        HHCircleTickView tick = this.tickView;
        // getClass() throws NullPointerException here if tickView is missing.
        tick.getClass();
        final ActionRunnable tickRunnable = new ActionRunnable(tick, 15);
        (new Handler()).postDelayed(tickRunnable, 10L);
        Handler mainHandler = HhSdkUtils.getMainHandler(getContext());
        long delayMillis = (long) 2000;
        mainHandler.postDelayed(hideRunnable, delayMillis);
    }
}
