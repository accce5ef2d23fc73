/*
 * Delivers messages for an OrderTask on the given looper, so finishOrders runs on that looper's
 * thread. Other message codes are ignored.
 */
package com.alderel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class OrderHandler extends Handler {
    private OrderTask target;

    OrderHandler(OrderTask task, Looper looper) {
        super(looper);
        this.target = task;
    }

    /**
     * Message 2, a failed report, ends the batch with a null list.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2) {
            this.target.finishOrders();
        }
    }
}
