/*
 * Immutable project value. The constructor copies the title, date, path, role and description
 * strings, and each getter returns one of them unchanged.
 */
package com.tellarex.laimianmian.bean;

import java.util.ArrayList;

/**
 * One project on the talent page.
 */
public class ProjectEntry {
    private String title;
    private String date;
    private String path;
    private String role;
    private String description;

    /**
     * The strings are stored as given with no checks, so null or empty values pass straight
     * through to the getters.
     */
    public ProjectEntry(String title, String date, String path, ArrayList images, String role, String description) {
        this.title = title;
        this.date = date;
        this.path = path;
        this.role = role;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public String getRole() {
        return role;
    }

    public String getDescription() {
        return description;
    }
}
