/*
 * Order list fixed to state "1" through the inherited orderState.
 */
package cn.dordanor.manystores.fragment;

/**
 * 待审核的订单
 */
public class DaiShenHeFragment extends AllOrderFragment {
    public DaiShenHeFragment() {
        orderState = "1";
    }
}
