/*
 * Mutable bean for one shop while an order is placed: shop id, name, image, mark, chosen coupon id
 * and its goods lines as GoodsInfoEntity. Every field has a setter, so the coupon choice can be
 * stored on the same object that holds the goods.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 下单时一个店铺及它的商品（"goodsInfo" JSON 的 shopInfo 里的一项）
 */
public class ShopCarEntity {
    private String shopId;
    private String shopImage;
    private String shopName;
    private String goodsMark;
    /**
     * Same field name as OrderInfo.ShopInfoBean.preferentialId, the field sent when the order is
     * submitted.
     */
    private String preferentialId;
    private List<GoodsInfoEntity> goodsInfo;

    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    public String getShopImage() { return shopImage; }
    public void setShopImage(String shopImage) { this.shopImage = shopImage; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getGoodsMark() { return goodsMark; }
    public void setGoodsMark(String goodsMark) { this.goodsMark = goodsMark; }
    public String getPreferentialId() { return preferentialId; }
    public void setPreferentialId(String preferentialId) { this.preferentialId = preferentialId; }
    public List<GoodsInfoEntity> getGoodsInfo() { return goodsInfo; }
    public void setGoodsInfo(List<GoodsInfoEntity> goodsInfo) { this.goodsInfo = goodsInfo; }
}
