/*
 * Hands a web pay's Boolean outcome to its ChannelSelectTask; any other type makes the cast throw.
 */
package com.alderel;

final class WebPayCallback implements Callback {
    private ChannelSelectTask task;

    WebPayCallback(ChannelSelectTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(Object result) {
        this.task.finishTask((Boolean) result);
    }
}
