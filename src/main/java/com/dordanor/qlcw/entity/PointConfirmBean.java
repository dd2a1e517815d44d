/*
 * Builds the request body for a points redemption order. The top level carries user, address,
 * points, platform coupon, total money, order source and the request check. Per shop it carries
 * the delivery choice, coupon, buyer message and goods lines. Every field has a getter because
 * fastjson serialises through getters, so a field without one would be missing from the JSON. All
 * scalar values are strings that the caller formats, and nothing here checks them.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

/**
 * 积分兑换下单（orderInfo，fastjson 按 getter 转成 JSON）
 */
public class PointConfirmBean {

    private String userId;
    private String addressId;
    private String scores;
    /**
     * The JSON key comes from the getter name, so renaming getPlatformlCouponId changes the key
     * the server receives.
     */
    private String platformlCouponId;
    private String ordersMoney;
    /**
     * getOrder_from yields the key order_from, so the getter and field names must change together.
     */
    private String order_from;
    /**
     * Set by the caller; this bean does not compute the signature.
     */
    private String requestCheck;
    /**
     * One entry per shop in the order; by default fastjson leaves a null list out of the output.
     */
    private List<ShopInfoBean> shopInfo;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAddressId() { return addressId; }
    public void setAddressId(String addressId) { this.addressId = addressId; }
    public String getScores() { return scores; }
    public void setScores(String scores) { this.scores = scores; }
    public String getPlatformlCouponId() { return platformlCouponId; }
    public void setPlatformlCouponId(String platformlCouponId) { this.platformlCouponId = platformlCouponId; }
    public String getOrdersMoney() { return ordersMoney; }
    public void setOrdersMoney(String ordersMoney) { this.ordersMoney = ordersMoney; }
    public String getOrder_from() { return order_from; }
    public void setOrder_from(String order_from) { this.order_from = order_from; }
    public String getRequestCheck() { return requestCheck; }
    public void setRequestCheck(String requestCheck) { this.requestCheck = requestCheck; }
    public List<ShopInfoBean> getShopInfo() { return shopInfo; }
    public void setShopInfo(List<ShopInfoBean> shopInfo) { this.shopInfo = shopInfo; }

    /**
     * Per-shop block: the chosen delivery id and its money, a coupon id and the buyer's message,
     * plus that shop's goods lines.
     */
    public static class ShopInfoBean {

        private List<GoodsInfoBean> goodsInfo;
        private String shopId;
        private String transportId;
        private String transportMoney;
        private String preferentialId;
        private String buyerMessage;

        public List<GoodsInfoBean> getGoodsInfo() { return goodsInfo; }
        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) { this.goodsInfo = goodsInfo; }
        public String getShopId() { return shopId; }
        public void setShopId(String shopId) { this.shopId = shopId; }
        public String getTransportId() { return transportId; }
        public void setTransportId(String transportId) { this.transportId = transportId; }
        public String getTransportMoney() { return transportMoney; }
        public void setTransportMoney(String transportMoney) { this.transportMoney = transportMoney; }
        public String getPreferentialId() { return preferentialId; }
        public void setPreferentialId(String preferentialId) { this.preferentialId = preferentialId; }
        public String getBuyerMessage() { return buyerMessage; }
        public void setBuyerMessage(String buyerMessage) { this.buyerMessage = buyerMessage; }

        /**
         * One goods line with count, goods id, cart row id and skuid, each under the key taken
         * from its getter.
         */
        public static class GoodsInfoBean {

            private String goodsCount;
            private String goodsId;
            private String shopCarId;
            private String skuid;

            public String getGoodsCount() { return goodsCount; }
            public void setGoodsCount(String goodsCount) { this.goodsCount = goodsCount; }
            public String getGoodsId() { return goodsId; }
            public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
            public String getShopCarId() { return shopCarId; }
            public void setShopCarId(String shopCarId) { this.shopCarId = shopCarId; }
            public String getSkuid() { return skuid; }
            public void setSkuid(String skuid) { this.skuid = skuid; }
        }
    }
}
