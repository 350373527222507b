/*
 * Holds one work entry. Four values are private and fixed after construction, and getters return
 * them unchanged.
 */
package com.tellarex.laimianmian.bean;

/**
 * One work-experience entry on the talent page.
 */
public class WorkExperienceInfo {
    private String companyName;
    private String period;
    private String jobName;
    private String achievement;
    /**
     * content is the only public field and has no getter, so callers read and write it directly.
     */
    public String content;

    public WorkExperienceInfo(String companyName, String period, String jobName, String achievement, String content) {
        this.companyName = companyName;
        this.period = period;
        this.jobName = jobName;
        this.achievement = achievement;
        this.content = content;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPeriod() {
        return period;
    }

    public String getJobName() {
        return jobName;
    }

    public String getAchievement() {
        return achievement;
    }
}
