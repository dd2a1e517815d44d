/*
 * Read-only goods record in search results; prices and sale counts stay strings as received.
 */
package com.dordanor.qlcw.entity;

/**
 * 搜索结果的商品；goodsMark 是逗号分隔的标记（0 包邮，1 券，2 红包）
 */
public class GoodsListEntity {
    private String goodsId;
    private String goodsName;
    private String imgUrl;
    private String address;
    private String goodsPrice;
    /**
     * Kept as one unsplit string, so readers split it on commas; "0,2" means two marks.
     */
    private String goodsMark;
    private String saleCount;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsMark() {
        return goodsMark;
    }

    public String getSaleCount() {
        return saleCount;
    }
}
