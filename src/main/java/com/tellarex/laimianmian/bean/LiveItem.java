/*
 * Maps live-broadcast values onto TalentItem's slots in order: anchorName becomes name, jobInfo
 * title, followNo level, startTime age and posterUrl photoUrl.
 */
package com.tellarex.laimianmian.bean;

/**
 * One live broadcast: the row texts of a TalentItem.
 */
public class LiveItem extends TalentItem {
    public LiveItem(String userLogo, String anchorName, String jobInfo, String followNo, String startTime, String posterUrl,
                    String title, String goodNo, String noteNo, int userId, int liveId) {
        super(userLogo, anchorName, jobInfo, followNo, startTime, posterUrl, title, goodNo, noteNo);
    }
}
