/*
 * Read-only points mall advert; type decides whether id is used as a shop id or a goods id, and
 * adUrl is used for every other type.
 */
package com.dordanor.qlcw.entity;

/**
 * 积分商城广告：type "0" 店铺（id 为 shopId），"1" 商品（id 为 goodsId），其他打开 adUrl
 */
public class PointMarkBean {

    private String imgUrl;
    private String type;
    private String id;
    private String adUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
