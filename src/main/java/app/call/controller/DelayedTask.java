/*
 * Plain holder for a delayed task: the message handler, delay in milliseconds, Android handler and
 * runnable, with no behavior of its own.
 */
package app.call.controller;

import android.os.Handler;

import app.call.CallMessageHandler;
import app.ui.tasks.TaskRunnable;

/**
 * 延迟执行的任务
 */
public final class DelayedTask {
    public CallMessageHandler controller;
    public long delayMs;
    public Handler handler;
    public TaskRunnable task;
}
