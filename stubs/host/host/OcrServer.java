// Stand-in for the OCR web service (the real one can't be reached from here): a small HTTP
// server on 127.0.0.1 that takes the app's form (language, base64Image as a data URI), runs
// Debian's tesseract on the image and answers {"ParsedResults":[{"ParsedText": text}]}. A
// language that tesseract has no data for is read as English.
package host;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Sets up everything in the constructor: it asks tesseract once for its installed languages, then
 * serves one context on a free loopback port. Each request's form body is split on & and the first
 * =, the base64 after the data URI's first comma goes through a temporary file to tesseract, and
 * any failure gets 400 with no body. close() stops the server at once.
 */
public final class OcrServer implements AutoCloseable {
    private final HttpServer server;
    private final List<String> languages;

    public OcrServer() throws IOException {
        Process list = new ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start();
        languages = new String(list.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().collect(Collectors.toList());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/parse/image", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String image = form.getOrDefault("base64Image", "");
            byte[] body;
            try {
                String text = recognize(Base64.getDecoder().decode(image.substring(image.indexOf(',') + 1)),
                        form.getOrDefault("language", "eng"));
                JSONObject result = new JSONObject().put("ParsedText", text);
                body = new JSONObject().append("ParsedResults", result).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private String recognize(byte[] image, String language) throws IOException, InterruptedException {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, image);
            Process tesseract = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l",
                    languages.contains(language) ? language : "eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            return text.trim();
        } finally {
            Files.deleteIfExists(file);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/parse/image";
    }

    @Override public void close() {
        server.stop(0);
    }
}
