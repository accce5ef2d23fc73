/*
 * Asks, by broadcast, about the orders still pending in the config's query items, then ends on a
 * timer. doInBackground shows a cancellable dialog and sends one broadcast carrying the pending
 * order ids. It then posts message 1 to the main-looper BroadcastHandler after delayMillis, and
 * that message finishes the task as a success. An empty map finishes the task at once. finishTask
 * does nothing once stopped; otherwise it clears both handler messages and hides loading unless
 * the result is TRUE.
 */
package com.alderel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastTask extends TaskBase {
    private long delayMillis = 2000;
    @SuppressLint({"HandlerLeak"})
    Handler timeoutHandler = new BroadcastHandler(this, Looper.getMainLooper());
    /**
     * Field initializers run after the superclass constructor, so config must already be set by
     * then or this line throws.
     */
    private HashMap pendingMap = PayResult.createQueryMap(this.config.getQueryItems());

    public BroadcastTask(OrderRequest request) {
        super(request);
    }

    /**
     * The order ids to ask about.
     */
    private ArrayList toOrderIds(HashMap hashMap) {
        return new ArrayList(hashMap.keySet());
    }

    private void sendQueryBroadcast(ArrayList query) {
        Intent intent = new Intent("com.alderel.action.SEND");
        intent.putExtra("p", this.appContext.getPackageName());
        intent.putExtra("subaction", "ask");
        intent.putExtra("q", query);
        this.appContext.sendBroadcast(intent);
    }

    final void onTimeoutFinish() {
        super.cancel();
        finishTask(null);
    }

    private void cancelTimeouts() {
        this.timeoutHandler.removeMessages(1);
        this.timeoutHandler.removeMessages(2);
    }

    private Boolean dispatchBroadcasts() {
        ArrayList query = toOrderIds(this.pendingMap);
        if (query.size() > 0) {
            this.host.showDialog(new BroadcastCancelListener(this), null);
            sendQueryBroadcast(query);
            // Message 1 fires after 2000 ms by default; cancelTimeouts removes it if the task
            // finishes first.
            this.timeoutHandler.sendEmptyMessageDelayed(1, this.delayMillis);
        } else {
            finishTask(Boolean.TRUE);
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return dispatchBroadcasts();
    }

    protected final void finishTask(Boolean success) {
        if (!this.stopped) {
            cancelTimeouts();
            if (success == null || !success) {
                this.host.hideLoading();
            }
            super.onPostExecute(success);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        finishTask((Boolean) result);
    }
}
