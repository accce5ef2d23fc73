/*
 * Drives billing through PaySDK with settings codes placed on the server, then checks the order's
 * path through broadcasts, query, report and submit calls, and the failure codes sent to the
 * engine.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;

/**
 * Billing with the server's codes 0, 1 and 4: the pending orders are asked about, checked,
 * reported and submitted.
 */
public class SettleTest extends BridgeTestBase {

	@Test
	public void paidOrderIsSettled() throws Exception {
		server.settings.put("code", 0);
		startAgent();
		usePaySdk();
		agent.Billing("2");
		server.markPaid(EvmeNexPay.ORDERID);
		waitForUnity("Pay.OnPay(SUCCESS;0;2 result:0)");
		Intent ask = shadowOf(agent.getApplication()).getBroadcastIntents().get(0);
		// The first broadcast is the ask query for the pending order; its action and subaction are
		// joined for a single check.
		assertEquals("com.alderel.action.SEND/ask", ask.getAction() + "/" + ask.getStringExtra("subaction"));
		// Submit runs on its own thread, so the test waits for it before checking for the single
		// report.
		waitFor(() -> server.count("/pay/submit?order=" + EvmeNexPay.ORDERID) == 1);
		assertEquals(1, server.count("/pay/report?order=" + EvmeNexPay.ORDERID));
	}

	@Test
	public void unpaidOrderFailsAndQueryCanBeCancelled() throws Exception {
		server.settings.put("code", 4);
		startAgent();
		usePaySdk();
		agent.Billing("2");
		waitForUnity("Pay.OnPay(FAILED;65804;2 result:)");
		server.settings.put("code", 1);
		usePaySdk();
		server.markPaid(EvmeNexPay.ORDERID);
		agent.Billing("3");
		server.markPaid(EvmeNexPay.ORDERID);
		waitFor(() -> server.count("/pay/query?order=" + EvmeNexPay.ORDERID) == 1);
		((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForUnity("Pay.OnPay(FAILED;65805;3 result:)");
	}
}
