/*
 * Order summary as shown in order lists, with read-only getters. State and form are string codes,
 * so compare them with equals, as PaydetailorderAdapter does for "4" and "5". Its GoodsInfoBean
 * rows feed OrderListItemAdapter, and OrderDetail extends this class with address, timeline and
 * shop data.
 */
package cn.dordanor.manystores.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单（订单列表的一项）
 */
public class Order {
    private String orderId;
    private String orderNum;
    /** 1待审核 2待付款 3待发货 4待收货 5已完成 6、7已取消 */
    private String orderState;
    /** "1" 积分订单 */
    private String orderForm;
    private String orderTotalPrice;
    private String goodsTotalCount;
    private String shopPhone;
    /**
     * Product lines shown as rows by OrderListItemAdapter and its subclass.
     */
    private List<GoodsInfoBean> goodsInfo;

    public String getOrderId() { return orderId; }
    public String getOrderNum() { return orderNum; }
    public String getOrderState() { return orderState; }
    public String getOrderForm() { return orderForm; }
    public String getOrderTotalPrice() { return orderTotalPrice; }
    public String getGoodsTotalCount() { return goodsTotalCount; }
    public String getShopPhone() { return shopPhone; }
    public List<GoodsInfoBean> getGoodsInfo() { return goodsInfo; }

    /** 订单里的一种商品 */
    public static class GoodsInfoBean implements Serializable {
        private String goodsId;
        private String skuid;
        private String goodsName;
        private String goodsPhoto;
        /** 规格 */
        private String goodsType;
        private String goodsPrice;
        private String oldPrice;
        /**
         * Quantity as text; OrderListItemAdapter shows it as x followed by this value.
         */
        private String count;

        public String getGoodsId() { return goodsId; }
        public String getSkuid() { return skuid; }
        public String getGoodsName() { return goodsName; }
        public String getGoodsPhoto() { return goodsPhoto; }
        public String getGoodsType() { return goodsType; }
        public String getGoodsPrice() { return goodsPrice; }
        public String getOldPrice() { return oldPrice; }
        public String getCount() { return count; }
    }
}
