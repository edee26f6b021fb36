// Stand-in for the translation web service (the real one can't be reached from here): a small
// HTTP server on 127.0.0.1 that answers the app's POST with {"translation":[...]}. It does no
// machine translation: the answer is the input marked with the request's language codes, as
// "[from>to] input". With translate set to false it answers without a translation.
package host;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class TranslationServer implements AutoCloseable {
    private final HttpServer server;
    public volatile boolean translate = true;

    public TranslationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate", exchange -> {
            String answer;
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject reply = new JSONObject();
                if (translate) {
                    reply.append("translation", "[" + request.getString("from") + ">" + request.getString("to") + "] "
                            + request.getString("input"));
                }
                answer = reply.toString();
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate";
    }

    @Override public void close() {
        server.stop(0);
    }
}
