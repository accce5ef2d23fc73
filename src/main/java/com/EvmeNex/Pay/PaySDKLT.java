/*
 * Payment channel 0, built on the Unicom SDK. pay sends the current bean's LT pay code, and the
 * SDK calls back into PayResult. There, Utils.SUCCESS counts as success and any other flag becomes
 * a failure carrying the SDK's error text. Pause, resume and More notify the SDK before the base
 * class.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.unicom.dcLoader.Utils;

public class PaySDKLT extends PayBase implements Utils.UnipayPayResultListener {
	private static final String TAG = "PaySDKLT";

	public PaySDKLT(Activity gContext) {
		super(gContext);
	}



	@Override
	public void pay(IPayListener iPayListener) {
		// The listener goes into the static field before paying so the later SDK callback can
		// report to it.
		PaySDKLT.iPayListener=iPayListener;
		Utils.getInstances().pay(gContext, EvmeNexPay.CURRENTPAYBEAN.getPayIDForLT(), this);
	}

	@Override
	public void onPause() {
		Utils.getInstances().onPause(gContext);
		super.onPause();
	}

	@Override
	public void onResume() {
		Utils.getInstances().onResume(gContext);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void More() {
		Utils.getInstances().MoreGame(gContext);
		super.More();
	}


	@Override
	public void PayResult(String paycode, int flag, int flag2, String error) {
		if (flag == Utils.SUCCESS) {
			PayResult(true, "");
		} else {
			PayResult(false, error);
		}
	}

}
