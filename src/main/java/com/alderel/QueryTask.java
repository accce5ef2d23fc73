package com.alderel;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs a query with a 120 s timeout. OrderTasks tracked for it are all cancelled when the query
 * finishes.
 */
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
        this.timeoutMillis = 120000;
        this.queryMap = PayResult.createQueryMap(this.config.getQueryItems());
    }

    private native List a_6();

    private void addResult(PayInfo payInfo) {
        this.resultList.add(payInfo);
    }

    private native boolean a(HashMap hashMap);

    /**
     * Used by the handler and the callback: cancels first, then finishes with a null list.
     */
    final void completeQuery() {
        super.cancel();
        onQueryFinished((List) null);
    }

    /**
     * Releases the network monitor taken in onBeforeRun, stops timeout message 1, cancels every
     * tracked OrderTask under the list lock and hides loading.
     */
    private void finishQuery() {
        PayUtils.releaseNetworkMonitor(this.appContext);
        this.timeoutHandler.removeMessages(1);
        synchronized (this.trackedTasks) {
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

    private native void b(List list);

    @Override
    public final Object doInBackground(Object... params) {
        return a_6();
    }

    /**
     * Skipped once finished is set.
     */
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

    /**
     * Ignored once stopped. Otherwise everything is released before the list is passed on.
     */
    protected final void onQueryFinished(List list) {
        if (!this.stopped) {
            finishQuery();
            super.onPostExecute(list);
        }
    }

    /**
     * If a(queryMap) is false, the query finishes at once with resultList and never starts the
     * network monitor or the dialog.
     */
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
