// Stand-in for the game's statistics server and the alderel pay server (neither can be had here): one JDK HttpServer on 127.0.0.1:18080 that records every request; orders stay unpaid until a test's call marks one paid.
package stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class StandInServer {
	public static final int PORT = 18080;
	/** Every request as path?query, decoded. */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	/** What /pay/init answers; tests change code, channels or appId. */
	public final JSONObject settings;
	private final Set<String> paid = new CopyOnWriteArraySet<>();
	private HttpServer server;

	public StandInServer() throws Exception {
		settings = new JSONObject("{code:11,channels:[1,8],channelType:1,payKey:'key',"
			+ "detail:{key:'k1',registered:true,code:'001',name:'礼包'},appId:'app',appKey:'appKey',channelId:'ch'}");
	}

	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String path = uri.getPath(), query = uri.getQuery() == null ? "" : uri.getQuery();
			requests.add(path + "?" + query);
			String order = query.replaceAll(".*\\border=([^&]*).*", "$1");
			String body = "{ok:true}";
			try {
				if (path.equals("/pay/init")) {
				body = settings.toString();
				} else if (path.equals("/pay/page")) {
					body = new JSONObject().put("orderId", order).put("url", "http://127.0.0.1:" + PORT + "/pay/web?order=" + order).toString();
				} else if (path.equals("/pay/query")) {
					body = new JSONObject().put("orderId", order).put("paid", paid.contains(order)).put("status", paid.contains(order) ? 0 : 1).toString();
				}
			} catch (Exception e) {
				body = e.toString();
			}
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public void markPaid(String orderId) {
		paid.add(orderId);
	}

	/** The requests whose path starts with the prefix. */
	public long count(String prefix) {
		return requests.stream().filter(r -> r.startsWith(prefix)).count();
	}
}
