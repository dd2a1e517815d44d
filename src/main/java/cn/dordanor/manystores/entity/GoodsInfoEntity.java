/*
 * Mutable bean for one product line in an order being placed. Every field has a getter and setter,
 * so it can be filled from parsed JSON or built by hand. Counts and prices are Strings, so any
 * arithmetic must parse them first. ShopCarEntity holds a list of these for each shop.
 */
package cn.dordanor.manystores.entity;

/**
 * 下单的一件商品（"goodsInfo" JSON 里的一项）
 */
public class GoodsInfoEntity {
    private String goodsCount;
    /**
     * Cart row id; OrderInfo.ShopInfoBean.GoodsInfoBean carries a field with the same name, next
     * to goodsId, skuid and goodsCount, in the submitted order.
     */
    private String shopCarId;
    private String goodsDescr;
    private String goodsId;
    private String goodsName;
    private String goodsType;
    private String goodsPhoto;
    private String goodsPrice;
    private String skuid;
    /**
     * Old price is kept as text, like the current price.
     */
    private String oldPrice;

    public String getGoodsCount() { return goodsCount; }
    public void setGoodsCount(String goodsCount) { this.goodsCount = goodsCount; }
    public String getShopCarId() { return shopCarId; }
    public void setShopCarId(String shopCarId) { this.shopCarId = shopCarId; }
    public String getGoodsDescr() { return goodsDescr; }
    public void setGoodsDescr(String goodsDescr) { this.goodsDescr = goodsDescr; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsType() { return goodsType; }
    public void setGoodsType(String goodsType) { this.goodsType = goodsType; }
    public String getGoodsPhoto() { return goodsPhoto; }
    public void setGoodsPhoto(String goodsPhoto) { this.goodsPhoto = goodsPhoto; }
    public String getGoodsPrice() { return goodsPrice; }
    public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
    public String getSkuid() { return skuid; }
    public void setSkuid(String skuid) { this.skuid = skuid; }
    public String getOldPrice() { return oldPrice; }
    public void setOldPrice(String oldPrice) { this.oldPrice = oldPrice; }
}
