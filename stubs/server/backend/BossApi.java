// Part of the replacement back end: the boss's company (details, tags, licence, verification status), the region,
// job type and job tag lists, and jobs published field by field.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.body;

public class BossApi {

    interface CompanyEndpoint {
        Object answer(Backend.Request request, JsonObject user, JsonObject company) throws Exception;
    }

    static void register(Backend backend) {
        Store store = backend.store;
        company(backend, "queryBossAuth", (request, user, company) -> Backend.ok(body("authStatus", company.get("authStatus"))));
        company(backend, "queryCompany", (request, user, company) -> Backend.ok(company));
        company(backend, "queryCompanyInfo", (request, user, company) -> {
            JsonObject body = body("shortName", company.get("shortName"));
            body.add("industry", company.get("industryName"));
            body.add("scale", company.get("scaleName"));
            return Backend.ok(body);
        });
        company(backend, "queryCompanyByComName", (request, user, company) -> {
            if (request.str("comName").isEmpty() || !company.get("companyName").getAsString().isEmpty()) {
                return Backend.fail("1", "comName missing or already set");
            }
            company.addProperty("companyName", request.str("comName"));
            return Backend.ok(body("comId", company.get("comId")));
        });
        update(backend, "updateComSimpleName", "shortName", "shortName");
        update(backend, "updateComUrl", "comUrl", "comUrl");
        update(backend, "updateComDesc", "comDesc", "companyDesc");
        update(backend, "updateComLogo", "companyLogo", "companyLogo");
        update(backend, "updateComJobType", "jobTypeName", "jobName");
        tagUpdate(backend, "queryLoadScale", "updateComScale", "bossScales", "scaleId", "scaleName");
        tagUpdate(backend, "queryLoadAssets", "updateComAssets", "bossAssets", "assetsId", "assetsName");
        tagUpdate(backend, "queryLoadIndustry", "updateComIndustry", "bossIndustries", "industryId", "industryName");
        backend.on("queryLoadFeature", request -> Backend.ok(backend.data.get("bossFeatures")));
        company(backend, "updateComFeature", (request, user, company) -> {
            JsonArray features = new JsonArray();
            for (String id : request.str("features").split(",")) {
                JsonObject tag = tag(backend.data.getAsJsonArray("bossFeatures"), "tagId", id);
                if (tag != null && !features.contains(tag)) {
                    features.add(tag);
                }
            }
            if (features.size() == 0 || features.size() > 4) {
                return Backend.fail("1", "1 to 4 features");
            }
            company.add("comFeatureList", features);
            return Backend.ok(new JsonObject());
        });
        company(backend, "updateComLicenceUrl", (request, user, company) -> {
            company.addProperty("licenceUrl", request.str("licenceUrl"));
            company.addProperty("authStatus", 1);
            return Backend.ok(new JsonObject());
        });
        backend.onUser("queryIsUploadPicByUserId", (request, user) -> {
            JsonObject company = store.find("companies", "userId", user.get("userId").getAsString());
            return Backend.ok(body("isUpload", company == null || company.get("companyName").getAsString().isEmpty() ? 0 : 1));
        });
        backend.on("queryRegionList", request -> Backend.ok(body("areaList", children(backend.data.getAsJsonArray("bossRegions"), request.str("areaId")))));
        backend.on("queryPublishJobType", request -> Backend.ok(children(backend.data.getAsJsonArray("bossJobTypes"), request.str("pId"))));
        backend.on("queryPublishJobTagInfo", request -> {
            JsonElement tags = backend.data.getAsJsonObject("bossJobTags").get(request.str("kbnBtn"));
            return tags == null ? Backend.fail("1", "kbnBtn invalid") : Backend.ok(tags);
        });
        company(backend, "queryDefaultJobAddress", (request, user, company) -> {
            JsonObject body = body("provinceId", company.has("provinceId") ? company.get("provinceId").getAsInt() : 0);
            body.addProperty("cityId", company.has("cityId") ? company.get("cityId").getAsInt() : 0);
            body.addProperty("areaId", company.has("areaId") ? company.get("areaId").getAsInt() : 0);
            body.addProperty("address", company.has("address") ? company.get("address").getAsString() : "");
            return Backend.ok(body);
        });
        job(backend, "savePublishJobTag", (request, company, job) -> {
            String kbn = request.str("kbnBtn");
            JsonElement tags = backend.data.getAsJsonObject("bossJobTags").get(kbn);
            JsonObject tag = tags == null ? null : tag(tags.getAsJsonArray(), "tagId", request.str("tagId"));
            if (tag == null) {
                return false;
            }
            String field = "1".equals(kbn) ? "salaryTag" : "2".equals(kbn) ? "expTag" : "eduTag";
            job.add(field + "Id", tag.get("tagId"));
            job.add(field + "Name", tag.get("tagName"));
            return true;
        });
        job(backend, "savePublishJobType", (request, company, job) -> {
            JsonObject type = tag(backend.data.getAsJsonArray("bossJobTypes"), "jobTypeId", request.str("jobTypeId"));
            if (type == null) {
                return false;
            }
            job.add("jobTypeId", type.get("jobTypeId"));
            job.add("jobTagName", type.get("name"));
            job.add("jobName", type.get("name"));
            return true;
        });
        job(backend, "saveJobAddress", (request, company, job) -> {
            if (request.str("address").isEmpty()) {
                return false;
            }
            for (String field : new String[]{"address", "provinceId", "cityId", "areaId"}) {
                job.addProperty(field, request.str(field));
                company.addProperty(field, request.str(field));
            }
            job.addProperty("regionName", Store.text(tag(backend.data.getAsJsonArray("bossRegions"), "id", request.str("cityId")), "name"));
            return true;
        });
        job(backend, "saveJobDescribe", (request, company, job) -> {
            job.addProperty("jobDescribe", request.str("jobDes"));
            return !request.str("jobDes").isEmpty();
        });
        company(backend, "savePublishJobInfo", (request, user, company) -> {
            JsonObject job = store.find("jobs", "jobId", request.str("jobId"));
            if (job == null || !job.get("comId").equals(company.get("comId")) || job.get("jobTypeId").getAsString().isEmpty()
                    || job.get("salaryTagName").getAsString().isEmpty() || job.get("expTagName").getAsString().isEmpty()
                    || job.get("eduTagName").getAsString().isEmpty() || job.get("address").getAsString().isEmpty()
                    || job.get("jobDescribe").getAsString().isEmpty()) {
                return Backend.fail("1", "job incomplete");
            }
            job.addProperty("status", "1");
            job.addProperty("statusName", "正在招聘");
            return Backend.ok(body("jobId", job.get("jobId")));
        });
        company(backend, "queryJobEditInfo", (request, user, company) -> {
            JsonObject job = store.find("jobs", "jobId", request.str("id"));
            return job == null || !job.get("comId").equals(company.get("comId")) ? Backend.fail("1", "no such job") : Backend.ok(job);
        });
        company(backend, "queryJobPublishList", (request, user, company) -> {
            JsonArray jobs = new JsonArray();
            for (JsonObject job : store.table("jobs")) {
                if (job.get("comId").equals(company.get("comId"))) {
                    jobs.add(job);
                }
            }
            return Backend.ok(body("retList", jobs));
        });
    }

    /** The row of the list whose field reads as the value, or null. */
    static JsonObject tag(JsonArray list, String field, String value) {
        for (JsonElement row : list) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of the list whose pId reads as the value. */
    static JsonArray children(JsonArray list, String pId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : list) {
            if (row.getAsJsonObject().get("pId").getAsString().equals(pId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The signed-in boss's company, created empty on first use, its comId kept on the user. */
    public static JsonObject companyOf(Store store, JsonObject user) {
        JsonObject company = store.find("companies", "userId", user.get("userId").getAsString());
        if (company == null) {
            company = new JsonObject();
            company.addProperty("comId", store.nextId());
            company.add("userId", user.get("userId"));
            for (String field : new String[]{"companyName", "shortName", "industryName", "scaleName", "assetsName", "companyLogo", "comUrl", "companyDesc", "jobName"}) {
                company.addProperty(field, "");
            }
            company.add("comFeatureList", new JsonArray());
            company.addProperty("authStatus", 0);
            store.table("companies").add(company);
            user.add("comId", company.get("comId"));
        }
        return company;
    }

    /** An endpoint of a signed-in user's company. */
    static void company(Backend backend, String name, CompanyEndpoint endpoint) {
        backend.onUser(name, (request, user) -> endpoint.answer(request, user, companyOf(backend.store, user)));
    }

    /** Sets one company field from one request field, refusing an empty value. */
    private static void update(Backend backend, String name, String requestField, String field) {
        company(backend, name, (request, user, company) -> {
            if (request.str(requestField).isEmpty()) {
                return Backend.fail("1", requestField + " missing");
            }
            company.addProperty(field, request.str(requestField));
            return Backend.ok(new JsonObject());
        });
    }

    /** A list of tags and the save of one of them as the company's name field. */
    private static void tagUpdate(Backend backend, String list, String name, String key, String requestField, String field) {
        backend.on(list, request -> Backend.ok(backend.data.get(key)));
        company(backend, name, (request, user, company) -> {
            JsonObject tag = tag(backend.data.getAsJsonArray(key), "tagId", request.str(requestField));
            if (tag == null) {
                return Backend.fail("1", requestField + " invalid");
            }
            company.add(requestField, tag.get("tagId"));
            company.add(field, tag.get("tagName"));
            return Backend.ok(new JsonObject());
        });
    }

    interface JobSave {
        boolean apply(Backend.Request request, JsonObject company, JsonObject job);
    }

    /** A save to the draft job named by jobId, or a new draft for an empty jobId; answers the jobId. */
    private static void job(Backend backend, String name, JobSave save) {
        Store store = backend.store;
        company(backend, name, (request, user, company) -> {
            JsonObject job = store.find("jobs", "jobId", request.str("jobId"));
            if (job != null && !job.get("comId").equals(company.get("comId"))) {
                return Backend.fail("1", "not your job");
            }
            if (job == null && !request.str("jobId").isEmpty()) {
                return Backend.fail("1", "no such job");
            }
            if (job == null) {
                job = new JsonObject();
                job.addProperty("jobId", String.valueOf(store.nextId()));
                job.add("comId", company.get("comId"));
                for (String field : new String[]{"jobName", "jobTagName", "jobTypeId", "salaryTagName", "expTagName", "eduTagName", "address", "jobDescribe"}) {
                    job.addProperty(field, "");
                }
                job.addProperty("status", "0");
                job.addProperty("statusName", "未完善");
                if (!save.apply(request, company, job)) {
                    return Backend.fail("1", "value invalid");
                }
                store.table("jobs").add(job);
            } else if (!save.apply(request, company, job)) {
                return Backend.fail("1", "value invalid");
            }
            return Backend.ok(body("jobId", job.get("jobId")));
        });
    }
}
