package com.dordanor.qlcw.entity;

/** 首页横幅：type 0 店铺、1 商品；adUrl 为广告链接 */
public class BannerBean {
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
