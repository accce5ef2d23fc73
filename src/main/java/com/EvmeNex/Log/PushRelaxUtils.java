/*
 * Reads and writes boolean flags in the private shared-preferences file
 * PushConstant.PUSH_SHARED_FILE. Instances share state only through that stored file.
 */
package com.EvmeNex.Log;

import android.content.Context;
import android.content.SharedPreferences;

public class PushRelaxUtils {
	private final SharedPreferences sp;

	private PushRelaxUtils(Context context) {
		sp = context.getSharedPreferences(PushConstant.PUSH_SHARED_FILE, Context.MODE_PRIVATE);
	}

	public static PushRelaxUtils getInstance(Context context) {
		return new PushRelaxUtils(context);
	}

	public boolean getBooleanValueFromSp(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void commit(String key, boolean value) {
		// commit writes synchronously, blocking until the value is saved.
		sp.edit().putBoolean(key, value).commit();
	}
}
