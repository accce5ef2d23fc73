/*
 * Turns a tap on a row of the channel dialog into a channel choice.
 */
package com.alderel;

import android.content.DialogInterface;

/**
 * Picking a channel marks the dialog dismissed, so its closing doesn't cancel the pick.
 */
final class ChannelItemListener implements DialogInterface.OnClickListener {
    private ChannelSelectTask target;

    ChannelItemListener(ChannelSelectTask task) {
        this.target = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // dismissed is set before dismiss() so the flag is already in place when the dismiss
        // listener fires. which indexes availableChannels, so the rows must follow that array's
        // order.
        this.target.dismissed = true;
        dialog.dismiss();
        this.target.selectChannel(this.target.availableChannels[which]);
    }
}
