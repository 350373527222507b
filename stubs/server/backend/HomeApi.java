// Part of the replacement back end: home feed, lists and the mine tab (notes/api-d-home.md).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class HomeApi {

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("bossLoadUserCenter", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null) {
                return Backend.fail("1", "token invalid");
            }
            JsonObject company = store.find("companies", "userId", user.get("userId").getAsString());
            JsonObject body = new JsonObject();
            body.addProperty("contactedNo", String.valueOf(EntryApi.count(store, "interviews", "bossUserId", user)));
            body.addProperty("finInterviewNo", String.valueOf(bossInterviews(store, user, "32")));
            body.addProperty("getOfferNo", String.valueOf(bossInterviews(store, user, "offer")));
            body.addProperty("comId", company == null ? 0 : company.get("comId").getAsInt());
            body.addProperty("syncNum", EntryApi.syncNum(store, user));
            return Backend.ok(body);
        });
        backend.on("switchRoleId", request -> {
            JsonObject user = store.user(request.str("token"));
            int role = request.integer("roleId", 0);
            if (user == null || (role != 1 && role != 2)) {
                return Backend.fail("1", "token or roleId invalid");
            }
            user.addProperty("currRole", role);
            return Backend.ok(new JsonObject());
        });
        backend.on("queryIndexBanner", request -> {
            JsonObject body = new JsonObject();
            body.add("bannerList", backend.data.get("homeBanners"));
            return Backend.ok(body);
        });
        backend.on("queryIndexRecommend", request -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject job : hiringJobs(store)) {
                JsonObject row = jobRow(store, job);
                JsonObject card = new JsonObject();
                card.add("userLog", row.get("userLogo"));
                card.add("userNick", row.get("nickName"));
                card.add("userJob", row.get("shortName"));
                card.add("imageUrl", row.get("imgUrl"));
                card.add("firstTag", row.get("jobTagName"));
                card.add("secondTag", row.get("eduTagName"));
                card.add("thirdTag", row.get("salaryTagName"));
                card.add("thumbsUpCount", row.get("count"));
                card.addProperty("motto", "");
                card.addProperty("sourceType", 1);
                card.add("sourceId", job.get("jobId"));
                card.add("userId", row.get("userId"));
                card.add("id", job.get("jobId"));
                cards.add(card);
            }
            for (JsonObject resume : resumes(store)) {
                JsonObject card = new JsonObject();
                card.addProperty("userLog", text(resume, "userLogo"));
                card.addProperty("userNick", text(resume, "userName"));
                card.addProperty("userJob", text(resume, "jobName"));
                card.addProperty("imageUrl", text(resume, "imgUrl"));
                card.addProperty("firstTag", text(resume, "jobTagName"));
                card.addProperty("secondTag", text(resume, "eduTagName"));
                card.addProperty("thirdTag", text(resume, "salary"));
                card.addProperty("thumbsUpCount", String.valueOf(likes(store, "personLikes", "userId", resume)));
                card.addProperty("motto", text(resume, "motto"));
                card.addProperty("sourceType", 2);
                card.add("sourceId", resume.get("resumeId"));
                card.add("userId", resume.get("userId"));
                card.add("id", resume.get("resumeId"));
                cards.add(card);
            }
            JsonObject body = new JsonObject();
            body.add("indexRecList", Store.page(cards, request.integer("page", 1), request.integer("size", 10)));
            return Backend.ok(body);
        });
        backend.on("findJobByNewest", request -> jobPage(store, request, newestFirst(hiringJobs(store))));
        backend.on("findJobByRecommend", request -> {
            List<JsonObject> jobs = hiringJobs(store);
            jobs.sort(Comparator.comparingInt((JsonObject job) -> likes(store, "jobLikes", "jobId", job)).reversed());
            return jobPage(store, request, jobs);
        });
        backend.on("findJobByGroup", request -> {
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject job : newestFirst(hiringJobs(store))) {
                JsonObject company = store.find("companies", "comId", text(job, "comId"));
                if (matches(request.str("jobIntensionIds"), job, "jobTypeId") && matches(request.str("jobTypeId"), job, "jobTypeId")
                        && matches(request.str("provinceId"), job, "provinceId") && matches(request.str("cityId"), job, "cityId")
                        && matches(request.str("areaId"), job, "areaId") && matches(request.str("expIds"), job, "expTagId")
                        && matches(request.str("scaleIds"), company, "scaleId") && matches(request.str("finIds"), company, "assetsId")) {
                    jobs.add(job);
                }
            }
            return jobPage(store, request, jobs);
        });
        backend.on("queryUserInterested", request -> userJobs(store, request, "personLikes"));
        backend.on("queryUserScanned", request -> userJobs(store, request, "scans"));
        backend.on("findResumeNewsList", request -> resumePage(store, request, newestFirst(resumes(store))));
        backend.on("queryFindResumeTaglog", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null) {
                return Backend.fail("1", "token invalid");
            }
            List<String> types = new ArrayList<>();
            for (JsonObject job : hiringJobs(store)) {
                if (job.get("comId").equals(user.get("comId"))) {
                    types.add(text(job, "jobTypeId"));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject resume : resumes(store)) {
                if (types.contains(text(resume, "jobTypeId"))) {
                    rows.add(resume);
                }
            }
            return resumePage(store, request, rows);
        });
        backend.on("findResumeListByCondition", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject resume : newestFirst(resumes(store))) {
                if (matches(request.str("jobTypeId"), resume, "jobTypeId") && matches(request.str("eduId"), resume, "eduId")
                        && matches(request.str("moneyId"), resume, "salaryId") && matches(request.str("jobYearId"), resume, "jobYearId")) {
                    rows.add(resume);
                }
            }
            return resumePage(store, request, rows);
        });
        backend.on("queryBossInterested", request -> bossResumes(store, request, "jobLikes"));
        backend.on("queryBossScanned", request -> bossResumes(store, request, "scans"));
        backend.on("queryTagList", request -> {
            JsonObject body = new JsonObject();
            String type = request.str("tagType");
            JsonObject jobTags = backend.data.getAsJsonObject("bossJobTags");
            JsonElement tags = type.equals("1") ? jobTags.get("2") : type.equals("2") ? jobTags.get("3") : type.equals("3") ? backend.data.get("bossScales")
                    : type.equals("4") ? backend.data.get("bossAssets") : type.equals("6") ? jobTags.get("1") : new JsonArray();
            JsonArray tagList = new JsonArray();
            for (JsonElement tag : tags.getAsJsonArray()) {
                JsonObject row = tag.getAsJsonObject().deepCopy();
                row.add("id", row.get("tagId"));
                tagList.add(row);
            }
            body.add("tagList", tagList);
            return Backend.ok(body);
        });
        backend.on("queryJobIntensionList", request -> {
            JsonObject user = store.user(request.str("token"));
            if (user == null) {
                return Backend.fail("1", "token invalid");
            }
            JsonObject body = new JsonObject();
            body.add("retList", user.has("jobIntensions") ? user.get("jobIntensions") : new JsonArray());
            return Backend.ok(body);
        });
        backend.on("queryShortVideoList", request -> {
            JsonObject body = new JsonObject();
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : store.table("videos")) {
                String owner = text(video, "relationId").isEmpty() ? text(video, "id") : text(video, "relationId");
                JsonObject company = store.find("companies", "comId", owner);
                JsonObject row = new JsonObject();
                row.addProperty("id", videos.size());
                row.addProperty("playUrl", text(video, "playUrl").isEmpty() ? backend.url() + "uploads/" + text(video, "videoId") : text(video, "playUrl"));
                row.addProperty("imageUrl", text(video, "imgUrl"));
                row.addProperty("companyLogo", text(company, "companyLogo"));
                row.addProperty("companyName", text(company, "shortName"));
                row.addProperty("relationId", owner);
                row.addProperty("videoType", text(video, "videoType"));
                row.addProperty("title", text(company, "shortName"));
                videos.add(row);
            }
            body.add("videoList", Store.page(newestFirst(videos), request.integer("page", 1), request.integer("size", 10)));
            return Backend.ok(body);
        });
        backend.on("queryLiveLists", request -> {
            JsonArray lives = new JsonArray();
            store.table("lives").forEach(lives::add);
            return Backend.ok(lives);
        });
        backend.on("queryFaceCommunityList", request -> {
            JsonObject body = new JsonObject();
            body.add("faceCommList", Store.page(newestFirst(new ArrayList<>(store.table("community"))), request.integer("page", 1), request.integer("size", 10)));
            return Backend.ok(body);
        });
    }

    static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** A filter value: "", "null" and a list holding "0" (不限) let every row through; else the row's field must be in the list. */
    private static boolean matches(String wanted, JsonObject row, String field) {
        List<String> ids = Arrays.asList(wanted.split(","));
        return wanted.isEmpty() || wanted.equals("null") || ids.contains("0") || ids.contains(text(row, field));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject row) -> order(row)).reversed());
        return rows;
    }

    private static int order(JsonObject row) {
        for (String id : new String[] {"jobId", "resumeId", "id"}) {
            if (row.has(id)) {
                return row.get(id).getAsInt();
            }
        }
        return 0;
    }

    private static List<JsonObject> hiringJobs(Store store) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject job : store.table("jobs")) {
            if ("正在招聘".equals(text(job, "statusName"))) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /** Job seekers with a filled-in résumé. */
    private static List<JsonObject> resumes(Store store) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : store.table("users")) {
            if (!text(user, "userName").isEmpty() && !text(user, "jobName").isEmpty()) {
                users.add(user);
            }
        }
        return users;
    }

    /** A job (BossApi's record) with its company and boss, in the row shape of the job lists (JobListCallback). */
    private static JsonObject jobRow(Store store, JsonObject job) {
        JsonObject company = store.find("companies", "comId", text(job, "comId"));
        JsonObject boss = store.find("users", "userId", text(company, "userId"));
        JsonObject row = new JsonObject();
        row.addProperty("nickName", text(boss, "userName"));
        row.addProperty("userLogo", text(boss, "userLogo"));
        row.addProperty("userName", text(boss, "userName"));
        row.addProperty("userId", text(boss, "userId"));
        row.addProperty("shortName", text(company, "shortName"));
        row.addProperty("companyName", text(company, "shortName"));
        row.addProperty("imgUrl", text(company, "companyLogo"));
        row.addProperty("assetsName", text(company, "assetsName"));
        row.addProperty("finTagName", text(company, "assetsName"));
        row.addProperty("count", String.valueOf(likes(store, "jobLikes", "jobId", job)));
        row.addProperty("likeCount", String.valueOf(likes(store, "jobLikes", "jobId", job)));
        for (String field : new String[] {"jobId", "jobTagName", "eduTagName", "salaryTagName", "expTagName"}) {
            row.addProperty(field, text(job, field));
        }
        return row;
    }

    /** The likes (TalentApi's "jobLikes" / "personLikes") of the record's field. */
    private static int likes(Store store, String table, String field, JsonObject record) {
        int n = 0;
        for (JsonObject like : store.table(table)) {
            if (text(like, field).equals(text(record, field))) {
                n++;
            }
        }
        return n;
    }

    /** Page numbers of the job and talent lists start at "0". */
    private static JsonObject jobPage(Store store, Backend.Request request, List<JsonObject> jobs) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject job : jobs) {
            rows.add(jobRow(store, job));
        }
        JsonObject body = new JsonObject();
        body.add("rows", Store.page(rows, request.integer("page", 0) + 1, request.integer("size", 10)));
        return Backend.ok(body);
    }

    private static JsonObject resumePage(Store store, Backend.Request request, List<JsonObject> resumes) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject resume : resumes) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"userId", "resumeId", "jobYear", "jobName", "jobTypeId", "userName", "motto", "jobTagName",
                    "eduTagName", "imgUrl", "userLogo", "videoUrl"}) {
                row.addProperty(field, text(resume, field));
            }
            String likes = String.valueOf(likes(store, "personLikes", "userId", resume));
            row.addProperty("count", likes);
            row.addProperty("likeCount", likes);
            row.addProperty("jobInension", text(resume, "jobName"));
            row.addProperty("userTag1", text(resume, "jobTagName"));
            row.addProperty("userTag2", text(resume, "eduTagName"));
            row.addProperty("salaryName", text(resume, "salary"));
            row.addProperty("salaryTagName", text(resume, "salary"));
            row.addProperty("userMotto", text(resume, "motto"));
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("rows", Store.page(rows, request.integer("page", 0) + 1, request.integer("size", 10)));
        return Backend.ok(body);
    }

    /** Role 1: the hiring jobs of the bosses who liked me ("personLikes"), or the jobs I viewed ("scans" {userId, jobId}). */
    private static JsonObject userJobs(Store store, Backend.Request request, String table) {
        JsonObject user = store.user(request.str("token"));
        if (user == null) {
            return Backend.fail("1", "token invalid");
        }
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (!text(row, "userId").equals(text(user, "userId"))) {
                continue;
            }
            for (JsonObject job : table.equals("scans") ? store.table("jobs") : hiringJobs(store)) {
                JsonObject company = store.find("companies", "comId", text(job, "comId"));
                if (table.equals("scans") ? text(job, "jobId").equals(text(row, "jobId")) : text(company, "userId").equals(text(row, "byUserId"))) {
                    jobs.add(job);
                }
            }
        }
        return jobPage(store, request, jobs);
    }

    /** Role 2: the seekers who liked my company's jobs ("jobLikes"), or whose résumé I viewed ("scans" {userId, resumeId}). */
    private static JsonObject bossResumes(Store store, Backend.Request request, String table) {
        JsonObject user = store.user(request.str("token"));
        if (user == null) {
            return Backend.fail("1", "token invalid");
        }
        List<JsonObject> resumes = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            JsonObject job = store.find("jobs", "jobId", text(row, "jobId"));
            JsonObject seeker = table.equals("scans") ? store.find("users", "resumeId", text(row, "resumeId")) : store.find("users", "userId", text(row, "userId"));
            boolean mine = table.equals("scans") ? text(row, "userId").equals(text(user, "userId")) : job != null && text(job, "comId").equals(text(user, "comId"));
            if (mine && seeker != null && !resumes.contains(seeker)) {
                resumes.add(seeker);
            }
        }
        return resumePage(store, request, resumes);
    }

    private static int bossInterviews(Store store, JsonObject user, String status) {
        int n = 0;
        for (JsonObject row : store.table("interviews")) {
            if (user.get("userId").equals(row.get("bossUserId")) && status.equals(text(row, "status"))) {
                n++;
            }
        }
        return n;
    }
}
