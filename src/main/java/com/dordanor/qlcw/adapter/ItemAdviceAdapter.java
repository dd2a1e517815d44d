/*
 * Shows each entry as one plain TextView built in code and holding goods name, remark, creation
 * time and, when present, the merchant reply, one per line.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanor.qlcw.entity.ItemAdviceEntity;

/**
 * 代购订单行：商品、说明、时间和商家答复。T 为 ItemAdviceEntity。
 */
public class ItemAdviceAdapter<T> extends MyBaseAdapter<T> {

    public ItemAdviceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels, for example 24 px at density 2.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // The adapter is declared generic, but each item is cast to ItemAdviceEntity here.
        ItemAdviceEntity item = (ItemAdviceEntity) getItem(position);
        // An empty reply adds nothing, so the row has three lines. A reply "ok" adds a fourth
        // line, "答复：ok".
        String reply = item.getReply().isEmpty() ? "" : "\n答复：" + item.getReply();
        row.setText(item.getGoodsName() + "\n" + item.getRemark() + "\n" + item.getCreateTime() + reply);
        return row;
    }
}
