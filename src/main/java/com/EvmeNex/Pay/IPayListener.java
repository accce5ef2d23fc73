/*
 * Receives the outcome of a pay call, together with the product involved.
 */
package com.EvmeNex.Pay;

public interface IPayListener {
	void paySuccess(PayBean payBean);

	void payError(PayBean payBean, String error);
}
