/*
 * Holds one feed card. The constructor copies the display values into private fields, and the
 * getters return them unchanged with no conversion.
 */
package com.tellarex.laimianmian.bean;

/**
 * One card of the face-circle feed.
 */
public class JobInfo {
    private String avatarUrl;
    private String name;
    private String coverUrl;
    private int cardType;
    private String extraText;
    private int verifyStatus;

    /**
     * Values are stored as given, with no null checks, so a null URL reaches getAvatarUrl or
     * getCoverUrl as null.
     */
    public JobInfo(String avatarUrl, String name, String coverUrl, int cardType, String extraText, int id, int uId, int sourceId, int verifyStatus) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.coverUrl = coverUrl;
        this.cardType = cardType;
        this.extraText = extraText;
        this.verifyStatus = verifyStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCardType() {
        return cardType;
    }

    public String getExtraText() {
        return extraText;
    }
}
