/*
 * Loads the payment page config for one channel and shows a cancellable dialog before running.
 * Unless the task is cancelled, the host's loading view is hidden and the result goes up as a
 * PayConfig2, or as null through finishWithCode.
 */
package com.alderel;

public final class PaymentPageTask extends InitTask {
    private OrderRequest host;

    public PaymentPageTask(OrderRequest request, int channelType) {
        super(new PageRequest(request.config, channelType));
        this.host = request;
    }

    protected final void finishWithCode(int code) {
        this.host.reportStatus(65797);
        onPageResult(null);
    }

    @Override
    protected final void onPostExecute(Object result) {
        onPageResult((PayConfig2) result);
    }

    private void onPageResult(PayConfig2 config) {
        if (!this.cancelled) {
            this.host.hideLoading();
            super.onPostExecute(config);
        }
    }

    @Override
    protected final void onBeforeRun() {
        this.host.showDialog(new PaymentPageCancelListener(this), "正在跳转到支付界面...");
    }
}
