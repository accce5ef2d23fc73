// Stand-in for China Mobile's game billing SDK (no registry serves it): init fails without an app id; billing answers unpaid unless a test's own call says paid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAILED = 2;
	private static boolean paid;
	private static boolean initialized;

	public interface InitCallback {
		void onInitResult(boolean success, String message);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex);
	}

	public static void setPaidForTest(boolean p) {
		paid = p;
	}

	public static void initializeApp(Activity activity, String appId, String appKey, String channelId, String company, InitCallback callback) {
		initialized = appId != null && !appId.isEmpty();
		callback.onInitResult(initialized, initialized ? "ok" : "no app id");
	}

	public static void doBilling(Context context, boolean useSms, boolean repeat, String billingIndex, String name, IPayCallback callback) {
		callback.onResult(initialized && paid ? BILLING_SUCCESS : BILLING_FAILED, billingIndex);
	}
}
