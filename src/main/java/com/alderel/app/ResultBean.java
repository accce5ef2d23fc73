/*
 * Immutable, and only package code can build one, so games read it through isSuccess and
 * getDetailCode.
 */
package com.alderel.app;

/**
 * The end of one pay call: whether it was paid and the last status code reported on the way.
 */
public final class ResultBean {
    private final boolean success;
    private final int detailCode;

    ResultBean(boolean success, int detailCode) {
        this.success = success;
        this.detailCode = detailCode;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public int getDetailCode() {
        return this.detailCode;
    }
}
