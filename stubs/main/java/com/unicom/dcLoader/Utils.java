// Stand-in for Unicom's carrier billing SDK (not shipped here): pay answers unpaid at once, unless a test called setPaidForTest(true).
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	private static Utils instance;
	private static boolean paid;
	/** The last lifecycle call reached: "initSDK", "onPause", "onResume" or "MoreGame". */
	public static String lastCall;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static synchronized Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		lastCall = "initSDK";
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		if (paid) {
			listener.PayResult(paycode, SUCCESS, 0, "");
		} else {
			listener.PayResult(paycode, FAILED, 0, "unpaid");
		}
	}

	public void onPause(Context context) {
		lastCall = "onPause";
	}

	public void onResume(Context context) {
		lastCall = "onResume";
	}

	public void MoreGame(Context context) {
		lastCall = "MoreGame";
	}
}
