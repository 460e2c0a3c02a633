package com.biz.sanquan.adapter;

/**
 * A menu row: its text, an icon (0 for none) and the tag that says what it opens.
 */
public class Item {
    private final String text;
    private final int icon;
    private final int tag;

    public Item(String text, int icon, int tag) {
        this.text = text;
        this.icon = icon;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public int getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return text;
    }
}
