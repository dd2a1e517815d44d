/*
 * Carries a payment reply: a description, its sign value and the recharge order id, with plain
 * getters and setters and no checks on the values.
 */
package com.dordanor.qlcw.entity;

public class AliBean {

    private String payDescription;
    private String sign;
    private String rechargeOrderId;

    public String getPayDescription() {
        return payDescription;
    }

    public void setPayDescription(String payDescription) {
        this.payDescription = payDescription;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
    public String getRechargeOrderId() {
        return rechargeOrderId;
    }

    public void setRechargeOrderId(String rechargeOrderId) {
        this.rechargeOrderId = rechargeOrderId;
    }
}
