/*
 * A plain mutable holder: PaySDK.pay reads the order id itself and passes the whole option on to
 * PayConfig.forOrder.
 */
package com.alderel.app;

/**
 * What the game sells in one pay call: the order id, the product and its price in fen.
 */
public final class PayOption {
    private String orderId;
    private String productName;
    private int price;

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        // The same id is added to PaySDK's pending list during the pay call.
        this.orderId = orderId;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
