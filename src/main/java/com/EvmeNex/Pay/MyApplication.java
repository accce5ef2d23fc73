/*
 * Loads two native libraries and starts the Unicom payment SDK once per process with a listener
 * that only logs. Each purchase's result is delivered to PaySDKLT, which passes itself to the
 * SDK's pay call.
 */
package com.EvmeNex.Pay;

import android.app.Application;

import com.EvmeNex.Utils.EvmeNexUtils;
import com.unicom.dcLoader.Utils;

public class MyApplication extends Application {

	protected static final String TAG = "MyApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
		System.loadLibrary("jdsdkchangeui");
		
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String paycode, int flag, int flag2, String error) {
				EvmeNexUtils.Debug_e(TAG,"paycode:"+paycode +" flag:"+flag+" flag2:"+flag2+" error:"+error);
			}
		});

	}
}
