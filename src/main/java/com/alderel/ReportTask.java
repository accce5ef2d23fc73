/*
 * Takes the app context and config from an OrderRequest and sends one report request with the
 * order id on its background thread.
 */
package com.alderel;

/**
 * Reports one paid order to the server; true when the server took it.
 */
public final class ReportTask extends BaseWorker {
    private final PayConfig config;
    private final PayInfo payInfo;

    public ReportTask(OrderRequest request, PayInfo payInfo) {
        super(request.appContext, "report");
        this.config = request.config;
        this.payInfo = payInfo;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        FetchRequest request = new FetchRequest(this.config, "report");
        request.params.put("order", this.payInfo.orderId);
        try {
            // optBoolean reads a missing "ok" field as false, and any exception also yields false,
            // so a Boolean always comes back.
            return Boolean.valueOf(request.call().optBoolean("ok"));
        } catch (Exception e) {
            return Boolean.valueOf(false);
        }
    }
}
