/*
 * Order list fixed to state "5", the same value YiwanChengOrderFragment sends.
 */
package cn.dordanor.manystores.fragment;

/**
 * 待评价（已完成）的订单
 */
public class DaiPingjiaFragment extends AllOrderFragment {
    public DaiPingjiaFragment() {
        orderState = "5";
    }
}
