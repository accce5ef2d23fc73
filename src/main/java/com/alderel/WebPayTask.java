/*
 * doInBackground only hops back to the UI thread through host.runOnUi, where it opens the page URL
 * in a viewer and shows a PayPrompt tied to this task and the order id; returning null leaves the
 * ending to that prompt.
 */
package com.alderel;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the order's payment page and shows the prompt that starts the check of the order.
 */
public final class WebPayTask extends TaskBase {
    private final PayConfig2 page;
    private final int channel;

    public WebPayTask(OrderRequest request, PayConfig2 page, int channel) {
        super(request);
        this.page = page;
        this.channel = channel;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        this.host.runOnUi(() -> {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.page.url)));
            new PayPrompt(this, this.page.orderId).show();
        });
        return null;
    }
}
