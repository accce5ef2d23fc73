/*
 * Gathers the values every log request carries, all read through the wrapped Context from the
 * app's package data. getChannel and the host lookup in ConnectNetTaskManager both go through
 * getMeta, and getVersion falls back to an empty string. getInstance makes a new object on each
 * call, so nothing is cached between calls.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.EvmeNexPay;

/**
 * The fields every log carries.
 */
public class ConnectNetMessage {
	private final Context context;

	private ConnectNetMessage(Context context) {
		this.context = context;
	}

	public static ConnectNetMessage getInstance(Context context) {
		return new ConnectNetMessage(context);
	}

	/** An application meta-data value as text, or null. */
	public String getMeta(String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A missing meta-data bundle and a missing key both give null, and a value of any
			// type, such as an integer channel number, comes back through toString.
			Object value = meta == null ? null : meta.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public String getChannel() {
		String channel = getMeta("UMENG_CHANNEL");
		return channel == null ? EvmeNexPay.Channel : channel;
	}

	public String getVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public String getGameId() {
		return PushConstant.IDG;
	}
}
