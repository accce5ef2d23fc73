/*
 * Takes the ProductTask answer for a QueryTask. TRUE sets the session state to SUCCESS and
 * finishes with the collected results. FALSE or null sets FAILED, reports 65804 and ends the query
 * with no list.
 */
package com.alderel;

final class QueryCallback implements Callback {
    private QueryTask task;

    QueryCallback(QueryTask task) {
        this.task = task;
    }

    private void onQueryResult(Boolean boolean1) {
        if (boolean1 == null || !boolean1.booleanValue()) {
            this.task.channelInfo.setState(OrderState.FAILED);
            ((QueryTask) this.task).host.reportStatus(65804);
            this.task.completeQuery();
            return;
        }
        this.task.channelInfo.setState(OrderState.SUCCESS);
        this.task.onQueryFinished(this.task.resultList);
    }

    @Override
    public final void onResult(Object result) {
        onQueryResult((Boolean) result);
    }
}
