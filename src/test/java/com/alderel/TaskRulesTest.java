/*
 * Drives the pay tasks under Robolectric and collects every callback value into one list, in
 * arrival order, for each test to compare. The TaskRunner test checks three rules: a null result
 * is never delivered, a second onPostExecute adds nothing, and cancel() ends a looping background
 * step without delivering its result. The other tests check that query and broadcast end at once
 * when nothing is pending, that a failed order or report ends its batch with null, and that
 * PreferenceStore keeps order states across reads.
 */
package com.alderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alderel.app.PayOption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the pay tasks rest on. No server runs here, so every request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {
	/**
	 * JUnit 4 makes a new instance for each test method, so this list starts empty in every test.
	 */
	private final List<Object> results = new ArrayList<>();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// The field is set through reflection to null, so whatever a previous test left in it
		// cannot leak into this one; set(null, …) works only because the field is static.
		java.lang.reflect.Field store = PreferenceStore.class.getDeclaredField("store");
		store.setAccessible(true);
		store.set(null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * With no arguments the pending list is empty, which the nothing-pending test relies on.
	 */
	private OrderRequest request(String... pending) throws Exception {
		PayOption option = new PayOption();
		option.setOrderId("o1");
		return new OrderRequest(activity, PayConfig.forOrder(activity, new FetchResult(new JSONObject("{code:0}")), option, Arrays.asList(pending)));
	}

	/**
	 * Work posted to the main looper runs only when idle() is called here, so a plain sleep would
	 * not let it run. This loop drains the looper and then sleeps 20 ms until millis of wall time
	 * pass.
	 */
	private void runFor(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * With loop true, doInBackground spins until abortFlag is set, so only cancel() can end it.
	 */
	private TaskRunner<Object> task(Object result, boolean loop) {
		TaskRunner<Object> task = new TaskRunner<Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				while (loop && !abortFlag.get()) {
					Thread.yield();
				}
				return result;
			}
		};
		task.setCallback(results::add);
		return task;
	}

	@Test
	public void frameHandsOnOnlyOneNonNullResultAndCancelStopsLoop() throws Exception {
		task(null, false).execute();
		TaskRunner<Object> once = task("done", false);
		once.execute();
		runFor(300);
		// A direct second onPostExecute must not add a second result.
		once.onPostExecute("again");
		TaskRunner<Object> looping = task("late", true);
		looping.execute();
		// Cancelling right after execute must keep "late" from ever reaching results.
		looping.cancel();
		runFor(300);
		assertEquals(Arrays.asList("done"), results);
	}

	@Test
	public void nothingPendingEndsBroadcastAndQueryAtOnce() throws Exception {
		QueryTask query = new QueryTask(request());
		query.setCallback(results::add);
		// The size is checked without pumping the looper, so with nothing pending QueryTask must
		// call back during execute() itself.
		query.execute();
		assertEquals(1, results.size());
		BroadcastTask broadcast = new BroadcastTask(request());
		broadcast.setCallback(results::add);
		broadcast.execute();
		runFor(300);
		// The query answers an empty list, and the broadcast answers true.
		assertEquals(Arrays.asList(new ArrayList<>(), true), results);
	}

	@Test
	public void failedOrderOrReportEndsBatchWithNull() throws Exception {
		OrderRequest unpaid = request("o1");
		OrderTask batch = new OrderTask(unpaid, new ChannelDetail(1), "key", Arrays.asList(new PayInfo("o1", false, 1)));
		batch.setCallback(results::add);
		batch.execute();
		OrderRequest unreported = request("o1");
		OrderTask reporting = new OrderTask(unreported, new ChannelDetail(1), "key", Arrays.asList(new PayInfo("o1", true, 0)));
		reporting.setCallback(results::add);
		reporting.execute();
		// 1500 ms gives both failing requests time to finish.
		runFor(1500);
		assertEquals(Arrays.asList(null, null), results);
		assertEquals(65804, unpaid.getStatus());
		assertEquals(65555, unreported.getStatus());
		// A failed report is written to the session's store under "o1.0" as REPORT_FAILED's string
		// form.
		assertEquals(String.valueOf(OrderState.REPORT_FAILED), unreported.session.getStore().get("o1.0"));
	}

	@Test
	public void orderStatesAreKeptInSqlite() throws Exception {
		assertFalse(PreferenceStore.isStored(activity));
		PayResultMap map = PreferenceStore.readAll(activity);
		map.put("o9", "10");
		assertTrue(PreferenceStore.writeAll(activity, map));
		Session session = request().session;
		// The state reaches PreferenceStore only after commit(). After the commit, "o9" still
		// reads "10", so committing does not drop other orders.
		session.setState(OrderState.CANCELLED);
		session.getStore().commit();
		assertEquals("10", PreferenceStore.readAll(activity).get("o9"));
		assertEquals("12", PreferenceStore.readAll(activity).get("o1"));
		// Because of &&, isStored is checked only if saveValue returned true.
		assertTrue(PreferenceStore.saveValue(activity, "cp1") && PreferenceStore.isStored(activity));
	}
}
