/*
 * Submits orders that still have tries left, then saves the session when its store has changes.
 * Instances come only from the two factories, which set the config and the key name from
 * getPayKey; createFromRequest also sets the session. Each order with tries left loses one try and
 * is handed to PaymentTracker.submitAsync. doInBackground returns TRUE whenever it completes, and
 * the tracker record is removed once the result is posted.
 */
package com.alderel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ProductTask extends BaseWorker {
    private Session channelInfo;
    private List orderList;
    private PayConfig productConfig;
    private String productName;

    private ProductTask(Context context, String key, List orders) {
        super(context.getApplicationContext(), key);
        this.orderList = orders;
    }

    /**
     * Submits each order, then saves the session's changed states.
     */
    private Boolean submitOrders() {
        for (Object payInfo : this.orderList) {
            handleOrder((PayInfo) payInfo);
        }
        saveChannelState();
        return Boolean.TRUE;
    }

    private void handleOrder(PayInfo payInfo) {
        // Orders without tries left are skipped and keep their count.
        if (payInfo.hasRetries()) {
            payInfo.consumeTry();
            PaymentTracker.submitAsync(this.appContext, this.productConfig, this.name, payInfo);
        }
    }

    private void onProductResult(Boolean result) {
        super.onPostExecute(result);
        // The tracker record is removed only after the base class has received the result.
        PaymentTracker.removeRecord(this);
    }

    private void saveChannelState() {
        // createForOrder leaves channelInfo null, so tasks made by it never save a session.
        if (this.channelInfo != null && this.channelInfo.getStore().hasChanges()) {
            SessionManager.stop(this.appContext, this.channelInfo);
        }
    }

    public static ProductTask createForOrder(Context context, PayConfig payConfig, String key, PayInfo payInfo) {
        List orders = new ArrayList();
        orders.add(payInfo);
        ProductTask productTask = new ProductTask(context.getApplicationContext(), key, orders);
        productTask.productConfig = payConfig;
        // The payKey read here becomes the value of getKey.
        productTask.productName = productTask.productConfig.getPayKey();
        return productTask;
    }

    public static ProductTask createFromRequest(OrderRequest request, String key, List orders) {
        ProductTask productTask = new ProductTask(request.appContext, key, orders);
        productTask.productConfig = request.config;
        productTask.channelInfo = request.session;
        productTask.productName = productTask.productConfig.getPayKey();
        return productTask;
    }

    @Override
    public final Object doInBackground(Object... params) {
        return submitOrders();
    }

    @Override
    public final String getKey() {
        return this.productName;
    }

    @Override
    public final void onBeforeRun() {
        super.onBeforeRun();
        PaymentTracker.updateRecord(this, 0);
    }

    @Override
    public final void onPostExecute(Object result) {
        onProductResult((Boolean) result);
    }
}
