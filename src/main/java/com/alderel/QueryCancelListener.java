/*
 * Dialog button listener for a QueryTask: while the task is neither stopped nor cancelled, it
 * marks the session CANCELLED and posts message 2, which ends the query with 65805.
 */
package com.alderel;

import android.content.DialogInterface;

final class QueryCancelListener implements DialogInterface.OnClickListener {
    private QueryTask target;

    QueryCancelListener(QueryTask task) {
        this.target = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!this.target.stopped && !this.target.cancelled) {
            this.target.channelInfo.setState(OrderState.CANCELLED);
            this.target.timeoutHandler.sendEmptyMessage(2);
        }
    }
}
