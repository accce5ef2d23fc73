/*
 * Starts a payment according to the code in the config's result. Codes 0, 1 and 4 run a
 * PayFlowTask; 5 and 6 go through GameInterface billing; 11 runs a ChannelSelectTask; other codes
 * start nothing. Each path sets a host state and shows loading before its work begins and hands
 * this task to a callback class, so doInBackground itself returns null.
 */
package com.alderel;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

public final class PayTask2 extends TaskBase {
    public PayTask2(OrderRequest request) {
        super(request);
    }

    private void startOrderQuery() {
        this.host.setState(8);
        this.host.showLoading();
        ChannelSelectTask channelTask = new ChannelSelectTask(this.host);
        channelTask.setCallback(new OrderQueryCallback(this));
        channelTask.execute();
    }

    private void recordOrder(PayDetail detail) {
        // Needs a non-empty key. A registered detail is added to the registry under both the app
        // context and the activity context; an unregistered one is removed.
        if (detail != null && detail.getKey() != null && !detail.getKey().isEmpty()) {
            if (detail.isRegistered()) {
                ReceiverRegistry.register(this.appContext, detail.getKey(), null);
                ReceiverRegistry.register(detail.getKey(), this.context);
            } else {
                ReceiverRegistry.unregister(this.appContext, detail.getKey(), null);
            }
        }
    }

    private void startInitPayment() {
        this.host.setState(1);
        this.host.showLoading();
        PayFlowTask flowTask = new PayFlowTask(this.host);
        flowTask.setCallback(new PayCallback(this));
        flowTask.execute();
    }

    /**
     * The code of the channel the last pay went through, -1 before any.
     */
    public static String getChannelCode(Context context) {
        return String.valueOf(PayConfigStore.getChannelCode(context));
    }

    private void startBilling() {
        // Without hasAnimTitle, or when any step below throws, the task ends with code 65536.
        if (PayUtils.hasAnimTitle(this.context)) {
            try {
                PayResult result = this.config.result;
                PayDetail detail = result.detail;
                int channelType = result.getCode();
                // Host state 12 marks code 5; 13 marks the other code that reaches here, 6.
                if (channelType == 5) {
                    this.host.setState(12);
                } else {
                    this.host.setState(13);
                }
                this.host.showLoading();
                recordOrder(detail);
                this.host.hideLoading();
                // Initializes the billing library with the app id, key and channel id from
                // PayConfigStore before doBilling. The cast throws if the context is not an
                // Activity, which ends the task with 65536.
                GameInterface.initializeApp((Activity) this.context, PayConfigStore.getAppId(this.context), PayConfigStore.getAppKey(this.context), PayConfigStore.getChannelId(this.context), null, new InitListener(this));
                GameInterface.doBilling(this.context, true, true, detail.code, detail.name, new BillingCallback(this, detail, channelType));
                return;
            } catch (Exception e) {
                finishWithCode(65536);
                return;
            }
        }
        finishWithCode(65536);
    }

    private Boolean dispatchByStatus() {
        switch (this.config.result.getCode()) {
            case 0:
            case 1:
            case 4:
                startInitPayment();
                break;
            case 5:
            case 6:
                startBilling();
                break;
            case 11:
                startOrderQuery();
                break;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return dispatchByStatus();
    }
}
