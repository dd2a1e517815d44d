/*
 * Followed-shop bean. ischeck is the only field with a setter, a local check flag, while the name,
 * image and VIP flag are read-only.
 */
package cn.dordanor.manystores.entity;

/**
 * 关注的店铺
 */
public class ShopInfo {
    private String shopName;
    private String imgUrl;
    private String isVipShop;
    private boolean ischeck;

    public String getShopName() { return shopName; }
    public String getImgUrl() { return imgUrl; }
    public String getIsVipShop() { return isVipShop; }
    public boolean isIscheck() { return ischeck; }
    public void setIscheck(boolean ischeck) { this.ischeck = ischeck; }
}
