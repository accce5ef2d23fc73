/*
 * Receives the text of the init answer, whether or not it succeeded.
 */
package com.alderel.app;

public interface OnInitListener {
    void onInitResult(String result);
}
