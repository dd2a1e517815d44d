/*
 * Request body for submitting an order, nested three levels: the order, one ShopInfoBean for each
 * shop, and one GoodsInfoBean for each product line. The object is built with setters and then
 * serialized, and only ordersMoney has a getter. Field names become the JSON keys, so renaming one
 * changes what is sent.
 */
package cn.dordanor.manystores.entity;

import java.util.List;

/**
 * 提交订单的参数（fastjson 按公有字段输出）
 */
public class OrderInfo {
    public String addressId;
    public String score;
    public String ordersMoney;
    public String userId;
    /**
     * All values are Strings, money and counts included, so they are sent as text exactly as set.
     */
    public String requestCheck;
    public List<ShopInfoBean> shopInfo;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The only getter, so callers can read back the total they set.
     */
    public String getOrdersMoney() {
        return ordersMoney;
    }

    public void setOrdersMoney(String ordersMoney) {
        this.ordersMoney = ordersMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRequestCheck(String requestCheck) {
        this.requestCheck = requestCheck;
    }

    public void setShopInfo(List<ShopInfoBean> shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * One entry for each shop in the order; the coupon and delivery choices (preferentialId,
     * transportId) and transportMoney belong to the shop, not to the whole order.
     */
    public static class ShopInfoBean {
        public String buyerMessage;
        public String shopId;
        public String preferentialId;
        public String transportId;
        public String transportMoney;
        public List<GoodsInfoBean> goodsInfo;

        public void setBuyerMessage(String buyerMessage) {
            this.buyerMessage = buyerMessage;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setPreferentialId(String preferentialId) {
            this.preferentialId = preferentialId;
        }

        public void setTransportId(String transportId) {
            this.transportId = transportId;
        }

        public void setTransportMoney(String transportMoney) {
            this.transportMoney = transportMoney;
        }

        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * Different class from Order.GoodsInfoBean despite the same simple name. It carries only
         * ids and a count, not the names or prices that GoodsInfoEntity holds.
         */
        public static class GoodsInfoBean {
            public String goodsCount;
            public String goodsId;
            public String shopCarId;
            public String skuid;

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setShopCarId(String shopCarId) {
                this.shopCarId = shopCarId;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }
        }
    }
}
