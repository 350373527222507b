/*
 * Public-field card for the video feed. The constructor copies five strings, and since no field is
 * final, callers may overwrite any of them later.
 */
package com.tellarex.laimianmian.bean;

/**
 * One card of the short-video feed.
 */
public class VideoItem {
    public String videoUrl;
    public String coverUrl;
    public String avatarUrl;
    public String title;
    public String description;

    public VideoItem(String videoUrl, String coverUrl, String avatarUrl, String title, String description, String relationId, String videoType) {
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.avatarUrl = avatarUrl;
        this.title = title;
        this.description = description;
    }
}
