/*
 * setUp gives each test fresh statics and a running server, and tearDown stops the server. The
 * helpers reach private statics by reflection, start Agent with the Pay/OnPay callback pair,
 * switch billing to PaySDK and wait for its settings, pump the main looper until a condition
 * holds, and collect what the Unity log tag received.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alderel.app.PaySDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.StandInServer;

/**
 * Starts the server stand-in and Agent as Unity's player would; statics of the singletons are
 * cleared first, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
	protected StandInServer server;
	protected ActivityController<Agent> controller;
	protected Agent agent;

	@Before
	public void setUp() throws Exception {
		// Each entry is a class name and a field name joined by the last dot; fields whose names
		// end in paid are reset to false, all others to null.
		for (String field : new String[] { "com.EvmeNex.Pay.EvmeNexPay.mEvmeNexPay", "com.EvmeNex.Share.UmengShare.mUmengShare",
				"com.umeng.message.PushAgent.instance", "com.umeng.message.PushAgent.token", "com.unicom.dcLoader.Utils.paid",
				"cn.cmgame.billing.api.GameInterface.paid", "com.alderel.app.PaySDK.settings", "com.alderel.PreferenceStore.store" }) {
			int dot = field.lastIndexOf('.');
			// For example "com.alderel.app.PaySDK.settings" splits into the class
			// com.alderel.app.PaySDK and the field settings, which is then set to null.
			staticField(Class.forName(field.substring(0, dot)), field.substring(dot + 1)).set(null, field.endsWith("paid") ? false : null);
		}
		// initPayType and PaySDK's pending list fall outside the loop: the first is reset to -1,
		// and the list is final, so it can only be emptied.
		staticField(EvmeNexPay.class, "initPayType").set(null, -1);
		((List<?>) staticField(PaySDK.class, "pending").get(null)).clear();
		server = new StandInServer();
		server.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	protected static Field staticField(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		// setAccessible opens private fields to the tests; static fields take null as their
		// target.
		field.setAccessible(true);
		return field;
	}

	protected Agent startAgent() {
		controller = Robolectric.buildActivity(Agent.class).setup();
		agent = controller.get();
		// Pay and OnPay become the object and method of every engine message, as in
		// Pay.OnPay(...).
		agent.Init("Pay", "OnPay");
		return agent;
	}

	/** Pay through a new PaySDKEX once its init has the server's settings. */
	protected void usePaySdk() throws Exception {
		// Clearing settings first means the wait below ends only when a new init answer arrives.
		staticField(PaySDK.class, "settings").set(null, null);
		agent.SetPayChannelID(0);
		// Going through 0 before 1 makes channel 1 be set afresh, so each call makes a new
		// PaySDKEX.
		agent.SetPayChannelID(1);
		waitFor(() -> {
			try {
				return staticField(PaySDK.class, "settings").get(null) != null;
			} catch (Exception e) {
				return false;
			}
		});
	}

	/** Runs the main looper, its clock going on, until the condition holds (at most about 90 s: an unpaid order is checked for 60 s). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each of the 1800 rounds moves the paused main looper's clock on by 200 ms and sleeps 50
		// ms of real time so worker threads can progress; 1800 × 50 ms is the 90 s bound.
		for (int i = 0; i < 1800 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
		// Asserting after the loop makes a timeout fail the test instead of letting it carry on.
		assertTrue(condition.getAsBoolean());
	}

	protected static List<String> unity() {
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	protected static void waitForUnity(String message) throws InterruptedException {
		try {
			waitFor(() -> unity().contains(message));
		} catch (AssertionError e) {
			// The collected messages go into the failure, so a difference in wording shows at
			// once.
			throw new AssertionError(message + " not in " + unity());
		}
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
