/*
 * Order list fixed to state "5", the same value DaiPingjiaFragment sends.
 */
package cn.dordanor.manystores.fragment;

/**
 * 已完成的订单
 */
public class YiwanChengOrderFragment extends AllOrderFragment {
    public YiwanChengOrderFragment() {
        orderState = "5";
    }
}
