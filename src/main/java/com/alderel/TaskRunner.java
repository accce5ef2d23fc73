/*
 * Subclasses set things up in onBeforeRun or onPreExecute, do the work in doInBackground, and may
 * end early by calling onPostExecute themselves. Results posted by execute run on the main thread,
 * and once the stopped flag is set, later onPostExecute calls do nothing.
 */
package com.alderel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Root of all tasks: onPreExecute on the caller's thread, doInBackground on a thread of its own. A
 * non-null result is posted to the main looper; a null one means the task finishes through its own
 * calls. stopped means the result was handed on; cancel() hands nothing on.
 */
public abstract class TaskRunner<Params> {
    protected final AtomicBoolean abortFlag = new AtomicBoolean(false);
    protected volatile boolean finished;
    protected volatile boolean stopped;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        new Thread(() -> {
            // Each execute starts a new thread; calling it twice runs the work twice, but the
            // callback fires only for the first result delivered.
            final Object result = doInBackground(params);
            if (result != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Checked on the main thread just before delivery, so a cancel that lands
                    // after the post but before this runs still drops the result.
                    if (!finished) {
                        onPostExecute(result);
                    }
                });
            }
        }).start();
    }

    protected void onPreExecute() {
        onBeforeRun();
    }

    protected void onBeforeRun() {
    }

    protected abstract Object doInBackground(Params... params);

    /**
     * Hands the result to the callback once.
     */
    protected void onPostExecute(Object result) {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

    public void cancel() {
        // The worker thread is not interrupted; doInBackground has to check abortFlag to stop
        // early.
        this.finished = true;
        this.abortFlag.set(true);
    }
}
