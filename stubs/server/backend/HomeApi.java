// Part of the replacement back end: the home feed and banners, the job and talent lists, filter tags, short videos, lives,
// community posts, and the mine tab's boss centre and role switch.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Store.text;

class HomeApi {

    static void register(Backend backend) {
        Store store = backend.store;
        for (String table : new String[] {"lives", "community"}) {
            backend.data.getAsJsonArray(table).forEach(row -> store.table(table).add(row.getAsJsonObject()));
        }
        backend.onUser("bossLoadUserCenter", (request, user) -> {
            JsonObject company = store.find("companies", "userId", user.get("userId").getAsString());
            JsonObject body = EntryApi.interviewCounts(store, user, "bossUserId");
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
        backend.on("queryIndexBanner", request -> Backend.ok(Backend.body("bannerList", backend.data.get("homeBanners"))));
        backend.on("queryIndexRecommend", request -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject job : hiringJobs(store)) {
                cards.add(card(jobRow(store, job), "nickName", "shortName", 1, job.get("jobId")));
            }
            for (JsonObject resume : resumes(store)) {
                cards.add(card(resumeRow(store, resume), "userName", "jobName", 2, resume.get("resumeId")));
            }
            return Backend.ok(Backend.body("indexRecList", Store.page(cards, request.integer("page", 1), request.integer("size", 10))));
        });
        backend.on("findJobByNewest", request -> page(request, jobRows(store, newestFirst(hiringJobs(store)))));
        backend.on("findJobByRecommend", request -> {
            List<JsonObject> jobs = hiringJobs(store);
            jobs.sort(Comparator.comparingInt((JsonObject job) -> store.count("jobLikes", "jobId", text(job, "jobId"))).reversed());
            return page(request, jobRows(store, jobs));
        });
        backend.on("findJobByGroup", request -> page(request, jobRows(store, where(newestFirst(hiringJobs(store)), job -> {
            JsonObject company = TalentApi.company(store, job);
            return matches(request.str("jobIntensionIds"), job, "jobTypeId") && matches(request.str("jobTypeId"), job, "jobTypeId")
                    && matches(request.str("provinceId"), job, "provinceId") && matches(request.str("cityId"), job, "cityId")
                    && matches(request.str("areaId"), job, "areaId") && matches(request.str("expIds"), job, "expTagId")
                    && matches(request.str("scaleIds"), company, "scaleId") && matches(request.str("finIds"), company, "assetsId");
        }))));
        backend.onUser("queryUserInterested", (request, user) -> {
            List<JsonObject> jobs = new ArrayList<>();
            List<JsonObject> hiring = hiringJobs(store);
            for (JsonObject like : store.table("personLikes")) {
                for (JsonObject job : hiring) {
                    if (text(like, "userId").equals(text(user, "userId")) && TalentApi.owner(store, job).equals(text(like, "byUserId"))) {
                        jobs.add(job);
                    }
                }
            }
            return page(request, jobRows(store, jobs));
        });
        backend.onUser("queryUserScanned", (request, user) -> page(request, jobRows(store, viewed(store, user, "jobs", "jobId"))));
        backend.on("findResumeNewsList", request -> page(request, resumeRows(store, newestFirst(resumes(store)))));
        backend.onUser("queryFindResumeTaglog", (request, user) -> {
            List<String> types = new ArrayList<>();
            for (JsonObject job : hiringJobs(store)) {
                if (job.get("comId").equals(user.get("comId"))) {
                    types.add(text(job, "jobTypeId"));
                }
            }
            return page(request, resumeRows(store, where(resumes(store), resume -> types.contains(text(resume, "jobTypeId")))));
        });
        backend.on("findResumeListByCondition", request -> page(request, resumeRows(store, where(newestFirst(resumes(store)),
                resume -> matches(request.str("jobTypeId"), resume, "jobTypeId") && matches(request.str("eduId"), resume, "eduId")
                        && matches(request.str("moneyId"), resume, "salaryId") && matches(request.str("jobYearId"), resume, "jobYearId")))));
        backend.onUser("queryBossInterested", (request, user) -> {
            List<JsonObject> resumes = new ArrayList<>();
            for (JsonObject like : store.table("jobLikes")) {
                JsonObject job = store.find("jobs", "jobId", text(like, "jobId"));
                JsonObject seeker = store.find("users", "userId", text(like, "userId"));
                if (job != null && text(job, "comId").equals(text(user, "comId")) && seeker != null && !resumes.contains(seeker)) {
                    resumes.add(seeker);
                }
            }
            return page(request, resumeRows(store, resumes));
        });
        backend.onUser("queryBossScanned", (request, user) -> page(request, resumeRows(store, viewed(store, user, "users", "userId"))));
        backend.on("queryTagList", request -> {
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
            return Backend.ok(Backend.body("tagList", tagList));
        });
        backend.onUser("queryJobIntensionList", (request, user) -> Backend.ok(Backend.body("retList", user.has("jobIntensions") ? user.get("jobIntensions") : new JsonArray())));
        backend.on("queryShortVideoList", request -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : store.table("videos")) {
                // A job's video (videoType 3) is kept under the job's id; its company is the job's.
                JsonObject company = store.find("companies", "comId", "3".equals(text(video, "videoType")) ? text(store.find("jobs", "jobId", text(video, "id")), "comId") : text(video, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", videos.size());
                row.addProperty("playUrl", backend.url() + "uploads/" + text(video, "videoId"));
                row.addProperty("imageUrl", text(video, "imgUrl"));
                row.addProperty("companyLogo", text(company, "companyLogo"));
                row.addProperty("companyName", text(company, "shortName"));
                row.addProperty("relationId", text(video, "id"));
                row.addProperty("videoType", text(video, "videoType"));
                row.addProperty("title", text(video, "title"));
                videos.add(row);
            }
            return Backend.ok(Backend.body("videoList", Store.page(newestFirst(videos), request.integer("page", 1), request.integer("size", 10))));
        });
        backend.on("queryLiveLists", request -> {
            JsonArray lives = new JsonArray();
            store.table("lives").forEach(lives::add);
            return Backend.ok(lives);
        });
        backend.on("queryFaceCommunityList", request -> Backend.ok(Backend.body("faceCommList",
                Store.page(newestFirst(new ArrayList<>(store.table("community"))), request.integer("page", 1), request.integer("size", 10)))));
    }

    /** A filter value: "" and a list holding "null" or "0" (不限) let every row through; else the row's field must be in the list. */
    private static boolean matches(String wanted, JsonObject row, String field) {
        List<String> ids = Arrays.asList(wanted.split(","));
        return wanted.isEmpty() || ids.contains("null") || ids.contains("0") || ids.contains(text(row, field));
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
        return where(store.table("jobs"), job -> "正在招聘".equals(text(job, "statusName")));
    }

    /** Job seekers with a filled-in résumé. */
    private static List<JsonObject> resumes(Store store) {
        return where(store.table("users"), user -> !text(user, "userName").isEmpty() && !text(user, "jobName").isEmpty());
    }

    /** The rows that pass the test, in their order. */
    private static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** A job (BossApi's record) with its company and boss, in the row shape of the job lists (JobListCallback). */
    private static JsonObject jobRow(Store store, JsonObject job) {
        JsonObject company = TalentApi.company(store, job);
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
        String likes = String.valueOf(store.count("jobLikes", "jobId", text(job, "jobId")));
        row.addProperty("count", likes);
        row.addProperty("likeCount", likes);
        for (String field : new String[] {"jobId", "jobTagName", "eduTagName", "salaryTagName", "expTagName"}) {
            row.addProperty(field, text(job, field));
        }
        return row;
    }

    private static List<JsonObject> jobRows(Store store, List<JsonObject> jobs) {
        List<JsonObject> rows = new ArrayList<>();
        jobs.forEach(job -> rows.add(jobRow(store, job)));
        return rows;
    }

    /** A seeker's résumé (their record in "users") in the row shape of the talent lists. */
    private static JsonObject resumeRow(Store store, JsonObject resume) {
        JsonObject row = new JsonObject();
        for (String field : new String[] {"userId", "resumeId", "jobYear", "jobName", "jobTypeId", "userName", "motto", "jobTagName",
                "eduTagName", "imgUrl", "userLogo", "videoUrl"}) {
            row.addProperty(field, text(resume, field));
        }
        String likes = String.valueOf(store.count("personLikes", "userId", text(resume, "userId")));
        row.addProperty("count", likes);
        row.addProperty("likeCount", likes);
        row.addProperty("jobInension", text(resume, "jobName"));
        row.addProperty("userTag1", text(resume, "jobTagName"));
        row.addProperty("userTag2", text(resume, "eduTagName"));
        row.addProperty("salaryName", text(resume, "salary"));
        row.addProperty("salaryTagName", text(resume, "salary"));
        row.addProperty("userMotto", text(resume, "motto"));
        return row;
    }

    private static List<JsonObject> resumeRows(Store store, List<JsonObject> resumes) {
        List<JsonObject> rows = new ArrayList<>();
        resumes.forEach(resume -> rows.add(resumeRow(store, resume)));
        return rows;
    }

    /** A card of the home feed, from a job or résumé row (sourceType 1 job, 2 résumé). */
    private static JsonObject card(JsonObject row, String nick, String job, int sourceType, JsonElement id) {
        JsonObject card = new JsonObject();
        card.add("userLog", row.get("userLogo"));
        card.add("userNick", row.get(nick));
        card.add("userJob", row.get(job));
        card.add("imageUrl", row.get("imgUrl"));
        card.add("firstTag", row.get("jobTagName"));
        card.add("secondTag", row.get("eduTagName"));
        card.add("thirdTag", row.get("salaryTagName"));
        card.add("thumbsUpCount", row.get("count"));
        card.addProperty("motto", text(row, "motto"));
        card.addProperty("sourceType", sourceType);
        card.add("sourceId", id);
        card.add("userId", row.get("userId"));
        card.add("id", id);
        return card;
    }

    /** Page numbers of the job and talent lists start at "0". */
    private static JsonObject page(Backend.Request request, List<JsonObject> rows) {
        return Backend.ok(Backend.body("rows", Store.page(rows, request.integer("page", 0) + 1, request.integer("size", 10))));
    }

    /** Records once that the user viewed a job (its jobId) or a résumé (its user's userId): "scans" rows {userId, viewedId}. */
    static void viewed(Store store, JsonObject user, String id) {
        JsonObject view = new JsonObject();
        view.add("userId", user.get("userId"));
        view.addProperty("viewedId", id);
        synchronized (store) {
            if (!store.table("scans").contains(view)) {
                store.table("scans").add(view);
            }
        }
    }

    /** The records of the table whose field is an id the user viewed, in the order first viewed. */
    private static List<JsonObject> viewed(Store store, JsonObject user, String table, String field) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject view : store.table("scans")) {
            JsonObject row = store.find(table, field, text(view, "viewedId"));
            if (row != null && text(view, "userId").equals(text(user, "userId"))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
