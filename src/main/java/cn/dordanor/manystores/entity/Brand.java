/*
 * Brand bean with read-only id, name and image; PinpaiFenleiAdapter shows only its brandName.
 */
package cn.dordanor.manystores.entity;

/**
 * 品牌
 */
public class Brand {
    private String brandId;
    private String brandName;
    private String image;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImage() {
        return image;
    }
}
