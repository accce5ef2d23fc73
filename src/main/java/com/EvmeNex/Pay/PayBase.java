/*
 * Gives each pay SDK adapter a common base. The lifecycle hooks and More do nothing by default,
 * Exit finishes the activity, and music is reported as enabled (1).
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Log.ConnectNetTask.ConnectNetTaskManager;

/**
 * One pay SDK behind EvmeNexPay. Results go to the static iPayListener with CURRENTPAYBEAN.
 */
public abstract class PayBase {
	protected Activity gContext;
	public static IPayListener iPayListener;

	public PayBase(Activity gContext) {
		this.gContext = gContext;
	}

	public abstract void pay(IPayListener iPayListener);

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void More() {
	}

	public void Exit() {
		gContext.finish();
	}

	public int isMusicEnabled() {
		return 1;
	}

	/** Tells iPayListener, then sends the pay log (result "0" on success, else the error). */
	public void PayResult(boolean success, String error) {
		// The product is taken from EvmeNexPay.CURRENTPAYBEAN, so it must be set before the SDK
		// reports. The listener is told before ConnectLog is called.
		PayBean payBean = EvmeNexPay.CURRENTPAYBEAN;
		if (success) {
			iPayListener.paySuccess(payBean);
		} else {
			iPayListener.payError(payBean, error);
		}
		EvmeNexPay.getInstance(gContext).ConnectLog(ConnectNetTaskManager.TYPE_PAY, "", payBean, success ? "0" : error);
	}
}
