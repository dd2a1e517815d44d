/*
 * Read-only flash-sale goods record holding both the limited price and the regular price, so a
 * cell can show both; goodsId identifies the item.
 */
package com.dordanor.qlcw.entity;

/** 首页限时抢购的商品 */
public class LimitGoodsBean {
    private String imgUrl;
    private String goodsName;
    private String goodsLimitPrice;
    private String goodsPrice;
    private String goodsId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsLimitPrice() {
        return goodsLimitPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
