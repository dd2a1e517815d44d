/*
 * Holds one item of a timed sale listing as a plain bean. Every value, including prices, counts,
 * the start date and the state, is kept as a String exactly as set, with no parsing, validation or
 * defaults. Each getter returns its field untouched and each setter overwrites it, so an unset
 * field reads as null.
 */
package com.dordanor.qlcw.entity;

public class RushGoodsEntity {

    /**
     * Counts are Strings, so a caller comparing boughtGoodsCount with totalGoodsCount must parse
     * both first; a plain string compare would put "10" before "9".
     */
    private String boughtGoodsCount;
    private String goodsId;
    private String goodsInfo;
    private String goodsLimitPrice;
    private String goodsName;
    /**
     * goodsPrice and goodsLimitPrice are stored side by side with nothing tying one to the other,
     * so any rule between them is left to the caller.
     */
    private String goodsPrice;
    private String imgUrl;
    private String limitPoint;
    private String limitState;
    private String startDate;
    private String totalGoodsCount;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(String limitPoint) {
        this.limitPoint = limitPoint;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsLimitPrice() {
        return goodsLimitPrice;
    }

    public void setGoodsLimitPrice(String goodsLimitPrice) {
        this.goodsLimitPrice = goodsLimitPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getTotalGoodsCount() {
        return totalGoodsCount;
    }

    public void setTotalGoodsCount(String totalGoodsCount) {
        this.totalGoodsCount = totalGoodsCount;
    }

    public String getBoughtGoodsCount() {
        return boughtGoodsCount;
    }

    public void setBoughtGoodsCount(String boughtGoodsCount) {
        this.boughtGoodsCount = boughtGoodsCount;
    }

    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }
}
