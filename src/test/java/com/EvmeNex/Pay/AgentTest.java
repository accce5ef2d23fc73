/*
 * Robolectric tests of the Agent activity that the game engine calls. They cover startup logging
 * and push registration, the config line sent to the Unity log, carrier billing results, lifecycle
 * calls reaching Utils, device and version facts, and push aliases, sharing and WXEntryActivity.
 * Each test starts Agent through startAgent, then reads engine messages from the Unity log tag and
 * request counts from the server.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.EvmeNex.BigHead_GameBase.mzw.wxapi.WXEntryActivity;
import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Share.UmengShare;
import com.umeng.message.PushAgent;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgentTest extends BridgeTestBase {
	/**
	 * Prefix of the login log path; each check appends its type and action query parts.
	 */
	private static final String LOGIN = "/statistics/order_manager/login.php?type=";

	@Test
	public void startSendsInstallLogOnceAndStartLogEachTime() throws Exception {
		startAgent();
		// The install log (type 1) and the start log (type 6) must each arrive exactly once after
		// the first start.
		waitFor(() -> server.count(LOGIN + "1&action=login_bighead") == 1 && server.count(LOGIN + "6") == 1);
		assertTrue(PushAgent.getInstance(agent).isRegistered());
		// Clearing the singleton and resetting initPayType lets the second startAgent run a full
		// init again in the same process, while the type 1 log is still not sent again.
		staticField(EvmeNexPay.class, "mEvmeNexPay").set(null, null);
		staticField(EvmeNexPay.class, "initPayType").set(null, -1);
		startAgent();
		waitFor(() -> server.count(LOGIN + "6") == 2);
		assertEquals(1, server.count(LOGIN + "1"));
	}

	@Test
	public void initSendsConfigToUnityAndKeepsValues() {
		startAgent();
		assertTrue(unity().contains("zzzNewLogic.CallBackJava(" + PushConstant.IDG + ";" + PushConstant.KEY + ";" + PushConstant.URL + ";PRD)"));
		agent.Init("Ads", "OnAds", "id", "secret", true);
		// The five arguments of Init end up in Agent's statics, checked here as one joined string.
		assertEquals("Ads/OnAds/id/secret/true", Agent.gameObject + "/" + Agent.method + "/" + Agent.appId + "/" + Agent.appSecret + "/" + Agent.enableDebug);
	}

	@Test
	public void billingThroughCarrierSdk() throws Exception {
		startAgent();
		agent.SetPayChannelID(0);
		agent.Billing("2");
		// Before Utils is set paid, payID 2 fails as unpaid; afterwards 13 succeeds, and the
		// unknown id 99 fails with its own message.
		waitForUnity("Pay.OnPay(FAILED;unpaid;2 result:)");
		Utils.setPaidForTest(true);
		agent.Billing("13");
		waitForUnity("Pay.OnPay(SUCCESS;0;13 result:0)");
		agent.Billing("99");
		waitForUnity("Pay.OnPay(FAILED;unknown payID 99;99 result:)");
		// Two pay logs of type 2 arrive, and one of them carries payid 13 with the test channel,
		// version and game id.
		waitFor(() -> server.count("/statistics/order_manager/pay_bighead.php?type=2") == 2);
		assertEquals(1, server.count("/statistics/order_manager/pay_bighead.php?type=2&action=&channel=TestChannel&version=1.0&gameid=20150003&payid=13"));
	}

	@Test
	public void lifecycleReachesPaySdk() {
		startAgent();
		// setup() drives the activity through resume, so the last call Utils recorded is onResume.
		assertEquals("onResume", Utils.lastCall);
		controller.pause();
		assertEquals("onPause", Utils.lastCall);
		agent.More();
		assertEquals("MoreGame", Utils.lastCall);
		// isMusicEnabled reports 1 here, and Exit finishes the activity.
		assertEquals(1, agent.isMusicEnabled());
		agent.Exit();
		assertTrue(agent.isFinishing());
	}

	@Test
	public void deviceAndAppFacts() {
		startAgent();
		TelephonyManager telephony = (TelephonyManager) agent.getSystemService(Context.TELEPHONY_SERVICE);
		String[] operators = { "46000", "46001", "46011", "31026" };
		for (int i = 0; i < operators.length; i++) {
			shadowOf(telephony).setSimOperator(operators[i]);
			// With index i the expected type is (i + 1) % 4, so 46000 gives 1, 46001 gives 2,
			// 46011 gives 3 and 31026 gives 0.
			assertEquals(operators[i], (i + 1) % 4, agent.GetMobileType());
		}
		assertEquals("1.0", agent.GetVersionName());
		assertEquals(1, agent.GetVersionCode());
		assertEquals(EvmeNexPay.Channel, agent.GetChannelID());
	}

	@Test
	public void pushAliasSharingAndWeixinEntry() throws Exception {
		startAgent();
		agent.AddAlias("bob", "qq");
		// The alias is set asynchronously, so the test waits until PushAgent holds the type and
		// the alias joined by a colon.
		waitFor(() -> "qq:bob".equals(PushAgent.getInstance(agent).alias));
		agent.InitSocalShare("Social", "OnShare");
		agent.ShareWeixin();
		// With no app able to take a text/plain SEND intent, sharing fails; once one resolves, all
		// five share calls report success.
		assertEquals("Social.OnShare(FAILED)", unity().get(unity().size() - 1));
		shadowOf(agent.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), new ResolveInfo());
		agent.ShareWeixin();
		agent.ShareWeixinCIRCLE();
		agent.ShareQQZone();
		agent.ShareSina();
		agent.ShareTencentWB();
		assertEquals(5, unity().stream().filter("Social.OnShare(SUCCESS)"::equals).count());
		// The result code passed to onActivityResult reaches the share controller.
		agent.onActivityResult(5, 7, null);
		assertEquals(7, UmengShare.GetInstance(agent).mController.lastResultCode);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get() != null);
	}
}
