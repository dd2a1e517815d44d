/*
 * Read-only return type: an id and its display text.
 */
package com.dordanor.qlcw.entity;

/**
 * 退货类型
 */
public class ReturnTypeEntity {
    private String typeId;
    private String typeContent;

    public String getTypeId() { return typeId; }
    public String getTypeContent() { return typeContent; }
}
