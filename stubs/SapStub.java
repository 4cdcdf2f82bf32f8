/*
 * A stand-in for SAP's OData service, for the back end's start here: SAP itself cannot be had.
 * It hands out CSRF tokens and keeps recurring orders in memory, one a buyer.
 * Run: java stubs/SapStub.java (it listens on localhost:8091, as application.properties says).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SapStub {

	/**
	 * Tokens here never expire and need no session cookie or credentials, while SAP ties its CSRF
	 * token to an authenticated session.
	 */
	private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private static final Map<String, String> orders = new ConcurrentHashMap<>();
	private static final Pattern BUYER = Pattern.compile("\"BuyerID\"\\s*:\\s*\"([^\"]*)\"");
	/**
	 * Only this one filter form is read; SAP evaluates general OData $filter expressions, which
	 * here get a 404.
	 */
	private static final Pattern FILTER = Pattern.compile("\\$filter=BuyerID eq '([^']*)'");

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8091), 0);
		server.createContext("/", SapStub::handle);
		server.start();
		System.out.println("SAP stand-in listening on localhost:8091");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		Matcher filter = FILTER.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
		boolean collection = exchange.getRequestURI().getPath().endsWith("/RecurringOrderCollection");
		if ("GET".equals(method) && "Fetch".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("x-csrf-token"))) {
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			exchange.getResponseHeaders().add("x-csrf-token", token);
			answer(exchange, 200, "{\"d\":{}}");
		} else if ("POST".equals(method) && collection) {
			Matcher buyer = BUYER.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (!tokens.contains(exchange.getRequestHeaders().getFirst("x-csrf-token"))) {
				answer(exchange, 403, error("CSRF token validation failed"));
			} else if (!buyer.find() || buyer.group(1).isEmpty()) {
				answer(exchange, 400, error("BuyerID is missing"));
			} else {
				String objectId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
				orders.put(buyer.group(1), objectId);
				answer(exchange, 201, results(objectId, buyer.group(1)));
			}
		} else if ("GET".equals(method) && collection && filter.find()) {
			String objectId = orders.get(filter.group(1));
			answer(exchange, 200, objectId == null ? "{\"d\":{}}" : results(objectId, filter.group(1)));
		} else {
			answer(exchange, 404, error("Resource not found"));
		}
	}

	private static String results(String objectId, String buyerId) {
		return "{\"d\":{\"results\":{\"ObjectID\":\"" + objectId + "\",\"BuyerID\":\"" + buyerId + "\"}}}";
	}

	private static String error(String message) {
		return "{\"error\":{\"message\":{\"value\":\"" + message + "\"}}}";
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
