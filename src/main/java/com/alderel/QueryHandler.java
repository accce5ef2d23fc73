/*
 * Main-looper handler for a QueryTask. Message 1, which the query posts as its timeout, reports
 * 65553, commits the session store and ends the query. Message 2 reports 65805 and ends it. Other
 * values are ignored.
 */
package com.alderel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class QueryHandler extends Handler {
    private QueryTask target;

    QueryHandler(QueryTask task, Looper looper) {
        super(looper);
        this.target = task;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ((QueryTask) this.target).host.reportStatus(65553);
                this.target.channelInfo.getStore().commit();
                this.target.completeQuery();
                return;
            case 2:
                ((QueryTask) this.target).host.reportStatus(65805);
                this.target.completeQuery();
                return;
            default:
                return;
        }
    }
}
