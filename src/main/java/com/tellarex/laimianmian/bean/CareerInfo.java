/*
 * Holds five strings in a fixed order. The constructor stores them by position and each getter
 * returns one unchanged, with no check for null or empty text.
 */
package com.tellarex.laimianmian.bean;

/**
 * One education entry on the talent page: school, period, major, degree and an optional text.
 */
public class CareerInfo {
    private String firstText;
    private String secondText;
    private String thirdText;
    private String fourthText;
    /**
     * Nothing here requires a value, so this may be null or empty.
     */
    private String optionalText;

    /**
     * All five parameters are Strings, so two swapped arguments still compile and then show in the
     * wrong view.
     */
    public CareerInfo(String firstText, String secondText, String thirdText, String fourthText, String optionalText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.optionalText = optionalText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public String getFourthText() {
        return fourthText;
    }

    public String getOptionalText() {
        return optionalText;
    }
}
