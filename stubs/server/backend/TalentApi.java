// Part of the replacement back end: the résumé and job detail pages, likes, interview invitations and applications,
// job status and company videos.
// A résumé is its user's record in "users" (jobYear, jobName, salary, imgUrl, age, sex, editStatus, jobStatus, cityName,
// industryName, userLogo, userTag [{tagName}], strong, jobExperience [..], projectExperience [..], eduExperience [..]).
// Interviews: "interviews" rows {id, jobId, userId (seeker), bossUserId, senderId, flow, status, interviewDate,
// interviewTime, startTime, endTime}. Likes: "personLikes" {userId, byUserId}, "jobLikes" {jobId, userId}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Store.text;

class TalentApi {

    static void register(Backend backend) {
        Store store = backend.store;
        backend.onUser("addBossBehaviorTag", (request, user) -> {
            HomeApi.viewed(store, user, request.str("resumeUserId"));
            return Backend.ok(new JsonObject());
        });
        backend.onUser("showPersonLike", (request, user) -> Backend.ok(Backend.body("count", store.count("personLikes", "userId", request.str("resumeUserId")))));
        backend.on("personLike", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null || resume(store, request.str("resumeUserId")) == null) {
                return Backend.fail("1", "token or resume invalid");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", request.str("resumeUserId"));
            like.add("byUserId", user.get("userId"));
            store.table("personLikes").add(like);
            return Backend.ok(new JsonObject());
        });
        backend.on("queryResumeDetailMain", request -> {
            JsonObject resume = resume(store, request.str("resumeUserId"));
            if (resume == null) {
                return Backend.fail("1", "resume not found");
            }
            JsonObject body = new JsonObject();
            for (String key : new String[]{"jobYear", "jobName", "salary", "imgUrl", "userId", "userName", "age", "sex",
                    "editStatus", "jobStatus", "cityName", "industryName", "userLogo"}) {
                body.addProperty(key, text(resume, key).isEmpty() && "userId age sex editStatus jobStatus".contains(key) ? "0" : text(resume, key));
            }
            body.add("userTag", list(resume, "userTag"));
            return Backend.ok(body);
        });
        backend.on("queryResumeDetailStrongAndSkills", request -> {
            JsonObject resume = resume(store, request.str("resumeId"));
            if (resume == null) {
                return Backend.fail("1", "resume not found");
            }
            return Backend.ok(Backend.body("content", text(resume, "strong")));
        });
        section(backend, "queryResumeDetailJobExperience", "jobExperience");
        section(backend, "queryResumeDetailProjectExperience", "projectExperience");
        section(backend, "queryResumeDetailEduExperience", "eduExperience");
        backend.on("saveBossInterview", request -> {
            JsonObject boss = store.user(request.str("token"));
            JsonObject job = store.find("jobs", "jobId", request.str("jobId"));
            if (boss == null || job == null || store.find("users", "userId", request.str("userId")) == null) {
                return Backend.fail("1", "token, job or talent invalid");
            }
            return Backend.ok(interview(store, request, job, request.str("userId"), boss.get("userId").getAsString(), boss));
        });
        backend.on("saveUserInterview", request -> {
            JsonObject seeker = store.user(request.str("token"));
            JsonObject job = store.find("jobs", "jobId", request.str("id"));
            if (seeker == null || job == null) {
                return Backend.fail("1", "token or job invalid");
            }
            if (!"1".equals(text(job, "status"))) {
                return Backend.fail("2", "该职位已关闭");
            }
            return Backend.ok(interview(store, request, job, seeker.get("userId").getAsString(), owner(store, job), seeker));
        });
        backend.on("queryJobBaseInfo", request -> {
            JsonObject user = store.user(request.str("token"));
            JsonObject job = store.find("jobs", "jobId", request.str("id"));
            if (job == null) {
                return Backend.fail("1", "job not found");
            }
            if (user != null) {
                HomeApi.viewed(store, user, request.str("id"));
            }
            JsonObject body = new JsonObject();
            body.addProperty("salaryTagName", text(job, "salaryTagName"));
            body.addProperty("status", job.has("status") ? job.get("status").getAsInt() : 0);
            body.addProperty("isCheckJob", text(job, "isCheckJob"));
            body.addProperty("count", store.count("jobLikes", "jobId", request.str("id")));
            for (String key : new String[]{"regionName", "jobTagName", "expTagName", "eduTagName"}) {
                body.addProperty(key, text(job, key));
            }
            body.addProperty("jobUserId", owner(store, job));
            return Backend.ok(body);
        });
        backend.on("queryJobCompanyInfo", request -> {
            JsonObject job = store.find("jobs", "jobId", request.str("id"));
            JsonObject company = job == null ? null : company(store, job);
            if (company == null) {
                return Backend.fail("1", "company not found");
            }
            JsonObject body = new JsonObject();
            for (String key : new String[]{"assetsName", "industryName", "companyName", "imgUrl", "address", "scaleName", "companyLogo"}) {
                body.addProperty(key, text(company, key).isEmpty() ? text(job, key) : text(company, key));
            }
            body.addProperty("shotName", text(company, "shortName"));
            body.addProperty("companyId", company.get("comId").getAsInt());
            JsonArray features = new JsonArray();
            for (JsonElement feature : list(company, "comFeatureList")) {
                JsonObject row = new JsonObject();
                row.addProperty("feature", feature.isJsonObject() ? text(feature.getAsJsonObject(), "tagName") : feature.getAsString());
                features.add(row);
            }
            body.add("featureList", features);
            return Backend.ok(body);
        });
        backend.on("queryJobDetailInfo", request -> {
            JsonObject job = store.find("jobs", "jobId", request.str("id"));
            if (job == null) {
                return Backend.fail("1", "job not found");
            }
            return Backend.ok(Backend.body("describe", text(job, "jobDescribe")));
        });
        backend.on("queryPublishJobInfo", request -> {
            JsonObject job = store.find("jobs", "jobId", request.str("id"));
            JsonObject boss = job == null ? null : store.find("users", "userId", owner(store, job));
            if (boss == null) {
                return Backend.fail("1", "job not found");
            }
            JsonObject body = new JsonObject();
            body.addProperty("userLogo", text(boss, "userLogo"));
            body.addProperty("nickName", text(boss, "userName"));
            body.addProperty("JobName", text(job, "jobName"));
            int published = 0;
            for (JsonObject row : store.table("jobs")) {
                published += owner(store, row).equals(text(boss, "userId")) ? 1 : 0;
            }
            body.addProperty("publishCount", String.valueOf(published));
            return Backend.ok(body);
        });
        backend.on("updateJobStatus", request -> {
            JsonObject user = store.user(request.str("token"));
            JsonObject job = store.find("jobs", "jobId", request.str("jobId"));
            if (user == null || job == null || !owner(store, job).equals(user.get("userId").getAsString())) {
                return Backend.fail("1", "not your job");
            }
            String status = request.str("status");
            if ("-1".equals(status)) {
                store.table("jobs").remove(job);
            } else if ("1".equals(status) || "2".equals(status)) {
                job.addProperty("status", status);
                job.addProperty("statusName", "1".equals(status) ? "正在招聘" : "已关闭");
            } else {
                return Backend.fail("1", "status invalid");
            }
            return Backend.ok(new JsonObject());
        });
        backend.on("saveJobLike", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null || store.find("jobs", "jobId", request.str("jobId")) == null) {
                return Backend.fail("1", "token or job invalid");
            }
            JsonObject like = new JsonObject();
            like.addProperty("jobId", request.str("jobId"));
            like.add("userId", user.get("userId"));
            store.table("jobLikes").add(like);
            return Backend.ok(new JsonObject());
        });
        backend.on("updateCompanyVideoInfo", request -> {
            JsonObject company = store.user(request.str("token")) == null ? null : store.find("companies", "comId", request.str("relationId"));
            if (company == null || request.str("coverUrl").isEmpty()) {
                return Backend.fail("1", "company or coverUrl missing");
            }
            company.addProperty("coverUrl", request.str("coverUrl"));
            company.addProperty("videoId", request.str("videoId"));
            return Backend.ok(new JsonObject());
        });
    }

    /** One list of the résumé (its request's resumeId carries the résumé user's id). */
    private static void section(Backend backend, String name, String field) {
        backend.on(name, request -> {
            JsonObject resume = resume(backend.store, request.str("resumeId"));
            return resume == null ? Backend.fail("1", "resume not found") : Backend.ok(list(resume, field));
        });
    }

    private static JsonObject interview(Store store, Backend.Request request, JsonObject job, String seekerId, String bossId, JsonObject sender) {
        JsonObject interview = new JsonObject();
        interview.addProperty("id", store.nextId());
        interview.addProperty("jobId", text(job, "jobId"));
        interview.addProperty("userId", Integer.parseInt(seekerId));
        interview.addProperty("bossUserId", bossId);
        interview.add("senderId", sender.get("userId"));
        interview.addProperty("flow", request.str("flow"));
        interview.addProperty("status", request.str("status"));
        String time = request.str("interviewTime");
        interview.addProperty("interviewDate", request.str("interviewDate"));
        interview.addProperty("interviewTime", time);
        interview.addProperty("startTime", time.contains("-") ? time.substring(0, time.indexOf('-')) : "");
        interview.addProperty("endTime", time.contains("-") ? time.substring(time.indexOf('-') + 1) : "");
        store.table("interviews").add(interview);
        return interview;
    }

    /** The résumé by its user's id or by its résumé id. */
    private static JsonObject resume(Store store, String id) {
        JsonObject user = store.find("users", "userId", id);
        return user != null ? user : store.find("users", "resumeId", id);
    }

    static JsonObject company(Store store, JsonObject job) {
        return store.find("companies", "comId", text(job, "comId"));
    }

    /** The user id of the boss who published the job. */
    static String owner(Store store, JsonObject job) {
        return text(company(store, job), "userId");
    }

    private static JsonArray list(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
