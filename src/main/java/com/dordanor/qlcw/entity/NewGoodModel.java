/*
 * Read-only record for the new-goods list; goodsForm tells points goods apart from ordinary ones.
 * FootStreetEntity extends this class and reuses every field.
 */
package com.dordanor.qlcw.entity;

/**
 * 新品列表的商品；goodsForm "1" 为积分商品
 */
public class NewGoodModel {
    private String goodsId;
    private String goodsName;
    private String goodsForm;
    private String goodsPrice;
    private String imgUrl;
    private String saleCount;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsForm() {
        return goodsForm;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSaleCount() {
        return saleCount;
    }
}
