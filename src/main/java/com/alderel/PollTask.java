/*
 * Polls the server about one order until it is paid or timeoutMillis (60 s) has passed since the
 * loop began. A confirm dialog is shown before running. Each round sends one OrderLookup, and
 * rounds start at least interval (13000 ms) apart. The loop also stops when abortFlag is set, in
 * which case the result may still be null.
 */
package com.alderel;

public final class PollTask extends AsyncWorkerBase {
    private OrderRequest host;
    private long interval;
    private OrderLookup orderLookup;
    private PollResult result;
    private boolean running;
    private long shortInterval;
    private long longInterval;
    private long startDelay;
    private long startTime;
    private long timeoutMillis;

    public PollTask(OrderRequest request, String orderId) {
        this.timeoutMillis = 60000;
        this.shortInterval = 3000;
        this.longInterval = 13000;
        this.startDelay = 2000;
        this.host = request;
        this.orderLookup = new OrderLookup(request.config);
        this.orderLookup.orderId = orderId;
    }

    /**
     * One lookup: paid gives the result and stops; past timeoutMillis an unpaid result stops.
     */
    private void a_5() {
        PollResult answer = null;
        try {
            answer = (PollResult) this.orderLookup.send();
        } catch (Exception e) {
        }
        if (answer != null && answer.paid) {
            this.result = answer;
            this.running = false;
        } else if (System.currentTimeMillis() - this.startTime > this.timeoutMillis) {
            // The timeout result keeps the status seen in this round, or 0 when the lookup failed.
            this.result = new PollResult(this.orderLookup.orderId, false, answer == null ? 0 : answer.status);
            this.running = false;
        }
    }

    private PollResult pollLoop() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
        this.interval = this.longInterval;
        // Poll until stopped or aborted, waiting out the rest of the interval after each round.
        while (this.running && !this.abortFlag.get()) {
            long now = System.currentTimeMillis();
            a_5();
            long endTime = System.currentTimeMillis();
            // For example, a lookup taking 4000 ms with a 13000 ms interval sleeps 9000 ms; no
            // sleep follows the final round.
            if (this.running && endTime - now < this.interval) {
                try {
                    Thread.sleep(this.interval - (endTime - now));
                } catch (InterruptedException e) {
                }
            }
        }
        return this.result;
    }

    void finishWithCode(int code) {
        this.host.reportStatus(code);
        onPostExecute((Object) null);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return pollLoop();
    }

    @Override
    protected final void onBeforeRun() {
        this.host.showConfirm(new PollCancelListener(this), "正在校验支付结果...");
    }
}
