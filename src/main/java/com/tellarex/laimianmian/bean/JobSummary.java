/*
 * Plain data holder with no constructor or behaviour; callers write and read the fields directly.
 */
package com.tellarex.laimianmian.bean;

/**
 * Job summary with public mutable fields. Any field may be null.
 */
public class JobSummary {

    public String title;
    public String company;
    public String salary;
    public String location;
    public String experience;
    public String description;
}
