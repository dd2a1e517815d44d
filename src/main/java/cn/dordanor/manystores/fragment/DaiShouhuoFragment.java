/*
 * Order list fixed to state "4" through the inherited orderState.
 */
package cn.dordanor.manystores.fragment;

/**
 * 待收货的订单
 */
public class DaiShouhuoFragment extends AllOrderFragment {
    public DaiShouhuoFragment() {
        orderState = "4";
    }
}
