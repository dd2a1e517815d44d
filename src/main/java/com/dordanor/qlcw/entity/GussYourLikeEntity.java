/*
 * Read-only goods record for the recommendation grid; imgUrl is relative and the grid cell puts
 * Urls.url in front of it.
 */
package com.dordanor.qlcw.entity;

/** 猜你喜欢的商品 */
public class GussYourLikeEntity {
    private String goodsId;
    private String goodsName;
    private String imgUrl;
    private String goodsPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
