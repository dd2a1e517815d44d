package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanor.qlcw.entity.ItemAdviceEntity;

import java.util.List;

/**
 * 代购订单行：商品、说明、时间和商家答复。T 为 ItemAdviceEntity。
 */
public class ItemAdviceAdapter<T> extends MyBaseAdapter<T> {
    private final Context context;

    public ItemAdviceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void addendData(List<T> list, boolean isClearOld) {
        if (list != null) {
            if (isClearOld) {
                objects.clear();
            }
            objects.addAll(list);
        }
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ItemAdviceEntity item = (ItemAdviceEntity) getItem(position);
        String reply = item.getReply().isEmpty() ? "" : "\n答复：" + item.getReply();
        row.setText(item.getGoodsName() + "\n" + item.getRemark() + "\n" + item.getCreateTime() + reply);
        return row;
    }
}
