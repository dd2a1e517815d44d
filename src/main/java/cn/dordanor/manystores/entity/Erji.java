/*
 * Second-level category bean with read-only id, name and image; Shuju and Typeutil hold lists of
 * it.
 */
package cn.dordanor.manystores.entity;

/**
 * 二级分类
 */
public class Erji {
    private String typeId;
    private String typeName;
    private String image;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImage() {
        return image;
    }
}
