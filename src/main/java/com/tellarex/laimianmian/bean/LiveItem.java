package com.tellarex.laimianmian.bean;

/**
 * One live broadcast: the row texts plus the anchor's user id and the live id.
 */
public class LiveItem extends TalentItem {
    private int userId;
    private int liveId;

    public LiveItem(String userLogo, String anchorName, String jobInfo, String followNo, String startTime, String posterUrl,
                    String title, String goodNo, String noteNo, int userId, int liveId) {
        super(userLogo, anchorName, jobInfo, followNo, startTime, posterUrl, title, goodNo, noteNo);
        this.userId = userId;
        this.liveId = liveId;
    }
}
