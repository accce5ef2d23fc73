/*
 * Passes the billing SDK's pay answer on to PayTask2, ending the task with true or false.
 */
package com.alderel;

import cn.cmgame.billing.api.GameInterface;

/**
 * Turns the billing answer into the pay task's result; a failure reports the billing code.
 */
final class BillingCallback implements GameInterface.IPayCallback {
    private PayTask2 task;
    private PayDetail detail;
    private int channelType;

    BillingCallback(PayTask2 task, PayDetail detail, int channelType) {
        this.task = task;
        this.detail = detail;
        this.channelType = channelType;
    }

    @Override
    public final void onResult(int resultCode, String billingIndex) {
        if (resultCode == GameInterface.BILLING_SUCCESS) {
            this.task.onPostExecute(Boolean.valueOf(true));
        } else {
            // The billing result code is stored on the request before the false result is posted,
            // so anything that reads getStatus after the failure already sees that code.
            this.task.host.reportStatus(resultCode);
            this.task.onPostExecute(Boolean.valueOf(false));
        }
    }
}
