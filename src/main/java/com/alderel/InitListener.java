/*
 * Watches the billing SDK's init and ends the pay task only when init fails; a success leaves the
 * task untouched.
 */
package com.alderel;

import cn.cmgame.billing.api.GameInterface;

/**
 * A failed billing init ends the pay task with 65536.
 */
final class InitListener implements GameInterface.InitCallback {
    private PayTask2 task;

    InitListener(PayTask2 task) {
        this.task = task;
    }

    @Override
    public final void onInitResult(boolean success, String message) {
        if (!success) {
            this.task.finishWithCode(65536);
        }
    }
}
