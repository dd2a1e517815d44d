/*
 * Shows each Brand as a padded TextView holding its brand name. The list passed to the constructor
 * is used directly as the adapter's data.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dordanor.manystores.entity.Brand;

import com.dordanor.qlcw.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 品牌列表
 */
public class PinpaiFenleiAdapter extends MyBaseAdapter<Brand> {

    public PinpaiFenleiAdapter(Context context, List<Brand> list) {
        super(context);
        objects = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are always plain TextViews, so a recycled view can be cast back without a check.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(getItem(position).getBrandName());
        return tv;
    }
}
