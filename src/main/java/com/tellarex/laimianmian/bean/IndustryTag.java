/*
 * Holds one tag. name and id are public and callers may change them, while the flag is private: it
 * is set at construction and written by either setSelected or setChecked.
 */
package com.tellarex.laimianmian.bean;

/**
 * A selectable tag with a name and an id. isSelected and isChecked read the same flag.
 */
public class IndustryTag {
    public String name;
    public String id;
    private boolean selected;

    public IndustryTag(String name, String id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
