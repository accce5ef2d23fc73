/*
 * Ends a PayTask2 with true only when the result is Boolean.TRUE; null or any other value gives
 * false.
 */
package com.alderel;

final class OrderQueryCallback implements Callback {
    private PayTask2 task;

    OrderQueryCallback(PayTask2 task) {
        this.task = task;
    }

    @Override
    public final void onResult(Object result) {
        this.task.onPostExecute(Boolean.valueOf(Boolean.TRUE.equals(result)));
    }
}
