/*
 * The cancel button of BroadcastTask's dialog hands the cancel off to the task's timeout handler.
 */
package com.alderel;

import android.content.DialogInterface;

final class BroadcastCancelListener implements DialogInterface.OnClickListener {
    private BroadcastTask target;

    BroadcastCancelListener(BroadcastTask task) {
        this.target = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Message 2 reports 65805 and ends the task with null.
        this.target.timeoutHandler.sendEmptyMessage(2);
    }
}
