// Part of the replacement back end: the Qiniu form upload (multipart POST of token, key and file at the root)
// and the uploaded files served back under /uploads/<key>.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Accepts a multipart form upload at the root, keeps the file bytes in the shared store under the
 * form's key (or a generated one), and serves them back under /uploads/ with a 404 for unknown
 * keys. Any non-empty token is accepted unchecked in this stub, unlike Qiniu, which verifies the
 * upload token's signature and policy.
 */
class Uploads {

    static void register(Backend backend) {
        backend.on("", request -> upload(backend, request));
        backend.on("uploads", request -> {
            byte[] file = backend.store.files.get(request.exchange.getRequestURI().getPath().substring("/uploads/".length()));
            if (file == null) {
                Backend.send(request.exchange, 404, "text/plain", "no such file");
                return null;
            }
            return file;
        });
    }

    private static Object upload(Backend backend, Backend.Request request) throws Exception {
        Map<String, byte[]> parts = multipart(request);
        String token = text(parts.get("token"));
        byte[] file = parts.get("file");
        if (token.isEmpty() || file == null) {
            request.exchange.getResponseHeaders().set("X-Reqid", "r" + backend.store.nextId());
            Backend.send(request.exchange, 401, "application/json", "{\"error\":\"token or file missing\"}");
            return null;
        }
        String key = parts.containsKey("key") ? text(parts.get("key")) : "file" + backend.store.nextId();
        backend.store.files.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file)));
        request.exchange.getResponseHeaders().set("X-Reqid", "r" + backend.store.nextId());
        return answer;
    }

    private static String text(byte[] part) {
        return part == null ? "" : new String(part, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(Backend.Request request) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = request.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] value = new byte[next - 2 - (headerEnd + 4)];
                System.arraycopy(body, headerEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
