/*
 * Click listener that only calls showProgress on the PayPrompt it was given.
 */
package com.alderel;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    private PayPrompt target;

    ClickForwarder(PayPrompt prompt) {
        this.target = prompt;
    }

    @Override
    public final void onClick(View view) {
        this.target.showProgress();
    }
}
