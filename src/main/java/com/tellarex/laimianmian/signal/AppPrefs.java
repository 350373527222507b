/*
 * Persists the app's user profile, session, job-posting draft, update info and UI flags as
 * key-value pairs in one SharedPreferences file, through static getter and setter pairs that each
 * reopen the file by name. Getters return a fixed default when a key is absent: 0 for most ints,
 * -1 for the update version, "" for most strings and "no" for the flag strings. Setters write with
 * apply(), which returns at once and saves in the background, while the save* methods use commit()
 * and report whether the disk write succeeded. Some values are derived on read: the Agora getters
 * parse the JSON stored by saveAgoraParams, and isLoggedIn checks four profile strings together. A
 * network check and a time-parsing helper sit alongside.
 */
package com.tellarex.laimianmian.signal;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AppPrefs {

    //获取sharedPreferences对象
    private static SharedPreferences getSP(Context context){
        // Every accessor goes through here, so all keys share the single file named Allapp, and
        // renaming it would leave values already saved unreachable. getSharedPreferences returns
        // the same cached instance for a name within a process, so calling it on each access does
        // not reread the disk.
        SharedPreferences sp = context.getSharedPreferences("Allapp", Context.MODE_APPEND);
        return sp;
    }

    /**
     * comId
     * **/
    public static int getComId(Context context) {
        // Returns 0 when comId was never written, and callers cannot tell that apart from a stored
        // 0; resumeId and userId below behave the same way.
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("comId", 0);
    }

    public static void setComId(Context context, int comId) {
        SharedPreferences prefs = getSP(context);
        // apply() updates the in-memory copy at once, so a getter called right after sees the new
        // value, but the disk write happens later and a failure there is not reported back.
        prefs.edit().putInt("comId", comId).apply();
    }

    /**
     * resumeId 简历
     * **/
    public static int getResumeId(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("resumeId", 0);
    }

    public static void setResumeId(Context context, int resumeId) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putInt("resumeId", resumeId).apply();
    }

    /**
     * userId
     * **/
    public static int getUserId(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("userId", 0);
    }

    public static void setUserId(Context context, int userId) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putInt("userId", userId).apply();
    }

    /**
     * agora的 AppId
     * **/
    public static String getAgoraAppId(Context context) {
        SharedPreferences prefs = getSP(context);
        // Reads the raw string stored by saveAgoraParams, which is expected to look like
        // {"body":{"appId":...}}.
        String params = prefs.getString("agora_params", "");
        String appId = null;
        try {
            // There are three outcomes: nothing stored gives "", a body without appId gives ""
            // through optString's default, and text that is not JSON or has no body object gives
            // null, because the thrown exception is caught while appId is still null.
            if (!TextUtils.isEmpty(params)) {
                JSONObject jsonObject = new JSONObject(params);
                appId = jsonObject.optJSONObject("body").optString("appId");
            }else{
                appId = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * agora 的account
     * **/
    public static String getAgoraAccount(Context context) {
        SharedPreferences prefs = getSP(context);
        // Same parsing and the same "" or null outcomes as getAgoraAppId, reading body.account
        // instead.
        String params = prefs.getString("agora_params", "");
        String account = null;
        try {
            if (!TextUtils.isEmpty(params)) {
                JSONObject jsonObject = new JSONObject(params);
                account = jsonObject.optJSONObject("body").optString("account");
            }else{
                account = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return account;
    }

    /**
     * agora 的signalToken
     * **/
    public static String getSignalToken(Context context) {
        SharedPreferences prefs = getSP(context);
        // Same pattern again for body.signalToken; each of the three Agora getters reparses the
        // whole stored string on every call.
        String params = prefs.getString("agora_params", "");
        String signalToken = null;
        try {
            if (!TextUtils.isEmpty(params)) {
                JSONObject jsonObject = new JSONObject(params);
                signalToken = jsonObject.optJSONObject("body").optString("signalToken");
            }else{
                signalToken = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return signalToken;
    }


    /**
     * 入职日期
     * **/
    public static String getJoinJobDate(Context context) {
        SharedPreferences prefs = getSP(context);
        // Stored as free text with no date format checked here; isLoggedIn only tests that it is
        // present.
        return prefs.getString("joinJobDate", "");
    }

    public static void setJoinJobDate(Context context, String joinJobDate) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("joinJobDate", joinJobDate).apply();
    }


    /**
     * 用户头像
     * **/
    public static String getUserLogo(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getString("userLogo", "");
    }

    public static void setUserLogo(Context context, String logo) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("userLogo", logo).apply();
    }

    public static boolean saveUserLogo(Context context, String logo) {
        // Writes the same userLogo key as setUserLogo but with commit(), which blocks until the
        // disk write finishes and returns false if it failed, so use it when the caller must act
        // on the result.
        boolean success = getSP(context).edit().putString("userLogo", logo).commit();
        return success;
    }

    /**
     * 用户生日
     * **/
    public static String getBirthday(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getString("birthday", "");
    }

    public static void setBirthday(Context context, String birthday) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("birthday", birthday).apply();
    }

    /**
     * 用户名称
     * **/
    public static String getUserName(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getString("userName", "");
    }

    public static void setUserName(Context context, String userName) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("userName", userName).apply();
    }

    /**
     * 用户角色
     * **/
    public static int getCurrRole(Context context) {
        // A null context yields 0, the same value as an unset role, rather than reaching getSP.
        if(context == null) {
            return 0;
        }
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("currRole", 0);
    }

    public static void setCurrRole(Context context, int currRole) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putInt("currRole", currRole).apply();
    }

    public static boolean isLoggedIn(Context context) {
        String userLogo = getUserLogo(context);
        String userName = getUserName(context);
        String birthday = getBirthday(context);
        String joinJobdate = getJoinJobDate(context);

        // All four values must be non-empty and must not be the literal text "null"; for example,
        // a stored logo, name and join date with an empty birthday still returns false.
        if (userLogo != null && !userLogo.equals("") && !userLogo.equals("null")
                && userName != null && !userName.equals("")  && !userName.equals("null")
                && birthday != null && !birthday.equals("") && !birthday.equals("null")
                && joinJobdate != null && !joinJobdate.equals("") && !joinJobdate.equals("null")) {
            return true;
        }

        return false;
    }

    /**
     * 用户一言
     * **/
    public static void setMotto(Context context, String motto) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("motto", motto).apply();
    }

    public static String getMotto(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getString("motto", "");
    }

    /**
     * agora 参数
     * **/
    public static boolean saveAgoraParams(Context context, String agoraParams) {
        // Uses commit() so the caller learns whether the raw string was saved; the three Agora
        // getters parse it only when they are read.
        boolean success = getSP(context)
                                    .edit()
                                    .putString("agora_params", agoraParams)
                                    .commit();
        return success;
    }

    /**
     * 用户token
     * **/
    public static void setToken(Context context,String token){
        SharedPreferences prefs = getSP(context);
        // Plain string under the key token, "" when absent; nothing here checks its format.
        prefs.edit().putString("token",token).apply();
    }

    public static String getToken(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("token","");
    }

    /**
     * 图片 url
     * **/
    public static boolean saveImgUrl(Context context, String imgUrl) {
        // Synchronous write that returns a success flag, like saveAgoraParams.
        boolean success = getSP(context)
                .edit()
                .putString("imgUrl", imgUrl)
                .commit();
        return success;
    }

    public static boolean hasImgUrl(Context context) {
        String IMG = getImgUrl(context);
        // An empty value and the literal text "null" both count as no URL; any other text returns
        // true.
        if (IMG != null && !TextUtils.isEmpty(IMG) && !IMG.equals("null")) {
            return true;
        }
        return false;
    }

    public static String getImgUrl(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getString("imgUrl", "");
    }

    public static void setVersionCode(Context context, int versionCode){
        SharedPreferences prefs = getSP(context);
        // Defaults to 0 when unset; ImageUploader sends this value as version with each
        // upload-token request.
        prefs.edit().putInt("VersionCode", versionCode).apply();
    }

    public static int getVersionCode(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("VersionCode", 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean hasInternet = false;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns true only when the context is non-null, an active network exists and it
            // reports isAvailable(); a null NetworkInfo gives false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            hasInternet = info != null && info.isAvailable();
        }
        return hasInternet;
    }

    // 更新版本号
    public static void setUpdateVersion(Context context, int version){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putInt("update_version", version).apply();
    }

    public static int getUpdateVersion(Context context){
        SharedPreferences prefs = getSP(context);
        // Defaults to -1 rather than 0, so an unset value compares below any non-negative stored
        // version.
        return prefs.getInt("update_version", -1);
    }

    public static void setContent(Context context, String updatelog){
        SharedPreferences prefs = getSP(context);
        // The text is stored as given under the generic key content.
        prefs.edit().putString("content", updatelog).apply();
    }

    public static String getContent(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("content", "");
    }

    // 下载url
    public static void setDownloadUrl(Context context,String downloadurl){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("download_url",downloadurl).apply();
    }

    public static String getDownloadUrl(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("download_url","");
    }

    public static String getYuemianCom(Context context){
        SharedPreferences prefs = getSP(context);
        // PopupHelper reads this to name the company in the interview confirmation text; it is ""
        // when absent.
        return prefs.getString("yuemiancom","");
    }

    /** 按给定格式把时间解析为毫秒 */
    public static long parseTime(String unformatTime,SimpleDateFormat sdf) throws ParseException {
        // parse throws ParseException when the start of the text cannot be parsed; getTime gives
        // epoch milliseconds, so the same text can give different results from formatters set to
        // different time zones.
        Date d = sdf.parse(unformatTime);
        long millionSeconds = d.getTime();
        return millionSeconds;
    }

    public static boolean hasMobile(Context context) {
        String mobile = getMobile(context);
        // Unlike hasImgUrl, only an empty value counts as missing, so a stored "null" text returns
        // true here.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return true;
    }

    public static String getMobile(Context context) {
        SharedPreferences prefs = getSP(context);
        return prefs.getString("mobile","");
    }

    public static void setMobile(Context context, String phoneNum) {
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("mobile",phoneNum).apply();
    }


    public static void setChannelKey(Context context, String key){
        SharedPreferences prefs = getSP(context);
        // Channel key string, "" when absent.
        prefs.edit().putString("channelKey", key).apply();
    }

    public static String getChannelKey(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("channelKey","");
    }
    /****************** 发布职位**************************/

    public static void setRealeaseJobType(Context context, String jobType){
        // Keys use the spelling realease. The getters below (getJobName, getJobSalary and so on)
        // read these same realeaseJob* keys even though their names drop the prefix, so renaming a
        // key would leave drafts saved under the old name unreadable.
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobType", jobType).apply();
    }

    public static String getRealeaseJobType(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobType","");
    }

    public static void setRealeaseJobName(Context context, String jobName){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobName", jobName).apply();
    }

    public static String getJobName(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobName","");
    }

    public static void setRealeaseJobSalary(Context context, String jobSalary){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobSalary", jobSalary).apply();
    }

    public static String getJobSalary(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobSalary","");
    }

    public static void setRealeaseJobExp(Context context, String jobExp){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobExp", jobExp).apply();
    }

    public static String getJobExp(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobExp","");
    }

    public static void setRealeaseJobEducation(Context context, String jobEducation){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobEducation", jobEducation).apply();
    }

    public static String getJobEducation(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobEducation","");
    }

    public static void setRealeaseJobAddress(Context context, String jobAddress){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobAddress", jobAddress).apply();
    }

    public static String getJobAddress(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobAddress","");
    }

    public static void setRealeaseJobDescribe(Context context, String jobDescribe){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobDescribe", jobDescribe).apply();
    }

    public static String getJobDescribe(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobDescribe","");
    }

    public static void setRealeaseJobId(Context context, String jobId){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("realeaseJobId", jobId).apply();
    }

    public static String getJobId(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("realeaseJobId","");
    }

    public static void setJobTypeId(Context context, String jobType){
        SharedPreferences prefs = getSP(context);
        // jobTypeId is a separate key from realeaseJobType, and setting one does not update the
        // other.
        prefs.edit().putString("jobTypeId", jobType).apply();
    }

    public static String getJobTypeId(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("jobTypeId","");
    }

    public static void setJobAddress1(Context context, int province){
        SharedPreferences prefs = getSP(context);
        // The three JobAddress keys hold ints that default to 0, and each setter writes only its
        // own key.
        prefs.edit().putInt("JobAddress1", province).apply();
    }

    public static int getJobAddress1(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("JobAddress1",0);
    }

    public static void setJobAddress2(Context context, int area){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putInt("JobAddress2", area).apply();
    }

    public static int getJobAddress2(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("JobAddress2",0);
    }

    public static void setJobAddress3(Context context, int city){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putInt("JobAddress3", city).apply();
    }

    public static int getJobAddress3(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getInt("JobAddress3",0);
    }
    /****************** 发布职位**************************/

    /****************** 人才头像**************************/
    public static void setTalentHeadLogo(Context context, String TalentHeadLogo){
        SharedPreferences prefs = getSP(context);
        // Talent avatar string, "" when absent.
        prefs.edit().putString("TalentHeadLogo", TalentHeadLogo).apply();
    }

    public static String getTalentHeadLogo(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("TalentHeadLogo","");
    }
    /****************** 人才头像**************************/

    /****************** 职位企业头像**************************/
    public static void setJobComLogo(Context context, String JobComLogo){
        SharedPreferences prefs = getSP(context);
        prefs.edit().putString("JobComLogo", JobComLogo).apply();
    }

    public static String getJobComLogo(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("JobComLogo","");
    }
    /****************** 职位企业头像**************************/


    /****************** edit status**************************/
    public static void setEditStatus(Context context, String editStatus){
        SharedPreferences prefs = getSP(context);
        // Edit status is stored as free text with default ""; no set of values is enforced here.
        prefs.edit().putString("editStatus", editStatus).apply();
    }

    public static String getEditStatus(Context context){
        SharedPreferences prefs = getSP(context);
        return prefs.getString("editStatus","");
    }
    /****************** edit status**************************/


    /****************** ToMeetClose**************************/
    public static void setToMeetClose(Context context, String ToMeetClose){
        // A null context turns the write into a no-op; the flag is a string whose unset value is
        // "no".
        if (context!=null) {
            SharedPreferences prefs = getSP(context);
            prefs.edit().putString("ToMeetClose", ToMeetClose).apply();
        }
    }

    public static String getToMeetClose(Context context){
        if (context!=null){
            SharedPreferences prefs = getSP(context);
            // The same "no" comes back for a missing key and for a null context, so callers cannot
            // tell those cases apart.
            return prefs.getString("ToMeetClose","no");
        }
        return "no";
    }
    /****************** ToMeetClose**************************/

    /** 主页收到的消息 */
    public static void setMessageToMain(Context context, String isMessageToMain){
        // Same null-context no-op and "no" default as ToMeetClose.
        if (context!=null) {
            SharedPreferences prefs = getSP(context);
            prefs.edit().putString("MessageToMain", isMessageToMain).apply();
        }
    }

    public static String getMessageToMain(Context context){
        if(context!=null) {
            SharedPreferences prefs = getSP(context);
            return prefs.getString("MessageToMain", "no");
        }
        return "no";
    }

    /** 待处理 */
    public static void setToWaitChuli(Context context, String ToWaitChuli){
        // Same null-context no-op and "no" default as the flags above.
        if (context!=null) {
            SharedPreferences prefs = getSP(context);
            prefs.edit().putString("ToWaitChuli", ToWaitChuli).apply();
        }
    }

    public static String getToWaitChuli(Context context){
        if(context!=null) {
            SharedPreferences prefs = getSP(context);
            return prefs.getString("ToWaitChuli", "no");
        }
        return "no";
}

    /** 待面试 */
    public static void setToWaitMeet(Context context, String ToWaitMeet){
        if (context!=null) {
            SharedPreferences prefs = getSP(context);
            prefs.edit().putString("ToWaitMeet", ToWaitMeet).apply();
        }
    }

    public static String getToWaitMeet(Context context){
        // Returns "no" when the key is absent.
        SharedPreferences prefs = getSP(context);
        return prefs.getString("ToWaitMeet","no");
    }
}
