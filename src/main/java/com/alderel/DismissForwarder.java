/*
 * Dismiss listener that calls showProgress on its PayPrompt, so closing the dialog has the same
 * effect as a ClickForwarder click.
 */
package com.alderel;

import android.content.DialogInterface;

final class DismissForwarder implements DialogInterface.OnDismissListener {
    private PayPrompt target;

    DismissForwarder(PayPrompt prompt) {
        this.target = prompt;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.target.showProgress();
    }
}
