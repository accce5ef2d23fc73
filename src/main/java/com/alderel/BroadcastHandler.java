/*
 * Main-looper handler that turns a BroadcastTask's messages into task endings: what 1 finishes the
 * task as a success, what 2 reports status 65805 and ends it through onTimeoutFinish, and other
 * values are ignored.
 */
package com.alderel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BroadcastHandler extends Handler {
    private BroadcastTask target;

    BroadcastHandler(BroadcastTask task, Looper looper) {
        super(looper);
        this.target = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.target.finishTask(Boolean.TRUE);
                return;
            case 2:
                this.target.host.reportStatus(65805);
                this.target.onTimeoutFinish();
                return;
            default:
                return;
        }
    }
}
