/*
 * Rechecks the config's pending query orders with the server and takes them through reporting and
 * submission. When nothing is pending, onBeforeRun ends at once with the empty result list;
 * otherwise it starts the network monitor and shows a cancellable dialog. doInBackground posts the
 * timeout message, looks up each order in turn and passes the answers to b. b runs an OrderTask
 * and then a ProductTask, whose answer QueryCallback turns into the end of the query. Both
 * onQueryFinished and cancel call finishQuery, which hides loading, stops the timeout and cancels
 * any OrderTask still tracked.
 */
package com.alderel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QueryTask extends BaseTask {
    boolean cancelled = false;
    @SuppressLint({"HandlerLeak"})
    Handler timeoutHandler = new QueryHandler(this, Looper.getMainLooper());
    private HashMap queryMap;
    private int retryCount;
    List resultList = new ArrayList();
    private long timeoutMillis;
    private List trackedTasks = new ArrayList();

    public QueryTask(OrderRequest request) {
        super(request);
        // Two minutes; when it passes, QueryHandler receives message 1.
        this.timeoutMillis = 120000;
        this.queryMap = PayResult.createQueryMap(this.config.getQueryItems());
    }

    /**
     * Starts the timeout, looks up each pending order with the server and hands them on to b; the
     * query finishes later through its callbacks.
     */
    private List a_6() {
        this.timeoutHandler.sendEmptyMessageDelayed(1, this.timeoutMillis);
        List infos = new ArrayList();
        for (Object orderId : this.queryMap.keySet()) {
            // An abort between lookups drops the answers gathered so far and skips b.
            if (this.abortFlag.get()) {
                return null;
            }
            OrderLookup lookup = new OrderLookup(this.config);
            lookup.orderId = (String) orderId;
            try {
                PollResult answer = (PollResult) lookup.send();
                infos.add(new PayInfo(answer.orderId, answer.paid, answer.status));
            } catch (Exception e) {
                // A failed lookup still yields an unpaid entry with status 0, so each pending
                // order is still passed on.
                infos.add(new PayInfo(lookup.orderId, false, 0));
            }
        }
        b(infos);
        return null;
    }

    private void addResult(PayInfo payInfo) {
        this.resultList.add(payInfo);
    }

    private boolean a(HashMap hashMap) {
        return !hashMap.isEmpty();
    }

    final void completeQuery() {
        super.cancel();
        onQueryFinished((List) null);
    }

    private void finishQuery() {
        // Undoes the initNetworkMonitor call from onBeforeRun and removes only the timeout message
        // 1.
        PayUtils.releaseNetworkMonitor(this.appContext);
        this.timeoutHandler.removeMessages(1);
        synchronized (this.trackedTasks) {
            // Cancels each OrderTask still running, so its reports are dropped.
            for (OrderTask orderTask : (List<OrderTask>) this.trackedTasks) {
                orderTask.cancel();
            }
            this.trackedTasks.clear();
        }
        this.host.hideLoading();
    }

    private void trackOrderTask(OrderTask orderTask) {
        synchronized (this.trackedTasks) {
            this.trackedTasks.add(orderTask);
        }
    }

    /**
     * Reports the orders through an OrderTask; the reported ones are submitted through a
     * ProductTask, whose answer QueryCallback takes. No list from the OrderTask ends the query.
     */
    private void b(List list) {
        final OrderTask orderTask = new OrderTask(this.host, new ChannelDetail(this.config.getChannelType()), this.config.getPayKey(), list);
        orderTask.setCallback(reported -> {
            // The OrderTask is untracked first, so finishQuery will not cancel a task that has
            // already ended.
            untrackOrderTask(orderTask);
            if (reported == null) {
                completeQuery();
                return;
            }
            for (Object payInfo : (List) reported) {
                addResult((PayInfo) payInfo);
            }
            // resultList gathers every reported order, and the ProductTask is given that same list
            // object.
            ProductTask productTask = ProductTask.createFromRequest(this.host, this.config.getPayKey(), this.resultList);
            productTask.setCallback(new QueryCallback(this));
            productTask.execute();
        });
        // Tracked before execute, so a cancel during the run reaches it.
        trackOrderTask(orderTask);
        orderTask.execute();
    }

    @Override
    public final Object doInBackground(Object... params) {
        return a_6();
    }

    @Override
    public final void cancel() {
        if (!this.finished) {
            super.cancel();
            finishQuery();
        }
    }

    synchronized void untrackOrderTask(OrderTask orderTask) {
        synchronized (this.trackedTasks) {
            this.trackedTasks.remove(orderTask);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        onQueryFinished((List) result);
    }

    protected final void onQueryFinished(List list) {
        // Ignored once stopped; otherwise cleans up before passing the list to the base class.
        if (!this.stopped) {
            finishQuery();
            super.onPostExecute(list);
        }
    }

    @Override
    public final void onBeforeRun() {
        if (!a(this.queryMap)) {
            super.cancel();
            onQueryFinished(this.resultList);
            return;
        }
        PayUtils.initNetworkMonitor(this.appContext);
        this.host.showDialog(new QueryCancelListener(this), null);
    }
}
