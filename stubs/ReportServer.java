/*
 * Stand-in for the reporting (ad) server and the Dp3 server, which can't be had here: a plain HTTP
 * server on 127.0.0.1 and a free port that answers from what it receives.
 * - /upload takes a batch of actions: a non-empty JSON array of objects that each carry an
 *   action_type gets {"code":0}, any other body {"code":1}.
 * - /dp3 keeps each report it receives and answers 200 "ok".
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer {
    public final List<JSONArray> batches = new CopyOnWriteArrayList<>();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> reply(exchange, "{\"code\":" + upload(read(exchange)) + "}"));
        server.createContext("/dp3", exchange -> {
            reports.add(read(exchange));
            reply(exchange, "ok");
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private int upload(String body) {
        try {
            JSONArray batch = new JSONArray(body);
            batches.add(batch);
            if (batch.length() == 0) {
                return 1;
            }
            for (int i = 0; i < batch.length(); i++) {
                if (!batch.getJSONObject(i).has("action_type")) {
                    return 1;
                }
            }
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
