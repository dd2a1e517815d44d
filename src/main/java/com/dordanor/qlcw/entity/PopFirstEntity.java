/*
 * One item of a single-choice dropdown: only its display name, set in the constructor, with no
 * setter.
 */
package com.dordanor.qlcw.entity;

/**
 * 下拉单选列表的一项
 */
public class PopFirstEntity {
    private String categoryName;

    public PopFirstEntity(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
