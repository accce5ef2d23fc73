/*
 * Dialog button listener for a PollTask: unless the task is already cancelled, it cancels the task
 * and ends it with status 65800 and a null result.
 */
package com.alderel;

import android.content.DialogInterface;

final class PollCancelListener implements DialogInterface.OnClickListener {
    private PollTask target;

    PollCancelListener(PollTask task) {
        this.target = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!this.target.cancelled) {
            this.target.cancel();
            this.target.finishWithCode(65800);
        }
    }
}
