/*
 * Builds one vertical section per history entry: a padded day heading, then one row per goods item
 * seen that day. Rows come from GoodsItemAdapter.row, and a tap on a row goes to
 * GoodsItemAdapter.open with that item's goods id.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dordanor.manystores.entity.GoodsItem;

import com.dordanor.qlcw.entity.HistoryEntity;

/**
 * 足迹：每行一天，下面是那天看过的商品，点商品打开详情
 */
public class ItemHistoryAdapter<T extends HistoryEntity> extends MyBaseAdapter<T> {

    public ItemHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new section is built on every call and convertView is ignored, so a reused view can
        // never keep rows from another day.
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView day = new TextView(context);
        day.setPadding(24, 16, 24, 8);
        day.setText(getItem(position).getSectionName());
        section.addView(day);
        // The goods list is iterated directly, so an entry whose getGoodsList returns null throws
        // here.
        for (final GoodsItem goods : getItem(position).getGoodsList()) {
            View row = GoodsItemAdapter.row(context, null, section, goods);
            row.setOnClickListener(v -> GoodsItemAdapter.open(context, goods.getGoodsId()));
            section.addView(row);
        }
        return section;
    }
}
