/*
 * Picks a pay channel for the current session and opens its payment page. When the config has
 * exactly one channel, that channel is chosen at once; otherwise a dialog lists the channel names,
 * and its listener classes are given this task. selectChannel stores the choice in the session and
 * starts a PaymentPageTask. finishTask does nothing once stopped; otherwise it saves the mapped
 * channel code only on a TRUE result and then passes the result up.
 */
package com.alderel;

public final class ChannelSelectTask extends TaskBase {
    boolean autoSelect;
    int[] availableChannels;
    /**
     * While true, onCancelSelect ignores cancellation; this class only initializes it to false.
     */
    boolean dismissed;
    int selectedChannel;
    private Session session;

    public ChannelSelectTask(OrderRequest request) {
        super(request);
        this.autoSelect = true;
        this.dismissed = false;
        this.session = request.session;
        this.availableChannels = this.config.getChannels();
    }

    /**
     * Names keep the positions of the ids, so dialog item i stands for availableChannels[i]; a
     * null array gives null.
     */
    private static CharSequence[] toCharSequences(int[] channels) {
        if (channels == null) {
            return null;
        }
        CharSequence[] result = new CharSequence[channels.length];
        int idx = 0;
        for (int channel : channels) {
            result[idx++] = PayUtils.getPayTypeName(channel);
        }
        return result;
    }

    private void showChannelDialog() {
        CharSequence[] channelNames = toCharSequences(this.availableChannels);
        DialogBuilder dialog = new DialogBuilder();
        dialog.tag = "ChoseFinance";
        dialog.title = "选择支付方式";
        dialog.addItems(channelNames, 0, new ChannelItemListener(this));
        dialog.addButton("取消", new ChannelButtonListener(this));
        dialog.cancelListener = new ChannelBackListener(this);
        dialog.dismissListener = new ChannelDismissListener(this);
        this.host.showBuilder(dialog);
        this.host.hideLoading();
    }

    final void onCancelSelect() {
        if (!this.stopped && !this.dismissed) {
            // Marks the session cancelled and then ends with code 65801; a stopped or dismissed
            // task leaves both untouched.
            this.session.state = Session.STATE_CANCELLED;
            finishWithCode(65801);
        }
    }

    void startWebPay(PayConfig2 webConfig) {
        // Uses the channel stored by selectChannel, so it must follow a selection.
        WebPayTask webPayTask = new WebPayTask(this.host, webConfig, this.selectedChannel);
        webPayTask.setCallback(new WebPayCallback(this));
        webPayTask.execute();
    }

    private void startPaymentPage() {
        PaymentPageTask pageTask = new PaymentPageTask(this.host, this.selectedChannel);
        pageTask.setCallback(new PaymentPageCallback(this));
        pageTask.execute();
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // A single channel is taken directly; otherwise the user picks one.
        if (this.availableChannels.length == 1) {
            this.session.state = 0;
            selectChannel(this.availableChannels[0]);
        } else {
            showChannelDialog();
        }
        return null;
    }

    /**
     * Translates a channel id into the stored code: 1 gives 1, 6 gives 3, 8 gives 0, 9 gives 4,
     * and any other id gives -1, so a completed pay through channel 6 saves 3.
     */
    private static int mapChannelCode(int channel) {
        switch (channel) {
            case 1:
                return 1;
            case 6:
                return 3;
            case 8:
                return 0;
            case 9:
                return 4;
            default:
                return -1;
        }
    }

    public final void selectChannel(int channel) {
        this.selectedChannel = channel;
        this.session.state = Session.STATE_SELECTED;
        // The channel is saved under the config result's code before the page task starts, so it
        // stays stored even if the page never opens.
        this.session.saveChannel(this.config.result.getCode(), channel);
        startPaymentPage();
    }

    /**
     * A completed pay keeps the code of the channel it went through.
     */
    private void saveChannelCode(boolean complete) {
        if (complete) {
            PayConfigStore.saveChannelCode(this.appContext, mapChannelCode(this.selectedChannel));
        }
    }

    /**
     * Ignored once stopped. A null result is passed to saveChannelCode as false.
     */
    protected final void finishTask(Boolean success) {
        if (!this.stopped) {
            saveChannelCode(success != null && success);
            super.onPostExecute(success);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        finishTask((Boolean) result);
    }
}
