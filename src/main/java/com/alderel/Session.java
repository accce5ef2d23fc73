/*
 * Store keys are built from the order id: the id alone holds the overall state, id.step holds the
 * state of one step, and id.channel.code holds a chosen channel, each stored as a decimal string.
 */
package com.alderel;

/**
 * The state of one order, kept in the order-state store under the order id.
 */
public final class Session {
    public static final int STATE_SELECTED = 1;
    public static final int STATE_CANCELLED = 2;
    public int state;
    private final String orderId;
    private final PayResultMap store;

    Session(String orderId, PayResultMap store) {
        this.orderId = orderId;
        this.store = store;
    }

    public PayResultMap getStore() {
        return this.store;
    }

    public void setState(int state) {
        this.state = state;
        // Each put marks the store changed, so its next flush writes it.
        this.store.put(this.orderId, String.valueOf(state));
    }

    /**
     * Records the state of one step of the order, named by its number.
     */
    public void markState(int step, int state) {
        // For example, order "A1" with step 3 and state 2 stores the key "A1.3" with the value
        // "2".
        this.store.put(this.orderId + "." + step, String.valueOf(state));
    }

    public void updateState(int step, int state) {
        markState(step, state);
    }

    public void saveChannel(int code, int channel) {
        this.store.put(this.orderId + ".channel." + code, String.valueOf(channel));
    }
}
