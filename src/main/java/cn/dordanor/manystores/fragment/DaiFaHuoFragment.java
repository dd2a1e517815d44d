/*
 * Order list fixed to state "3" through the inherited orderState.
 */
package cn.dordanor.manystores.fragment;

/**
 * 待发货的订单
 */
public class DaiFaHuoFragment extends AllOrderFragment {
    public DaiFaHuoFragment() {
        orderState = "3";
    }
}
