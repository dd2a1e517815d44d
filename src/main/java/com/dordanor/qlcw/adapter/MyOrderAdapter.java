/*
 * Fills each row of an order list from a MyOrderModel: order number, goods count, total price, a
 * state label, up to two action buttons and a nested list of the order's goods. convert first
 * binds the adapter's own annotated fields to the current row's views, then writes through those
 * fields. The fields are therefore shared by all rows and refer only to the row being converted.
 * The goods of each order are drawn by a fresh MyOrderGoodAdapter attached to the row's inner
 * RecyclerView.
 */
package com.dordanor.qlcw.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.MyOrderModel;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderModel, BaseViewHolder> {

    @Bind(R.id.orderNum)
    TextView orderNum;
    @Bind(R.id.orderState)
    TextView orderState;
    @Bind(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.btLeft)
    TextView btLeft;
    @Bind(R.id.btRight)
    TextView btRight;
    @Bind(R.id.layout)
    LinearLayout layout;

    /**
     * Starts with an empty list and the item_my_order row layout; rows appear once data is
     * supplied through the base adapter.
     */
    public MyOrderAdapter() {
        super(R.layout.item_my_order, new ArrayList<MyOrderModel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderModel item) {
        // Must run before any field is used, because it points every field at this row's views and
        // replaces those of the row converted before.
        ButterKnife.bind(this, helper.itemView);
        // For an order with 3 goods this shows 合计（共3件).
        count.setText("合计（共" + item.getGoodsTotalCount() + "件)");
        orderNum.setText("订单编号: " + item.getOrderNum());

        // Form "1" marks a points order, so a total of 200 shows as 200积分; any other form shows
        // ¥200. A null form throws here, since equals is called on it.
        if (item.getOrderForm().equals("1")) {
            price.setText(String.format("%s积分", item.getOrderTotalPrice()));
        } else {
            price.setText(String.format("¥%s", item.getOrderTotalPrice()));
        }
        // Each state sets the label and whether the button bar is shown. States 1, 3, 6, 7 and 8
        // hide the bar, 2 and 5 hide the left button, and 4 shows both buttons. A state outside 1
        // to 8 matches no case and leaves these views as they were; a null state throws, as a
        // switch on a null String does.
        switch (item.getOrderState()) {
            case "1":
                orderState.setText("待审核");
                layout.setVisibility(View.GONE);
                break;
            case "2":
                layout.setVisibility(View.VISIBLE);
                orderState.setText("代付款");
                btLeft.setVisibility(View.GONE);
                btRight.setText("去付款");
                break;
            case "3":
                orderState.setText("待发货");
                layout.setVisibility(View.GONE);
                break;
            case "4":
                layout.setVisibility(View.VISIBLE);
                btLeft.setVisibility(View.VISIBLE);
                btRight.setVisibility(View.VISIBLE);
                orderState.setText("待收货");
                btLeft.setText("查看物流");
                btRight.setText("确认收货");
                break;
            case "5":
                layout.setVisibility(View.VISIBLE);
                orderState.setText("已完成");
                btLeft.setVisibility(View.GONE);
                btRight.setText("联系卖家");
                break;
            case "6":
                orderState.setText("已取消");
                layout.setVisibility(View.GONE);
                break;
            case "7":
                orderState.setText("已取消");
                layout.setVisibility(View.GONE);
                break;
            case "8":
                orderState.setText("已删除");
                layout.setVisibility(View.GONE);
                break;
        }


        // A new goods adapter and layout manager are made on every convert, so a recycled row does
        // not keep the goods of the order it showed before.
        MyOrderGoodAdapter adapter = new MyOrderGoodAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // setNewData hands over the order's goods, and each one is then drawn by
        // MyOrderGoodAdapter.convert.
        adapter.setNewData(item.getGoodsInfo());
    }

}
