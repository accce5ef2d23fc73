/*
 * Chains BroadcastTask and QueryTask through callbacks set up inside doInBackground and reports
 * through onPostExecute itself, so the null that doInBackground returns is not the task's result.
 */
package com.alderel;

import java.util.List;

/**
 * Settles the pending orders: the broadcast asks about them, then the query checks them with the
 * server. A list from the query ends with true after state 8888, anything else with false.
 */
final class PayFlowTask extends TaskBase {
    PayFlowTask(OrderRequest request) {
        super(request);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        BroadcastTask broadcastTask = new BroadcastTask(this.host);
        broadcastTask.setCallback(asked -> {
            // A null from the broadcast ends the flow at once, and the query never runs.
            if (asked == null) {
                onPostExecute(Boolean.valueOf(false));
                return;
            }
            QueryTask queryTask = new QueryTask(this.host);
            queryTask.setCallback(list -> onQueryResult((List) list));
            queryTask.execute();
        });
        broadcastTask.execute();
        return null;
    }

    private void onQueryResult(List list) {
        if (list != null) {
            // The state is set before onPostExecute, so whoever handles the true result already
            // sees 8888.
            this.host.setState(8888);
        }
        onPostExecute(Boolean.valueOf(list != null));
    }
}
