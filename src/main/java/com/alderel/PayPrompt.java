/*
 * Builds a plain dialog whose only content is one button, and passes both the button click and the
 * dialog's dismissal to forwarders that lead into showProgress.
 */
package com.alderel;

import android.app.Dialog;
import android.widget.Button;

/**
 * Asks the user to come back once paid; its button or its dismissal starts the check of the order,
 * whose answer ends the web pay.
 */
final class PayPrompt {
    private final WebPayTask task;
    private final String orderId;
    private Dialog dialog;
    private boolean started;

    PayPrompt(WebPayTask task, String orderId) {
        this.task = task;
        this.orderId = orderId;
    }

    void show() {
        this.dialog = new Dialog(this.task.context);
        this.dialog.setTitle("支付");
        Button button = new Button(this.task.context);
        button.setText("已完成支付");
        button.setOnClickListener(new ClickForwarder(this));
        this.dialog.setContentView(button);
        this.dialog.setOnDismissListener(new DismissForwarder(this));
        this.dialog.show();
    }

    void showProgress() {
        // started makes the check run only once. Dismissing the dialog here fires the dismiss
        // forwarder again, and the flag turns that second call into a no-op.
        if (this.started) {
            return;
        }
        this.started = true;
        this.dialog.dismiss();
        PollTask pollTask = new PollTask(this.task.host, this.orderId);
        // A null poll result and an unpaid order both end the web pay with false.
        pollTask.setCallback(result -> this.task.onPostExecute(Boolean.valueOf(result != null && ((PollResult) result).paid)));
        pollTask.execute();
    }
}
