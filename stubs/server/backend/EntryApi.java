// Part of the replacement back end: start-up, sign-in and the user centre (notes/api-a-entry.md).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

class EntryApi {

    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("getCurrentPackage", request -> Backend.ok(backend.data.get("currentPackage")));
        backend.on("getDynamicKey", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null) {
                return Backend.fail("1", "token invalid");
            }
            JsonObject body = new JsonObject();
            body.addProperty("appId", backend.data.get("agoraAppId").getAsString());
            body.addProperty("signalToken", UUID.randomUUID().toString());
            body.addProperty("channelKey", UUID.randomUUID().toString());
            body.addProperty("account", user.get("userId").getAsString());
            return Backend.ok(body);
        });
        backend.on("login", request -> {
            String mobile = request.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Backend.fail("1", "mobile invalid");
            }
            JsonObject user = store.login(mobile);
            JsonObject body = new JsonObject();
            body.add("resumeId", user.get("resumeId"));
            body.add("token", user.get("token"));
            body.add("userId", user.get("userId"));
            body.add("cuser", user);
            return Backend.ok(body);
        });
        backend.on("getImageVerifyCode", request -> {
            String code = code(4);
            JsonObject body = new JsonObject();
            body.addProperty("imagePath", backend.url() + "captcha.do?code=" + code);
            body.addProperty("verifyCode", code);
            return Backend.ok(body);
        });
        backend.on("captcha", request -> {
            BufferedImage image = new BufferedImage(80, 32, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        backend.on("sendVerifyCode", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("verifyCode", code(6));
            return Backend.ok(body);
        });
        backend.on("deviceRegister", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null || request.str("regId").isEmpty()) {
                return Backend.fail("1", "token or regId missing");
            }
            JsonObject device = request.json.deepCopy();
            device.add("userId", user.get("userId"));
            store.table("devices").add(device);
            return Backend.ok(new JsonObject());
        });
        backend.on("personalLoadUserCenter", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null) {
                return Backend.fail("1", "token invalid");
            }
            JsonObject body = new JsonObject();
            body.addProperty("syncNum", syncNum(store, user));
            body.add("resumeId", user.get("resumeId"));
            body.addProperty("contactedNo", String.valueOf(count(store, "interviews", "userId", user)));
            body.addProperty("finInterviewNo", String.valueOf(countStatus(store, user, "32")));
            body.addProperty("getOfferNo", String.valueOf(countStatus(store, user, "offer")));
            return Backend.ok(body);
        });
    }

    /** Unread messages of the user: "" for none, "9+" past nine. */
    static String syncNum(Store store, JsonObject user) {
        int unread = 0;
        for (JsonObject message : store.table("messages")) {
            if (message.get("userId").equals(user.get("userId")) && "0".equals(message.get("isRead").getAsString())) {
                unread++;
            }
        }
        return unread == 0 ? "" : unread > 9 ? "9+" : String.valueOf(unread);
    }

    static int count(Store store, String table, String field, JsonObject user) {
        int n = 0;
        for (JsonObject row : store.table(table)) {
            JsonElement value = row.get(field);
            if (value != null && value.equals(user.get("userId"))) {
                n++;
            }
        }
        return n;
    }

    private static int countStatus(Store store, JsonObject user, String status) {
        int n = 0;
        for (JsonObject row : store.table("interviews")) {
            if (row.get("userId").equals(user.get("userId")) && row.has("status") && status.equals(row.get("status").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private static String code(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}
