/*
 * Shows a list of orders with the item_order row layout, filling each row's goods area with a
 * single detail view. Each bind clears and re-adds that detail view, hides the status label when
 * the row is first made, and makes the goods area open OrderDetailActivity when tapped. The list
 * is set only through the two-argument constructor, and with no list the adapter shows no rows.
 */
package cn.dordanor.manystores.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.activity.OrderDetailActivity;
import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.utils.LinearLayoutForListView;

import com.dordanor.qlcw.R;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * Overwritten on every getCount call; nothing else in this class reads it.
     */
    private int count = 0;
    private Context context;
    private List<Order> listData;

    /**
     * Leaves listData null, so the adapter reports zero rows; no setter is shown.
     */
    public OrderAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Keeps the caller's list as given, so later changes to it show up after notifyDataSetChanged.
     */
    public OrderAdapter(Context context, List<Order> listData) {
        super();
        this.context = context;
        this.listData = listData;
    }

    /**
     * One row per order; none when listData is null.
     */
    @Override
    public int getCount() {
        if (listData == null) {
            count = 0;
        } else {
            count = listData.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so the null-list case is never reached by the
        // ListView.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            // Uses the same row layout as the other order adapter, here bound by hand instead of
            // through a ViewHolder constructor.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_order, null);
            holder = new ViewHolder();
            holder.detailview = (LinearLayoutForListView) convertView
                    .findViewById(R.id.paydetail_listview);
            holder.goodnum = (TextView) convertView.findViewById(R.id.goodnum);
            holder.dingdannum_value = (TextView) convertView
                    .findViewById(R.id.dingdannum_value);
            holder.statue = (TextView) convertView.findViewById(R.id.statue);
            // The status label is hidden only when the row is created; rebinding never shows it
            // again.
            holder.statue.setVisibility(View.INVISIBLE);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.right = (TextView) convertView.findViewById(R.id.right);
            holder.left = (TextView) convertView.findViewById(R.id.left);
            // Storing the holder on the view lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clearing first matters because rows are recycled: without it each rebind would add
        // another detail view to the old ones.
        holder.detailview.removeAllViews();
        // The loop runs once, so each row holds exactly one detail view, whatever the order's
        // goods.
        for (int j = 0; j < 1; j++) {
            View orderview = LayoutInflater.from(context).inflate(
                    R.layout.item_order_detail, null);
            TextView productCategory = (TextView) orderview.findViewById(R.id.productCategory);
            TextView danjia = (TextView) orderview.findViewById(R.id.shebei_danjia);

            TextView desc = (TextView) orderview.findViewById(R.id.shebei_name);
            TextView yuanjia = (TextView) orderview.findViewById(R.id.yuanjia);
            // Strike-through is added to the paint's other flags, such as anti-alias.
            yuanjia.getPaint().setFlags(yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView shuliang = (TextView) orderview
                    .findViewById(R.id.shuliang);
            ImageView thumb = (ImageView) orderview
                    .findViewById(R.id.item_image);
            // The detail views found above are not filled, so the added row shows its layout's
            // default content.
            holder.detailview.addView(orderview);
        }
        // A new listener replaces the old one on each bind, and it does not depend on the row's
        // position.
        holder.detailview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Every row opens the same detail screen with the same orderId extra, so the
                // target gets no order-specific id.
                Intent intent = new Intent(context,
                        OrderDetailActivity.class);
                intent.putExtra("orderId", "");
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; fields are set in getView rather than
     * in a constructor.
     */
    static class ViewHolder {
        LinearLayoutForListView detailview;
        TextView dingdannum_value;
        TextView statue;
        TextView goodnum;
        TextView money;
        TextView right;
        TextView left;
    }
}
