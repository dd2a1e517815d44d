/*
 * Pairs an order id string with an integer pay state, which is 0 until setPaystate is called.
 */
package com.dordanor.qlcw.entity;

public class OrderModel {
    private String orderIds;
    private int paystate;

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
