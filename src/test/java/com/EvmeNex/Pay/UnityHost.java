/*
 * Splits the calls property into name:args steps and invokes every public Agent method whose name
 * and argument count match, turning text into int or boolean arguments where the parameters ask
 * for them. Between steps it pumps the main looper so replies can arrive.
 */
package com.EvmeNex.Pay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Host example, not a test: does Unity's part. It starts the server stand-in, launches Agent as
 * Unity's player would, calls Agent's methods by name with the string arguments of -Dcalls
 * ("Init:Pay,OnPay;SetPayChannelID:1;Billing:2"), then prints every UnitySendMessage and what the
 * server stand-in received.
 */
public class UnityHost extends BridgeTestBase {
	@Test
	public void run() throws Exception {
		agent = Robolectric.buildActivity(Agent.class).setup().get();
		// An unset property gives an empty string, which splits into one empty step that is
		// skipped.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) {
				continue;
			}
			String[] parts = call.split(":", 2);
			// Only the first colon separates the name from the arguments, which are split on
			// commas, so no argument can contain a comma.
			String[] args = parts.length > 1 ? parts[1].split(",") : new String[0];
			for (Method method : Agent.class.getMethods()) {
				if (method.getName().equals(parts[0]) && method.getParameterCount() == args.length) {
					Object[] values = new Object[args.length];
					for (int i = 0; i < args.length; i++) {
						Class<?> type = method.getParameterTypes()[i];
						// Any other parameter type gets the raw string; a mismatch makes invoke
						// throw IllegalArgumentException.
						values[i] = type == int.class ? Integer.valueOf(args[i]) : type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
					}
					System.out.println("call " + call + " -> " + method.invoke(agent, values));
				}
			}
			// 40 rounds of 100 ms looper time and 50 ms of sleep give each step about 2 s of real
			// time to settle.
			for (int i = 0; i < 40; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}
		}
		unity().forEach(message -> System.out.println("UnitySendMessage " + message));
		server.requests.forEach(request -> System.out.println("server got " + request));
	}
}
