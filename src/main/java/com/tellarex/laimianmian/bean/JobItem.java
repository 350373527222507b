/*
 * Immutable row value. The constructor stores the job id, the title, status and statusText, and
 * the two status strings are kept separately: neither is derived from the other.
 */
package com.tellarex.laimianmian.bean;

/**
 * One row of the manage-jobs list.
 */
public class JobItem {
    private String jobId;
    private String title;
    private String status;
    private String statusText;

    public JobItem(String jobId, String title, String status, String statusText) {
        this.jobId = jobId;
        this.title = title;
        this.status = status;
        this.statusText = statusText;
    }

    public String getJobId() {
        return jobId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }
}
