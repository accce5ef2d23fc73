/*
 * A one-method hook that a task calls with its result; that result may be null.
 */
package com.alderel;

public interface Callback {
    void onResult(Object result);
}
