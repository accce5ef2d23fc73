/*
 * Dialog button listener for a PaymentPageTask: unless the task is already cancelled, it cancels
 * the task and ends it through finishWithCode with 65797.
 */
package com.alderel;

import android.content.DialogInterface;

final class PaymentPageCancelListener implements DialogInterface.OnClickListener {
    private PaymentPageTask target;

    PaymentPageCancelListener(PaymentPageTask task) {
        this.target = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!this.target.cancelled) {
            this.target.cancel();
            this.target.finishWithCode(65797);
        }
    }
}
