/*
 * Background worker that takes a list of PayInfo orders through reporting and collects the ones
 * that finished. doInBackground calls a on each order. For an unpaid order, a fails the whole
 * batch; for a paid one, it registers an OrderItem and starts a ReportTask. doInBackground then
 * sleeps in 50 ms steps until every order has succeeded or abortFlag is set. Report answers arrive
 * through callbacks that update the session and count completions. The pending-item and
 * live-report lists are shared across threads, each guarded by its own monitor. releaseResources
 * removes the tracker record, clears handler messages, unregisters items and drops pending
 * reports.
 */
package com.alderel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class OrderTask extends BaseWorker {
    @SuppressLint({"HandlerLeak"})
    Handler handler;
    protected PayConfig config;
    private int completedCount;
    private int counter;
    private List completedOrders;
    private ChannelDetail channel;
    private Context appContext;
    private List callbackItems;
    private List orders;
    private List pendingItems;
    private int totalCount;
    private boolean waitAll;
    /**
     * Written from onOrderSucceeded and polled by the sleep loop in a_6, hence volatile; false
     * lets that loop end.
     */
    private volatile boolean waiting;
    protected OrderRequest request;
    protected Session session;

    public OrderTask(OrderRequest request, ChannelDetail channel, String key, List orders) {
        super(request.context, key);
        this.completedOrders = new ArrayList();
        this.pendingItems = new ArrayList();
        this.callbackItems = new ArrayList();
        this.handler = new OrderHandler(this, Looper.getMainLooper());
        this.counter = 0;
        this.request = request;
        this.config = request.config;
        this.appContext = request.appContext;
        this.session = request.session;
        this.channel = channel;
        this.orders = orders;
    }

    private void addCallbackItem(ReportTask reportTask) {
        // Once aborted, no new report is tracked, since releaseResources may already have cleared
        // the list.
        if (!this.abortFlag.get()) {
            synchronized (this.callbackItems) {
                this.callbackItems.add(reportTask);
            }
        }
    }

    private void removeItem(OrderItem item) {
        PayUtils.unregisterItem(item);
        synchronized (this.pendingItems) {
            this.pendingItems.remove(item);
        }
    }

    private void removeCallbackItem(ReportTask reportTask) {
        synchronized (this.callbackItems) {
            this.callbackItems.remove(reportTask);
        }
    }

    /**
     * An unpaid order fails the batch. A paid one is registered and reported; its report's answer
     * goes to OrderCallback, and a taken report counts the order as done.
     */
    private void a(final PayInfo payInfo) {
        if (!payInfo.isSuccess()) {
            onOrderFailed(payInfo);
            return;
        }
        addItem(payInfo, new OrderMeta());
        final ReportTask reportTask = new ReportTask(this.request, payInfo);
        final OrderCallback orderCallback = new OrderCallback(this, payInfo);
        // The lambda first drops the report from callbackItems, so cancelCallbacks will not touch
        // a finished report. It then lets OrderCallback record the answer, and only an answer of
        // TRUE counts the order as done.
        reportTask.setCallback(result -> {
            removeCallbackItem(reportTask);
            orderCallback.onResult(result);
            if (Boolean.TRUE.equals(result)) {
                onOrderSucceeded(payInfo);
            }
        });
        // Tracked before execute, so a cancel that arrives while the report runs can reach it.
        addCallbackItem(reportTask);
        reportTask.execute();
    }

    private void addItem(PayInfo payInfo, OrderMeta meta) {
        if (!this.abortFlag.get()) {
            OrderItem item = new OrderItem();
            item.channel = this.channel;
            item.successful = payInfo.isSuccess();
            item.payInfo = payInfo;
            item.key = this.config.getKeyFor(this.appContext);
            item.meta = meta;
            PayUtils.registerItem(item);
            synchronized (this.pendingItems) {
                this.pendingItems.add(item);
            }
        }
    }

    private void onOrdersLoaded(List list) {
        // Does nothing once the cancelled flag is set; otherwise frees resources before the result
        // goes to the base class.
        if (!this.cancelled) {
            releaseResources();
            super.onPostExecute(list);
        }
    }

    private void onOrderFailed(PayInfo payInfo) {
        this.session.updateState(payInfo.retryCount, OrderState.FAILED);
        this.request.reportStatus(65804);
        finishOrders();
    }

    final void onOrderSucceeded(PayInfo payInfo) {
        this.session.getStore().flush();
        this.session.updateState(payInfo.retryCount, OrderState.SUCCESS);
        this.completedCount++;
        recordFinished(payInfo);
        // The count ends the wait only with waitAll set. For example, with three orders the third
        // success sets waiting to false, and the loop in a_6 exits within about 50 ms.
        if (this.waitAll && this.completedCount == this.totalCount) {
            this.waiting = false;
        }
    }

    /**
     * Handles each order, then waits until all are done or the batch is aborted.
     */
    private List a_6() {
        this.totalCount = this.orders.size();
        this.waitAll = true;
        // An empty list never waits, so a_6 returns the empty completedOrders at once.
        this.waiting = this.totalCount > 0;
        for (Object payInfo : this.orders) {
            if (this.abortFlag.get()) {
                break;
            }
            a((PayInfo) payInfo);
        }
        while (this.waiting && !this.abortFlag.get()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // An aborted batch yields null rather than the partial list.
        return this.abortFlag.get() ? null : this.completedOrders;
    }

    private void clearItems() {
        synchronized (this.pendingItems) {
            for (OrderItem item : (List<OrderItem>) this.pendingItems) {
                PayUtils.unregisterItem(item);
            }
            this.pendingItems.clear();
        }
    }

    private void recordFinished(PayInfo payInfo) {
        this.completedOrders.add(payInfo);
    }

    private void cancelCallbacks() {
        synchronized (this.callbackItems) {
            for (ReportTask item : (List<ReportTask>) this.callbackItems) {
                if (item != null) {
                    item.onPreExecute();
                }
            }
            this.callbackItems.clear();
        }
    }

    /**
     * Clearing messages 1 and 2 keeps a finished batch from acting on a late message to its
     * OrderHandler.
     */
    private void cancelTimeouts() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
    }

    private void releaseResources() {
        PaymentTracker.removeRecord(this);
        cancelTimeouts();
        clearItems();
        cancelCallbacks();
    }

    @Override
    public final Object doInBackground(Object... params) {
        return a_6();
    }

    @Override
    protected final void onPostExecute(Object result) {
        onOrdersLoaded((List) result);
    }

    @Override
    public final String getKey() {
        return this.config.getPayKey();
    }

    @Override
    public final void cancel() {
        if (!this.abortFlag.get()) {
            super.cancel();
            releaseResources();
        }
    }

    final void finishOrders() {
        super.cancel();
        onOrdersLoaded((List) null);
    }

    @Override
    protected final void onBeforeRun() {
        super.onBeforeRun();
        PaymentTracker.updateRecord(this, 1);
    }
}
