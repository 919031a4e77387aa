/*
 * Immutable notice whose single tag, set at construction, selects which badge to show.
 */
package com.dratelor.bean;

/**
 * 标签栏红点，tag 1：显示“我的”标签的红点
 */
public class BadgeEvent {
    private int tag;

    public BadgeEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
