/*
 * Bridges a page request back into a ChannelSelectTask, which it holds for its whole life and
 * drives to one of two next steps.
 */
package com.alderel;

final class PaymentPageCallback implements Callback {
    private ChannelSelectTask task;

    PaymentPageCallback(ChannelSelectTask task) {
        this.task = task;
    }

    /**
     * A page opens the web pay; no page ends the selection with false.
     */
    @Override
    public final void onResult(Object result) {
        if (result == null) {
            this.task.finishTask(Boolean.valueOf(false));
        } else {
            // Any non-null result must be a PayConfig2, or the cast throws.
            this.task.startWebPay((PayConfig2) result);
        }
    }
}
