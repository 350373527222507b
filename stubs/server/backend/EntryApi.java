// Part of the replacement back end: the app version, sign-in (a login by mobile checks the codes it issued: picture codes
// kept in "captchas" by the picture's path, SMS codes kept by mobile in "outbox" and printed), devices, the user centre,
// feedback, messages, video uploads and the résumé's base fields.
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

class EntryApi {

    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("getCurrentPackage", request -> Backend.ok(backend.data.get("currentPackage")));
        backend.onUser("getDynamicKey", (request, user) -> {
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
            // Without the token of this mobile's user, the SMS code last sent to it and the code of the named picture must
            // match; the picture is used up by the attempt.
            if (!mobile.equals(Store.text(store.user(request.str("token")), "mobile"))) {
                JsonObject sms = store.find("outbox", "mobile", mobile);
                JsonObject captcha = store.find("captchas", "imagePath", request.str("imagePath"));
                store.table("captchas").remove(captcha);
                if (sms == null || !sms.get("verifyCode").getAsString().equals(request.str("verifyCode"))) {
                    return Backend.fail("2", "验证码错误");
                }
                if (captcha == null || !captcha.get("verifyCode").getAsString().equals(request.str("imageCode"))) {
                    return Backend.fail("3", "图片验证码有误");
                }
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
            JsonObject captcha = new JsonObject();
            captcha.addProperty("imagePath", backend.url() + "captcha.do?id=" + store.nextId());
            captcha.addProperty("verifyCode", code(4));
            store.table("captchas").add(captcha);
            return Backend.ok(Backend.body("imagePath", captcha.get("imagePath")));
        });
        backend.on("captcha", request -> {
            JsonObject captcha = store.find("captchas", "imagePath", backend.url() + "captcha.do?id=" + request.form.get("id"));
            BufferedImage image = new BufferedImage(80, 32, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, 80, 32);
            graphics.setColor(Color.BLACK);
            graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
            graphics.drawString(Store.text(captcha, "verifyCode"), 16, 23);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        backend.on("sendVerifyCode", request -> {
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", request.str("mobile"));
            sms.addProperty("verifyCode", code(6));
            store.table("outbox").remove(store.find("outbox", "mobile", request.str("mobile")));
            store.table("outbox").add(sms);
            System.out.println("SMS code for " + request.str("mobile") + ": " + sms.get("verifyCode").getAsString());
            return Backend.ok(new JsonObject());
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
        backend.onUser("personalLoadUserCenter", (request, user) -> {
            JsonObject body = interviewCounts(store, user, "userId");
            body.addProperty("syncNum", syncNum(store, user));
            body.add("resumeId", user.get("resumeId"));
            return Backend.ok(body);
        });
        backend.onUser("saveFeedback", (request, user) -> {
            JsonObject feedback = new JsonObject();
            feedback.add("userId", user.get("userId"));
            feedback.addProperty("contents", request.str("contents"));
            store.table("feedbacks").add(feedback);
            return Backend.ok(new JsonObject());
        });
        backend.onUser("getMsgList", (request, user) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject message : store.table("messages")) {
                if (message.get("userId").equals(user.get("userId"))) {
                    JsonObject row = message.deepCopy();
                    row.addProperty("sync", message.get("isRead").getAsString());
                    mine.add(0, row);
                }
            }
            return Backend.ok(Store.page(mine, request.integer("page", 0) + 1, request.integer("size", 10)));
        });
        backend.on("getSingleMsg", request -> {
            JsonObject user = store.user(request.str("token"));
            JsonObject message = store.find("messages", "logId", request.str("logId"));
            if (user == null || message == null || !message.get("userId").equals(user.get("userId"))) {
                return Backend.fail("1", "no such message");
            }
            message.addProperty("isRead", "1");
            return Backend.ok(message);
        });
        backend.on("alterInterviewMark", request -> {
            JsonObject interview = store.find("interviews", "id", request.str("interviewId"));
            if (store.user(request.str("token")) == null || interview == null) {
                return Backend.fail("1", "no such interview");
            }
            interview.addProperty("interviewMark", request.str("interviewMark"));
            interview.addProperty("totalAgoraTime", request.str("totalAgoraTime"));
            return Backend.ok(new JsonObject());
        });
        backend.on("getCreateUploadVideo", request -> {
            JsonObject video = new JsonObject();
            video.addProperty("id", request.str("uId"));
            video.addProperty("videoType", request.str("videoType"));
            video.addProperty("videoId", UUID.randomUUID().toString().replace("-", ""));
            video.addProperty("fileName", request.str("fileName"));
            video.addProperty("title", request.str("JobName"));
            video.addProperty("imgUrl", "");
            store.table("videos").add(video);
            JsonObject body = new JsonObject();
            body.add("videoId", video.get("videoId"));
            body.addProperty("uploadAddress", backend.url() + "uploads/");
            body.addProperty("uploadAuth", UUID.randomUUID().toString());
            return Backend.ok(body);
        });
        backend.on("queryVideoInfo", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("imgUrl", "");
            body.addProperty("videoId", "");
            for (JsonObject video : store.table("videos")) {
                if (video.get("id").getAsString().equals(request.str("id")) && video.get("videoType").getAsString().equals(request.str("videoType"))) {
                    body = video;
                }
            }
            JsonObject company = "2".equals(request.str("videoType")) ? store.find("companies", "comId", request.str("id")) : null;
            if (company != null && company.has("coverUrl")) {
                body.add("imgUrl", company.get("coverUrl"));
            }
            return Backend.ok(body);
        });
        backend.on("getPlayVideoAuth", request -> {
            JsonObject video = store.find("videos", "videoId", request.str("videoId"));
            if (video == null) {
                return Backend.fail("1", "no such video");
            }
            JsonObject met = new JsonObject();
            met.add("coverURL", video.get("imgUrl"));
            met.add("videoId", video.get("videoId"));
            JsonObject body = new JsonObject();
            body.addProperty("playAuth", UUID.randomUUID().toString());
            body.add("videoMet", met);
            return Backend.ok(body);
        });
        backend.onUser("queryWriteResumeBaseInfo", (request, user) -> {
            JsonObject body = user.deepCopy();
            body.addProperty("sex", user.get("sex").getAsString().isEmpty() ? 0 : user.get("sex").getAsInt());
            return Backend.ok(body);
        });
        updateUser(backend, "updateResumeSex", "sex", "sex");
        updateUser(backend, "updateResumeBirthday", "birthDate", "birthday");
        updateUser(backend, "joinJobDate", "joinJobDate", "joinJobDate");
        updateUser(backend, "updateResumeRealName", "realName", "userName");
        updateUser(backend, "updateResumeMotto", "motto", "motto");
        backend.onUser("updateUserImgUrl", (request, user) -> {
            user.addProperty("1".equals(request.str("uploadType")) ? "userLogo" : "imgUrl", request.str("imgUrl"));
            return Backend.ok(new JsonObject());
        });
    }

    /** An endpoint that copies the request's field into the signed-in user's record. */
    private static void updateUser(Backend backend, String name, String field, String userField) {
        backend.onUser(name, (request, user) -> {
            user.addProperty(userField, request.str(field));
            return Backend.ok(new JsonObject());
        });
    }

    /** The user centre's counts of the interviews whose field names the user: all, done ("32") and with an offer. */
    static JsonObject interviewCounts(Store store, JsonObject user, String field) {
        String userId = Store.text(user, "userId");
        JsonObject body = new JsonObject();
        body.addProperty("contactedNo", String.valueOf(store.count("interviews", field, userId)));
        body.addProperty("finInterviewNo", String.valueOf(store.count("interviews", field, userId, "status", "32")));
        body.addProperty("getOfferNo", String.valueOf(store.count("interviews", field, userId, "status", "offer")));
        return body;
    }

    /** Unread messages of the user: "" for none, "9+" past nine. */
    static String syncNum(Store store, JsonObject user) {
        int unread = store.count("messages", "userId", Store.text(user, "userId"), "isRead", "0");
        return unread == 0 ? "" : unread > 9 ? "9+" : String.valueOf(unread);
    }

    private static String code(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}
