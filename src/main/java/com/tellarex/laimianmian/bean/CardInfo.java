/*
 * Holds the display values of one card and returns them unchanged through getters. Some values
 * live in fields of this class and others in fields inherited from CardItem, which this
 * constructor also fills.
 */
package com.tellarex.laimianmian.bean;

import com.tellarex.laimianmian.model.CardItem;

/**
 * One card of the job and talent lists.
 */
public class CardInfo extends CardItem {
    private String avatarUrl;
    private String name;
    private String position;
    private int verifiedIconRes;
    private String salary;
    private String education;
    private String experience;
    private String company;
    private String tag;

    public CardInfo(String avatarUrl, String name, String position, int verifiedIconRes, String salary, String imgUrl,
                    String education, String experience, String company, String tag, String resumeUserId, String jobId, String resumeId) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.position = position;
        this.verifiedIconRes = verifiedIconRes;
        this.salary = salary;
        // imgUrl, resumeUserId, jobId and resumeId are not declared in this class, so these
        // assignments set fields inherited from CardItem.
        this.imgUrl = imgUrl;
        this.education = education;
        this.experience = experience;
        this.company = company;
        this.tag = tag;
        // The three ids are stored exactly as given and are not checked, so a null argument stays
        // null.
        this.resumeUserId = resumeUserId;
        this.jobId = jobId;
        this.resumeId = resumeId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public int getVerifiedIconRes() {
        return verifiedIconRes;
    }

    public String getSalary() {
        return salary;
    }

    /**
     * Returns the inherited imgUrl, which the constructor fills from its sixth argument.
     */
    public String getCoverUrl() {
        return imgUrl;
    }

    public String getEducation() {
        return education;
    }

    public String getExperience() {
        return experience;
    }

    public String getCompany() {
        return company;
    }

    public String getTag() {
        return tag;
    }
}
