/*
 * Small device helpers: error logging that runs only in debug builds, and a lookup of the SIM
 * operator's carrier.
 */
package com.EvmeNex.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.EvmeNex.BigHead_GameBase.mzw.BuildConfig;

public class EvmeNexUtils {
	/** value() is the declaration order: UNKNOWN 0, CHINA_MOBILE 1, CHINA_UNICOM 2, CHINA_TELECOM 3. */
	public enum MobileType {
		UNKNOWN, CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM;

		public int value() {
			return ordinal();
		}
	}

	private final Context context;

	private EvmeNexUtils(Context context) {
		this.context = context;
	}

	public static EvmeNexUtils getInstance(Context context) {
		return new EvmeNexUtils(context);
	}

	public static void Debug_e(String tag, String msg) {
		// BuildConfig.DEBUG is fixed at build time, so release builds never log these messages.
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}

	public MobileType GetMobileType() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into the text null, which falls to UNKNOWN instead
		// of throwing in the switch. A missing or unlisted SIM also gives UNKNOWN.
		switch (String.valueOf(tm.getSimOperator())) {
		case "46000": case "46002": case "46007": case "46008":
			return MobileType.CHINA_MOBILE;
		case "46001": case "46006": case "46009":
			return MobileType.CHINA_UNICOM;
		case "46003": case "46005": case "46011":
			return MobileType.CHINA_TELECOM;
		default:
			return MobileType.UNKNOWN;
		}
	}
}
