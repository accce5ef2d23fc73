/*
 * Any closing of the channel dialog calls onCancelSelect, including the dismiss that follows a
 * pick.
 */
package com.alderel;

import android.content.DialogInterface;

final class ChannelDismissListener implements DialogInterface.OnDismissListener {
    private ChannelSelectTask target;

    ChannelDismissListener(ChannelSelectTask task) {
        this.target = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.target.onCancelSelect();
    }
}
