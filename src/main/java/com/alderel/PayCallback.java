/*
 * Takes the PayFlowTask's Boolean answer for a PayTask2. FALSE or null finishes the task with
 * false. TRUE finishes it with true, first saving the config's channel type as the channel code
 * when the host state is 8888.
 */
package com.alderel;

final class PayCallback implements Callback {
    private PayTask2 task;

    PayCallback(PayTask2 task) {
        this.task = task;
    }

    private void onPayResult(Boolean boolean1) {
        if (boolean1 == null || !boolean1.booleanValue()) {
            this.task.onPostExecute(Boolean.valueOf(false));
        } else if (((PayTask2) this.task).host.getState() == 8888) {
            PayConfigStore.saveChannelCode(((PayTask2) this.task).appContext, this.task.config.getChannelType());
            this.task.onPostExecute(Boolean.valueOf(true));
        } else {
            this.task.onPostExecute(Boolean.valueOf(true));
        }
    }

    @Override
    public final void onResult(Object result) {
        onPayResult((Boolean) result);
    }
}
