// Part of the replacement back end: the interview lists (upcoming by date and time, awaiting an answer, ended) and the
// rescheduling of an interview.
// Interview status: "20" asked, "21" refused, "22" accepted, "23" given up, "32" done (rows in TalentApi's "interviews").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.text;

class InterviewListApi {

    static void register(Backend backend) {
        Store store = backend.store;
        backend.onUser("queryInterViewList", (request, user) -> {
            Map<String, Map<String, JsonArray>> days = new LinkedHashMap<>();
            for (JsonObject row : rows(store, user, request.str("ubFlg"), "22")) {
                days.computeIfAbsent(text(row, "interviewDate"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(text(row, "interviewTime"), k -> new JsonArray()).add(row);
            }
            JsonArray retList = new JsonArray();
            for (Map.Entry<String, Map<String, JsonArray>> day : days.entrySet()) {
                JsonArray retDateList = new JsonArray();
                for (Map.Entry<String, JsonArray> time : day.getValue().entrySet()) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("interviewTime", time.getKey());
                    slot.add("retTimeList", time.getValue());
                    retDateList.add(slot);
                }
                JsonObject date = new JsonObject();
                date.addProperty("interviewDate", day.getKey());
                date.add("retDateList", retDateList);
                retList.add(date);
            }
            return Backend.ok(Backend.body("retList", retList));
        });
        backend.onUser("queryCheckingList", (request, user) -> {
            JsonArray retList = new JsonArray();
            for (JsonObject row : rows(store, user, request.str("ubFlg"), "20")) {
                boolean byBoss = text(row, "senderId").equals(text(row, "bossUserId"));
                if (byBoss == "1".equals(request.str("exeBtn"))) {
                    retList.add(row);
                }
            }
            return Backend.ok(Backend.body("retList", retList));
        });
        backend.onUser("queryEndedList", (request, user) -> {
            JsonArray retList = new JsonArray();
            rows(store, user, request.str("ubFlg"), "21", "23", "32").forEach(retList::add);
            return Backend.ok(Backend.body("retList", retList));
        });
        backend.on("static/appInterview/updInterViewDate", request -> {
            String text = request.form.get("body");
            JsonObject json = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject interview = store.find("interviews", "id", text(json, "id"));
            if (store.user(text(json, "token")) == null || interview == null) {
                return Backend.fail("1", "token or interview invalid");
            }
            interview.addProperty("interviewDate", text(json, "interViewDate"));
            interview.addProperty("startTime", text(json, "startTime"));
            interview.addProperty("endTime", text(json, "endTime"));
            interview.addProperty("interviewTime", text(json, "startTime") + "-" + text(json, "endTime"));
            return Backend.ok(new JsonObject());
        });
    }

    /** The user's interviews in one of the statuses, as list rows seen from the role's side (boss "2", else seeker). */
    private static List<JsonObject> rows(Store store, JsonObject user, String role, String... statuses) {
        boolean boss = "2".equals(role);
        String userId = text(user, "userId");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject interview : store.table("interviews")) {
            if (!userId.equals(text(interview, boss ? "bossUserId" : "userId")) || !Arrays.asList(statuses).contains(text(interview, "status"))) {
                continue;
            }
            JsonObject other = store.find("users", "userId", text(interview, boss ? "userId" : "bossUserId"));
            JsonObject job = store.find("jobs", "jobId", text(interview, "jobId"));
            JsonObject row = interview.deepCopy();
            row.addProperty("shortName", text(other, "userName"));
            row.addProperty("userLogo", text(other, "userLogo"));
            row.addProperty("mobile", text(other, "mobile"));
            row.addProperty("interviewUserId", text(other, "userId"));
            row.addProperty("sourceId", boss ? text(other, "resumeId") : text(interview, "jobId"));
            row.addProperty("JobName", text(job, "jobName"));
            row.addProperty("pushJobName", text(job, "jobName"));
            row.addProperty("salaryTagName", text(job, "salaryTagName"));
            row.addProperty("statusName", statusName(text(interview, "status")));
            row.addProperty("channelName", "interview" + text(interview, "id"));
            row.addProperty("systemTime", now);
            row.addProperty("updateTime", now);
            rows.add(row);
        }
        return rows;
    }

    private static String statusName(String status) {
        switch (status) {
            case "20": return "待处理";
            case "21": return "已拒绝";
            case "22": return "待面试";
            case "23": return "已放弃";
            case "32": return "已完成";
            default: return "";
        }
    }
}
