// Part of the replacement back end: the records it keeps in memory while it runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private int lastId = 1000;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    public synchronized int nextId() {
        return ++lastId;
    }

    /** The rows of one kind of record, created empty on first use. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The user that a login by mobile creates or finds: a job seeker with a résumé until the role is switched, keeping its first token. */
    public synchronized JsonObject login(String mobile) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", nextId());
            user.addProperty("resumeId", nextId());
            user.addProperty("mobile", mobile);
            user.addProperty("currRole", 1);
            user.addProperty("userName", "");
            user.addProperty("userLogo", "");
            user.addProperty("birthday", "");
            user.addProperty("joinJobDate", "");
            user.addProperty("motto", "");
            user.addProperty("imgUrl", "");
            user.addProperty("editStatus", "0");
            user.addProperty("sex", "");
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            table("users").add(user);
        }
        return user;
    }

    /** The user whose token this is, or null. */
    public JsonObject user(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    /** How many rows of the table have each field (field, value, field, value …) reading as its value. */
    public synchronized int count(String table, String... fieldValues) {
        int n = 0;
        rows:
        for (JsonObject row : table(table)) {
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!text(row, fieldValues[i]).equals(fieldValues[i + 1])) {
                    continue rows;
                }
            }
            n++;
        }
        return n;
    }

    /** A field of the record as a string ("" when the record or field is absent). */
    public static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** Rows pageNum (from 1) of pageSize rows each. */
    public static JsonArray page(List<JsonObject> rows, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
