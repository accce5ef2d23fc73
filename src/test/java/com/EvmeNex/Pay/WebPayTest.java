/*
 * Exercises PaySDK's web pay path against the server: init retrying until the server is up, the
 * channel dialog, the opened pay page and its prompt, the cancel code of each dialog, and the code
 * 5 and 6 billing that runs through GameInterface.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.alderel.app.PaySDK;

import cn.cmgame.billing.api.GameInterface;

import org.json.JSONArray;
import org.junit.Test;

/**
 * Billing through PaySDKEX and the alderel SDK, for the server's codes 11, 5 and 6.
 */
public class WebPayTest extends BridgeTestBase {

	@Test
	public void initRetriesWhileServerIsDownAndReports() throws Exception {
		// The server is down when Agent starts, so init keeps trying until the server comes back a
		// second later.
		server.stop();
		startAgent();
		String[] answer = new String[1];
		PaySDK.init(agent, result -> answer[0] = result);
		Thread.sleep(1000);
		server.start();
		waitFor(() -> answer[0] != null);
		// The answer's text is the server's settings, which hold code 11 when the test sets none.
		assertTrue(answer[0], answer[0].contains("\"code\":11"));
	}

	/** Billing with code 11 up to the channel dialog. */
	private AlertDialog billToChannelDialog() throws Exception {
		agent.Billing("2");
		// A dialog counts as the channel dialog once it is a showing AlertDialog with a list view.
		waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing() && ((AlertDialog) latestDialog()).getListView() != null);
		return (AlertDialog) latestDialog();
	}

	/** Picks the first channel and waits for the pay prompt after the page opened. */
	private Dialog pickChannelToPrompt() throws Exception {
		shadowOf(billToChannelDialog()).clickOnItem(0);
		// The prompt is the first showing dialog that is not an AlertDialog, and the started
		// activity's data is the page URL with the order id.
		waitFor(() -> !(latestDialog() instanceof AlertDialog) && latestDialog().isShowing());
		assertTrue(shadowOf(agent).getNextStartedActivity().getDataString().contains("/pay/web?order=" + EvmeNexPay.ORDERID));
		return latestDialog();
	}

	@Test
	public void webPayIsCheckedWithServerForPickedOrSingleChannel() throws Exception {
		startAgent();
		usePaySdk();
		Dialog prompt = pickChannelToPrompt();
		// Clicking the prompt's content view after the order is marked paid starts the check that
		// reports success.
		server.markPaid(EvmeNexPay.ORDERID);
		((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0).performClick();
		waitForUnity("Pay.OnPay(SUCCESS;0;2 result:0)");
		assertEquals(1, server.count("/pay/page?order=" + EvmeNexPay.ORDERID + "&channel=1"));
		// A single channel 8 skips the channel dialog and goes straight to the prompt, and
		// dismissing the prompt fails with code 0.
		server.settings.put("channels", new JSONArray("[8]"));
		usePaySdk();
		agent.Billing("2");
		waitFor(() -> !(latestDialog() instanceof AlertDialog) && latestDialog().isShowing());
		latestDialog().dismiss();
		waitForUnity("Pay.OnPay(FAILED;0;2 result:)");
		assertEquals(1, server.count("/pay/page?order=" + EvmeNexPay.ORDERID + "&channel=8"));
	}

	private void cancel(Dialog dialog) {
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	@Test
	public void cancelAtEachDialogReportsItsCode() throws Exception {
		startAgent();
		usePaySdk();
		// Cancel on the channel dialog gives 65801; cancel on the dialog that follows a dismissed
		// prompt gives 65800; and with the server stopped, a picked channel brings up a dialog
		// whose cancel reports 65797.
		cancel(billToChannelDialog());
		waitForUnity("Pay.OnPay(FAILED;65801;2 result:)");
		pickChannelToPrompt().dismiss();
		waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
		cancel(latestDialog());
		waitForUnity("Pay.OnPay(FAILED;65800;2 result:)");
		AlertDialog channels = billToChannelDialog();
		server.stop();
		shadowOf(channels).clickOnItem(1);
		waitFor(() -> latestDialog() != channels && latestDialog().isShowing());
		cancel(latestDialog());
		waitForUnity("Pay.OnPay(FAILED;65797;2 result:)");
		// Restarted before the test ends, and tearDown then stops it.
		server.start();
	}

	@Test
	public void chinaMobileBillingForCodes5And6() throws Exception {
		// Code 5 with this appId fails at once with 65536; code 6 goes through GameInterface,
		// which fails until setPaidForTest marks it paid.
		server.settings.put("code", 5).put("appId", "");
		startAgent();
		usePaySdk();
		agent.Billing("3");
		waitForUnity("Pay.OnPay(FAILED;65536;3 result:)");
		server.settings.put("code", 6).put("appId", "app");
		usePaySdk();
		agent.Billing("3");
		waitForUnity("Pay.OnPay(FAILED;" + GameInterface.BILLING_FAILED + ";3 result:)");
		GameInterface.setPaidForTest(true);
		agent.Billing("4");
		waitForUnity("Pay.OnPay(SUCCESS;0;4 result:0)");
	}
}
