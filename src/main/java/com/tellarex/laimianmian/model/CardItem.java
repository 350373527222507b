/*
 * Plain holder with no setters: only id is public, and the other four fields are filled by
 * subclasses or code in this package and read through the getters.
 */
package com.tellarex.laimianmian.model;

/**
 * Ids a card carries for its tap: a job id, or the resume ids of a talent.
 */
public class CardItem {
    public String id;
    protected String imgUrl;
    protected String resumeUserId;
    protected String jobId;
    protected String resumeId;

    public String getJobId() {
        return jobId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getResumeUserId() {
        return resumeUserId;
    }

    public String getResumeId() {
        return resumeId;
    }
}
