package com.tellarex.laimianmian.bean;

/**
 * Interview row of the invitation and history lists.
 */
public class InterviewInfo extends InterviewRecord {
}
