package com.tellarex.laimianmian.bean;

/**
 * One row of an interview list: count is its kind (1 date, 2 time, 3 interview), label the date,
 * value the time and children the interview.
 */
public class Option {
    public String label;
    public String value;
    public int count;
    public InterviewRecord children;
    public InterviewRecord detail = new InterviewRecord();
}
