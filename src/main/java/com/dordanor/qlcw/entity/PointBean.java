/*
 * Read-only data for one points-goods cell: id, name, price string and image path; both nested
 * types in PointListBean extend it unchanged.
 */
package com.dordanor.qlcw.entity;

/**
 * 积分商品（列表里的一格）
 */
public class PointBean {

    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String imgUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
