package com.tellarex.laimianmian.bean;

/**
 * Filter option with a label, value and count. children holds nested options.
 */
public class Option {
    public String label;
    public String value;
    public int count;
    public OptionList children;
    public OptionList detail = new OptionList();
}
