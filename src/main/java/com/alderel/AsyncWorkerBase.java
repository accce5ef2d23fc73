/*
 * Marks a task as cancelled once its result is delivered, then lets TaskRunner handle the result.
 */
package com.alderel;

public abstract class AsyncWorkerBase<Params> extends TaskRunner<Params> {
    volatile boolean cancelled;

    @Override
    protected void onPostExecute(Object result) {
        this.cancelled = true;
        super.onPostExecute(result);
    }
}
