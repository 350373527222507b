// Part of the replacement back end: the video room (interview status, channel keys, joins, leaves, talk time) and the
// upload tokens.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class LiveApi {

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("updInterViewStatus", request -> {
            JsonObject user = store.user(request.str("token"));
            JsonObject interview = store.find("interviews", "id", request.str("id"));
            if (user == null || interview == null || request.str("status").isEmpty()) {
                return Backend.fail("1", user == null ? "token invalid" : "interview not found");
            }
            interview.addProperty("status", request.str("status"));
            return Backend.ok(new JsonObject());
        });
        backend.onUser("getAgoraChannelKey", (request, user) -> Backend.ok(channel(store, request.str("channelName"))));
        backend.on("roleJoinChannel", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null || request.str("channelName").isEmpty()) {
                return Backend.fail("1", "token or channel missing");
            }
            JsonObject channel = channel(store, request.str("channelName"));
            long now = System.currentTimeMillis();
            if (!channel.has("startTime")) {
                channel.addProperty("startTime", now);
            }
            JsonObject join = request.json.deepCopy();
            join.add("userId", user.get("userId"));
            join.addProperty("joinTime", now);
            store.table("channelJoins").add(join);
            int limit = backend.data.getAsJsonObject("liveRoom").get("talkSeconds").getAsInt();
            JsonObject body = new JsonObject();
            body.addProperty("totalTalkTime", Math.max(0, limit - (int) ((now - channel.get("startTime").getAsLong()) / 1000)));
            body.add("videoQuality", backend.data.getAsJsonObject("liveRoom").get("videoQuality"));
            return Backend.ok(body);
        });
        backend.onUser("roleLeaveChannel", (request, user) -> {
            for (JsonObject join : store.table("channelJoins")) {
                if (join.get("userId").equals(user.get("userId")) && request.str("channelName").equals(join.get("channelName").getAsString()) && !join.has("leaveTime")) {
                    join.addProperty("leaveTime", System.currentTimeMillis());
                }
            }
            return Backend.ok(new JsonObject());
        });
        backend.on("getUploadImgToken", request -> {
            if (request.str("key").isEmpty()) {
                return Backend.fail("1", "key missing");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("key", request.str("key"));
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "laimianmian:" + request.str("key"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
            upload.addProperty("token", "stand-in-access-key:" + sign + ":" + encoded);
            store.table("uploadTokens").add(upload);
            JsonObject body = new JsonObject();
            body.add("token", upload.get("token"));
            return Backend.ok(body);
        });
    }

    /** The channel record of this name with its media key, made on first use. */
    private static JsonObject channel(Store store, String name) {
        synchronized (store) {
            JsonObject channel = store.find("channels", "channelName", name);
            if (channel == null) {
                channel = new JsonObject();
                channel.addProperty("channelName", name);
                channel.addProperty("channelKey", UUID.randomUUID().toString());
                store.table("channels").add(channel);
            }
            return channel;
        }
    }
}
