/*
 * Read-only product summary for list rows: id, name, price as text and image address. DianPuEntity
 * holds a list of these.
 */
package cn.dordanor.manystores.entity;

/**
 * 列表里的一件商品（店铺、收藏、足迹）
 */
public class GoodsItem {
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String imgUrl;

    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getGoodsPrice() { return goodsPrice; }
    public String getImgUrl() { return imgUrl; }
}
