/*
 * Takes a report's Boolean answer for one order. TRUE marks the order REPORTED in the session.
 * FALSE or null marks it REPORT_FAILED, reports status 65555 and sends message 2 to the task's
 * handler.
 */
package com.alderel;

final class OrderCallback implements Callback {
    private final PayInfo info;
    private OrderTask task;

    OrderCallback(OrderTask task, PayInfo info) {
        this.task = task;
        this.info = info;
    }

    private void onOrderResult(Boolean boolean1) {
        if (boolean1 == null || !boolean1.booleanValue()) {
            this.task.session.markState(this.info.status, OrderState.REPORT_FAILED);
            this.task.request.reportStatus(65555);
            this.task.handler.sendEmptyMessage(2);
            return;
        }
        this.task.session.markState(this.info.status, OrderState.REPORTED);
    }

    @Override
    public final void onResult(Object result) {
        onOrderResult((Boolean) result);
    }
}
