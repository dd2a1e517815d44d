/*
 * Filter option pair of a key and its display text, both plain strings set through setters.
 */
package com.dordanor.qlcw.entity;

/**
 * 筛选项的键和显示文字，子类在各自的 setter 里填。
 */
public class KeyAndValueBean {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
