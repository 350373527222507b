/*
 * Plain public fields with no constructor, so every String starts as null and every long as 0
 * until a list fills it. InterviewDetail and InterviewInfo add nothing and share this shape.
 */
package com.tellarex.laimianmian.bean;

/**
 * One interview as the interview lists fill it. systemDate and startDate are epoch milliseconds.
 */
public class InterviewRecord {
    public String id;
    public String jobId;
    public String sourceId;
    public String interviewUserId;
    public String shortName;
    public String userLogo;
    public String imageUrl;
    public String mobile;
    public String jobName;
    public String jobTitle;
    public String pushJobName;
    public String salaryTagName;
    public String status;
    public String statusText;
    public String type;
    public String systemTime;
    public long systemDate;
    public long startDate;
    public String startTime;
    public String endTime;
    public String interviewTime;
    public String updateTime;
    public String channelKey;
    public String channelName;
    public long elapsedMillis;
}
