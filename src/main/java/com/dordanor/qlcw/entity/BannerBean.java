/*
 * Read-only banner record: an image path, and a type string that decides whether id names a shop
 * or a goods item or whether adUrl is used.
 */
package com.dordanor.qlcw.entity;

/**
 * 广告图；type "0" 店铺、"1" 商品（id 为其 id），adUrl 为网页广告
 */
public class BannerBean {
    private String id;
    private String type;
    private String imgUrl;
    private String adUrl;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
