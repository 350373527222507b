/*
 * Immutable set of nine display strings. The constructor stores them by position and each getter
 * returns one unchanged. LiveItem fills these slots with broadcast values, so a getter's name need
 * not match what it carries.
 */
package com.tellarex.laimianmian.bean;

/**
 * The texts and images one row of the live list shows.
 */
public class TalentItem {
    private String avatarUrl;
    private String name;
    private String title;
    private String level;
    private String age;
    private String photoUrl;
    private String city;
    private String work;
    private String price;

    /**
     * For a LiveItem, getLevel returns the follow-count string, getAge the start time and getCity
     * the like count, because the arguments are stored by position.
     */
    public TalentItem(String avatarUrl, String name, String title, String level, String age, String photoUrl, String city, String work, String price) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.title = title;
        this.level = level;
        this.age = age;
        this.photoUrl = photoUrl;
        this.city = city;
        this.work = work;
        this.price = price;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getLevel() {
        return level;
    }

    public String getAge() {
        return age;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCity() {
        return city;
    }

    public String getWork() {
        return work;
    }

    public String getPrice() {
        return price;
    }
}
