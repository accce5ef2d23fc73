/*
 * Integer codes for an order's outcome and report stage, numbered 10 to 14.
 */
package com.alderel;

/**
 * States an order goes through; Session keeps them in its store.
 */
public final class OrderState {
    public static final int SUCCESS = 10;
    public static final int FAILED = 11;
    public static final int CANCELLED = 12;
    public static final int REPORTED = 13;
    public static final int REPORT_FAILED = 14;
}
