/*
 * Builds the log request for one event type. It picks the login or pay address from PushConstant,
 * swaps that address's host when meta-data supplies one, then appends the shared fields from
 * ConnectNetMessage and, for pay logs only, the product and result. The caller gets an unstarted
 * ConnectNetTask and must execute it.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;
import android.net.Uri;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.PayBean;

public class ConnectNetTaskManager {
	/** Log type of a pay result (1 is the first install, 6 each start). */
	public static final int TYPE_PAY = 2;
	/** The fixed host in PushConstant's addresses that meta-data EVMENEX_LOG_HOST replaces. */
	private static final String FIXED_HOST = "203.0.113.10";
	/**
	 * Made lazily on the first getInstance call without locking; the manager keeps no other state.
	 */
	private static ConnectNetTaskManager instance;

	public static ConnectNetTaskManager getInstance() {
		if (instance == null) {
			instance = new ConnectNetTaskManager();
		}
		return instance;
	}

	/**
	 * A task that sends the log as one GET, or null for an unknown type.
	 */
	public ConnectNetTask GetConnectNetTask(int type, Context ctx, String action, PayBean payBean, String payResult) {
		String address;
		// Types 1 and 6 share the login address and carry only the common fields.
		if (type == 1 || type == 6) {
			address = PushConstant.Login_address_prefix;
		} else if (type == TYPE_PAY) {
			address = PushConstant.Pay_address_prefix;
		} else {
			return null;
		}
		ConnectNetMessage message = ConnectNetMessage.getInstance(ctx);
		String host = message.getMeta("EVMENEX_LOG_HOST");
		if (host != null) {
			// String.replace changes every occurrence, and an address without FIXED_HOST is left
			// unchanged.
			address = address.replace(FIXED_HOST, host);
		}
		Uri.Builder url = Uri.parse(address).buildUpon().appendQueryParameter("type", "" + type)
				.appendQueryParameter("action", action).appendQueryParameter("channel", message.getChannel())
				.appendQueryParameter("version", message.getVersion())
				.appendQueryParameter("gameid", message.getGameId());
		// Only pay logs read payBean and payResult, so other types may pass null for both.
		if (type == TYPE_PAY) {
			url.appendQueryParameter("payid", payBean.getPayID()).appendQueryParameter("name", payBean.getName())
					.appendQueryParameter("price", payBean.getPrice()).appendQueryParameter("result", payResult);
		}
		return new ConnectNetTask(url.build().toString());
	}
}
