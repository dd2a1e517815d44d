/*
 * Order-detail product rows that add an after-sales button to the base row. The button shows only
 * for order states "4" and "5" and opens ShouhouActivity for that product, passing the order id,
 * total price and the product bean. The result comes back to the hosting activity under request
 * code 1.
 */
package cn.dordanor.manystores.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.dordanor.manystores.activity.ShouhouActivity;
import cn.dordanor.manystores.entity.Order;

import com.dordanor.qlcw.R;

import java.util.List;

/**
 * 订单详情的商品行：已发货、已完成的订单每种商品可申请售后（ShouhouActivity，成功时返回 300）。
 */
public class PaydetailorderAdapter extends OrderListItemAdapter<Order.GoodsInfoBean> {
    private final Activity activity;
    private final String orderId, orderState, orderTotalPrice;

    public PaydetailorderAdapter(Context context, List<Order.GoodsInfoBean> goodsInfo, String orderId,
                                 String orderState, String orderTotalPrice) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // needed to start ShouhouActivity for a result.
        activity = (Activity) context;
        this.orderId = orderId;
        this.orderState = orderState;
        this.orderTotalPrice = orderTotalPrice;
        // Rows come from the goods list given here; true asks the base adapter to drop any older
        // data.
        addendData(goodsInfo, true);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View shouhou = view.findViewById(R.id.shouhou);
        // By the state codes on Order, 4 is awaiting receipt and 5 is completed; any other state,
        // null included, hides the button.
        shouhou.setVisibility("4".equals(orderState) || "5".equals(orderState) ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, so a recycled row always opens the product at its
        // current position. The bean goes in as a Serializable extra.
        shouhou.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, ShouhouActivity.class)
                .putExtra("orderId", orderId).putExtra("orderTotalPrice", orderTotalPrice)
                .putExtra("GoodsInfoBean", getItem(position)), 1));
        return view;
    }
}
