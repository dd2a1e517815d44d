/*
 * One order in the order list: number, state, source, total price and goods count, all as strings,
 * plus its goods lines.
 */
package com.dordanor.qlcw.entity;

import cn.dordanor.manystores.entity.Order;

import java.util.List;

/**
 * 订单列表的一项（OrderFragment）
 */
public class MyOrderModel {
    private String orderNum;
    private String orderState;
    private String orderForm;
    private String orderTotalPrice;
    private String goodsTotalCount;
    private List<GoodsInfoBean> goodsInfo;

    public String getOrderNum() { return orderNum; }
    public String getOrderState() { return orderState; }
    public String getOrderForm() { return orderForm; }
    public String getOrderTotalPrice() { return orderTotalPrice; }
    public String getGoodsTotalCount() { return goodsTotalCount; }
    public List<GoodsInfoBean> getGoodsInfo() { return goodsInfo; }

    /**
     * Adds nothing to Order.GoodsInfoBean; it only gives this model a goods type of its own
     * package.
     */
    public static class GoodsInfoBean extends Order.GoodsInfoBean {
    }
}
