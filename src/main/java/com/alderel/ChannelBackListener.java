/*
 * Backing out of the channel dialog cancels the channel choice through
 * ChannelSelectTask.onCancelSelect.
 */
package com.alderel;

import android.content.DialogInterface;

final class ChannelBackListener implements DialogInterface.OnCancelListener {
    private ChannelSelectTask target;

    ChannelBackListener(ChannelSelectTask task) {
        this.target = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.target.onCancelSelect();
    }
}
