/*
 * Coupon data in which every value, including the threshold and discount amounts, is held as a
 * string. Only isGet has a setter, so it is the one field a screen can change after parsing.
 */
package cn.dordanor.manystores.entity;

/**
 * 优惠券：满 fullMoney 减 money；isGet "1" 表示已领取
 */
public class YouhuiquanEntity {
    private String preferentialId;
    private String shopName;
    private String name;
    private String fullMoney;
    private String money;
    private String endTime;
    private String isGet;

    public String getPreferentialId() { return preferentialId; }
    public String getShopName() { return shopName; }
    public String getName() { return name; }
    public String getFullMoney() { return fullMoney; }
    public String getMoney() { return money; }
    public String getEndTime() { return endTime; }
    public String getIsGet() { return isGet; }
    public void setIsGet(String isGet) { this.isGet = isGet; }
}
