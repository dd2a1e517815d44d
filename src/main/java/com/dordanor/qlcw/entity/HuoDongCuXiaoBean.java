/*
 * Describes one promotion entry: an image URL, the goods id linked to that image and the
 * promotion's name, each a plain string with getter and setter.
 */
package com.dordanor.qlcw.entity;

public class HuoDongCuXiaoBean {
    private String imgUrlGoodsId;
    private String imgUrl;
    private String specialName;

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getImgUrlGoodsId() {
        return imgUrlGoodsId;
    }

    public void setImgUrlGoodsId(String imgUrlGoodsId) {
        this.imgUrlGoodsId = imgUrlGoodsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
