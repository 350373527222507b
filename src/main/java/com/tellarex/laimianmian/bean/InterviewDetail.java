package com.tellarex.laimianmian.bean;

/**
 * Interview row of the upcoming-interview list.
 */
public class InterviewDetail extends InterviewRecord {
}
