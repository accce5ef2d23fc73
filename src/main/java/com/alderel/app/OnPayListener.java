/*
 * PaySDK calls this on the main thread and ignores the boolean it returns.
 */
package com.alderel.app;

public interface OnPayListener {
    boolean onPostPayResult(ResultBean outBean);
}
