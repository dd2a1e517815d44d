/*
 * Models one shop's part of an order confirmation: its goods, the coupons and delivery options on
 * offer, and a buyer message. Each coupon and delivery entry stores its own select flag.
 * getSubtotal, getCoupon and getTrans read those flags, so the flags must be set before totals or
 * labels are asked for. Money arrives as strings and is added up with BigDecimal, so no rounding
 * happens before the final conversion.
 */
package com.dordanor.qlcw.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单：一个店铺的商品、可用优惠券和配送方式；小计按所选优惠券和配送方式算
 */
public class ConfirmOrderEntity {
    private String shopId;
    private String shopName;
    private String shopImage;
    /**
     * A decimal string parsed in getSubtotal; null or non-numeric text makes the BigDecimal
     * constructor throw.
     */
    private String goodsMoney;
    private String count;
    /**
     * The only shop-level field with a setter.
     */
    private String content;
    private List<GoodsInfoBean> goodsInfo;
    private List<CouponInfoBean> couponInfo;
    private List<TransportTypeInfoBean> transportTypeInfo;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    /** 服务器没给（null）时为空列表 */
    public List<CouponInfoBean> getCouponInfo() {
        // The empty list is stored back into the field, so items added through the returned list
        // are kept.
        if (couponInfo == null) {
            couponInfo = new ArrayList<>();
        }
        return couponInfo;
    }

    /** 服务器没给（null）时为空列表 */
    public List<TransportTypeInfoBean> getTransportTypeInfo() {
        if (transportTypeInfo == null) {
            transportTypeInfo = new ArrayList<>();
        }
        return transportTypeInfo;
    }

    /** 商品金额 - 所选优惠券 + 所选配送费 */
    public double getSubtotal() {
        // Example: goodsMoney "100.00", a selected coupon of "10" and a selected delivery of "8"
        // give 100.00 - 10 + 8 = 98.00, returned as 98.0.
        BigDecimal sum = new BigDecimal(goodsMoney);
        // Every coupon with select set is subtracted, so several selected coupons are all taken
        // off; nothing stops the total going below zero.
        for (CouponInfoBean c : getCouponInfo()) {
            if (c.select) {
                sum = sum.subtract(new BigDecimal(c.preferentialMoney));
            }
        }
        for (TransportTypeInfoBean t : getTransportTypeInfo()) {
            if (t.select) {
                sum = sum.add(new BigDecimal(t.transportMoney));
            }
        }
        // The exact decimal sum becomes a double only at this last step.
        return sum.doubleValue();
    }

    /**
     * Returns the label of the first selected coupon, or "" when none is selected.
     */
    public String getCoupon() {
        for (CouponInfoBean c : getCouponInfo()) {
            if (c.select) {
                return c.getName();
            }
        }
        return "";
    }

    /**
     * Returns the label of the first selected delivery option, or "" when none is selected.
     */
    public String getTrans() {
        for (TransportTypeInfoBean t : getTransportTypeInfo()) {
            if (t.select) {
                return t.getName();
            }
        }
        return "";
    }

    /**
     * One coupon choice; an entry with a null preferentialName counts as the no-coupon option in
     * getName.
     */
    public static class CouponInfoBean {
        private boolean select;
        private String preferentialId;
        /**
         * Parsed by getSubtotal whenever select is true, so even a no-coupon entry that can be
         * selected needs a numeric amount such as "0".
         */
        private String preferentialMoney;
        private String preferentialType;
        private String preferentialName;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getPreferentialId() {
            return preferentialId;
        }

        public void setPreferentialId(String preferentialId) {
            this.preferentialId = preferentialId;
        }

        public void setPreferentialMoney(String preferentialMoney) {
            this.preferentialMoney = preferentialMoney;
        }

        public void setPreferentialType(String preferentialType) {
            this.preferentialType = preferentialType;
        }

        public String getName() {
            // Example: name "Spring" and money "10" give "Spring -￥10"; a null name gives the
            // fixed no-coupon text.
            return preferentialName == null ? "不使用优惠券" : preferentialName + " -￥" + preferentialMoney;
        }
    }

    /**
     * One delivery option; its transportMoney is added to the subtotal while select is true.
     */
    public static class TransportTypeInfoBean {
        private boolean select;
        private String transportId;
        private String transportName;
        private String transportMoney;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTransportId() {
            return transportId;
        }

        public String getTransportMoney() {
            return transportMoney;
        }

        public String getName() {
            // Example: name "Express" and money "8" give "Express ￥8".
            return transportName + " ￥" + transportMoney;
        }
    }

    /**
     * One read-only goods line of the shop; price and count stay strings as received.
     */
    public static class GoodsInfoBean {
        private String goodsId;
        private String goodsName;
        private String goodsPhoto;
        private String goodsPrice;
        private String goodsType;
        private String goodsCount;
        private String shopCarId;
        private String skuid;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPhoto() {
            return goodsPhoto;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getShopCarId() {
            return shopCarId;
        }

        public String getSkuid() {
            return skuid;
        }
    }
}
