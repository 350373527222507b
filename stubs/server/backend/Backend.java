// Replacement for the app's HTTP back end, which cannot be had here: answers the *.do endpoints the app calls
// on 127.0.0.1, doing the work on records held in memory, plus the Qiniu form upload and the uploaded files.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {

    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    interface UserEndpoint {
        Object answer(Request request, JsonObject user) throws Exception;
    }

    static final Gson GSON = new Gson();

    public final Store store = new Store();
    public final JsonObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // One port for the whole run: the app reads its hosts once, when its classes load.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("laimianmian.backendPort", 0)), 0);
        System.setProperty("laimianmian.backendPort", String.valueOf(http.getAddress().getPort()));
        http.createContext("/", this::handle);
        Uploads.register(this);
        EntryApi.register(this);
        BossApi.register(this);
        TalentApi.register(this);
        HomeApi.register(this);
        InterviewListApi.register(this);
        LiveApi.register(this);
    }

    /** Starts a back end on a free port of 127.0.0.1 and points the app's host settings at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.http.start();
        String url = backend.url();
        System.setProperty("laimianmian.baseUrl", url);
        System.setProperty("laimianmian.webBaseUrl", url + "web/");
        System.setProperty("laimianmian.uploadsUrl", url + "uploads/");
        System.setProperty("laimianmian.qiniuHost", "127.0.0.1:" + backend.http.getAddress().getPort());
        System.setProperty("laimianmian.qiniuHttps", "false");
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** An endpoint of the signed-in user: an unknown token answers a failure. */
    void onUser(String name, UserEndpoint endpoint) {
        on(name, request -> {
            JsonObject user = store.user(request.str("token"));
            return user == null ? fail("1", "token invalid") : endpoint.answer(request, user);
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(1).replaceFirst("\\.do$", "");
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null && path.startsWith("/uploads/")) {
                endpoint = endpoints.get("uploads");
            }
            if (endpoint == null) {
                send(exchange, 404, "text/plain", "no such endpoint: " + path);
                return;
            }
            Object answer = endpoint.answer(request);
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                send(exchange, 200, "application/json;charset=UTF-8", answer instanceof String ? (String) answer : GSON.toJson(answer));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"code":"0","msg":"success","body":body} */
    static JsonObject ok(Object body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add("body", body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
        return answer;
    }

    /** {key:value} */
    static JsonObject body(String key, Object value) {
        JsonObject body = new JsonObject();
        body.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return body;
    }

    /** {"code":code,"msg":msg} */
    static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** One call: the form fields, the JSON in `data` or `codeJson`, and the raw body. */
    public static class Request {
        public final HttpExchange exchange;
        public final Map<String, String> form = new HashMap<>();
        public final JsonObject json;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(out);
            body = out.toByteArray();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            parse(exchange.getRequestURI().getRawQuery());
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            String text = form.containsKey("data") ? form.get("data") : form.get("codeJson");
            json = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** A value of the JSON as a string ("" when absent). */
        public String str(String key) {
            return Store.text(json, key);
        }

        public int integer(String key, int fallback) {
            String value = str(key);
            try {
                return value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
