/*
 * Read-only pair of a first-level category id and its display name.
 */
package com.dordanor.qlcw.entity;

/**
 * 一级分类
 */
public class FirstTypeModel {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
