/*
 * Order list fixed to state "6" through the inherited orderState.
 */
package cn.dordanor.manystores.fragment;

/**
 * 已取消的订单
 */
public class YiQuXiaoFragment extends AllOrderFragment {
    public YiQuXiaoFragment() {
        orderState = "6";
    }
}
