/*
 * The channel dialog's button cancels the choice the same way backing out does.
 */
package com.alderel;

import android.content.DialogInterface;

final class ChannelButtonListener implements DialogInterface.OnClickListener {
    private ChannelSelectTask target;

    ChannelButtonListener(ChannelSelectTask task) {
        this.target = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.target.onCancelSelect();
    }
}
