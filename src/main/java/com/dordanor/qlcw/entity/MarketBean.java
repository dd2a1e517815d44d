/*
 * Read-only home-page module entry. type decides how id is read, and the grid adapters bind
 * imgUrl, title and subTitle into a cell.
 */
package com.dordanor.qlcw.entity;

/** 首页模块的一项：type 0 店铺、1 商品、其他为专场 */
public class MarketBean {
    private String imgUrl;
    private String title;
    private String subTitle;
    private String type;
    private String id;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
