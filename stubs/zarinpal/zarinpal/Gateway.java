// Stand-in for the ZarinPal payment gateway, a billing service that is not rebuilt here. It serves
// PaymentRequest and PaymentVerification on 127.0.0.1 and answers unpaid until a test calls pay().
package zarinpal;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import org.json.JSONObject;

public class Gateway {
	private final HttpServer server;
	private final HashMap<String, Long> amounts = new HashMap<>();
	private final HashSet<String> paid = new HashSet<>();
	private final HashMap<String, Long> refIds = new HashMap<>();
	private long next = 1000;
	/** The verification posts that reached the gateway. */
	public volatile int verifications;

	public Gateway() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pg/rest/WebGate/", ex -> {
			byte[] reply;
			try {
				reply = answer(ex.getRequestURI().getPath(), new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				reply = new byte[0];
			}
			ex.sendResponseHeaders(reply.length > 0 ? 200 : 400, reply.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Marks an authority paid, as the payer would on the gateway's page. */
	public synchronized void pay(String authority) {
		paid.add(authority);
	}

	private synchronized String answer(String path, JSONObject q) throws Exception {
		if (path.endsWith("/PaymentRequest.json")) {
			if (q.optString("MerchantID").isEmpty() || q.optLong("Amount") <= 0) return "{\"Status\":-1}";
			String authority = "A" + ++next;
			amounts.put(authority, q.getLong("Amount"));
			return "{\"Status\":100,\"Authority\":\"" + authority + "\"}";
		}
		if (!path.endsWith("/PaymentVerification.json")) throw new Exception(path);
		verifications++;
		String authority = q.optString("Authority");
		Long amount = amounts.get(authority);
		if (!paid.contains(authority) || amount == null || amount != q.optLong("Amount")) return "{\"Status\":-21}";
		Long refId = refIds.get(authority);
		int status = refId == null ? 100 : 101;
		if (refId == null) refIds.put(authority, refId = ++next);
		return "{\"Status\":" + status + ",\"RefID\":" + refId + "}";
	}
}
