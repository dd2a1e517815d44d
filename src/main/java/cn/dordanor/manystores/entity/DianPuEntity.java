/*
 * Shop bean holding its name, image address and the list of GoodsItem it sells, read through
 * getters only.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 店铺及它的商品
 */
public class DianPuEntity {
    private String shopName;
    private String shopImgUrl;
    private List<GoodsItem> goodsList;

    public String getShopName() { return shopName; }
    public String getShopImgUrl() { return shopImgUrl; }
    public List<GoodsItem> getGoodsList() { return goodsList; }
}
