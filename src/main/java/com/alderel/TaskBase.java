/*
 * Lets subclasses report a status code to the host, then end with a null result.
 */
package com.alderel;

public abstract class TaskBase extends BaseTask {
    public TaskBase(OrderRequest request) {
        super(request);
    }

    protected void finishWithCode(int code) {
        this.host.reportStatus(code);
        onPostExecute(null);
    }
}
