/*
 * Order list fixed to state "2" through the inherited orderState.
 */
package cn.dordanor.manystores.fragment;

/**
 * 待付款的订单
 */
public class DaiFukuanFragment extends AllOrderFragment {
    public DaiFukuanFragment() {
        orderState = "2";
    }
}
