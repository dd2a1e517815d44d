/*
 * Product Q&A adapter built on the platform two-line list row, with the question in the first line
 * and the answer, asker and time in the second.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanor.qlcw.entity.AskListEntity;

/**
 * 商品咨询：问、答、提问人和时间
 */
public class ItemGoodsaskAdapter extends MyBaseAdapter<AskListEntity> {

    public ItemGoodsaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        AskListEntity ask = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText("问：" + ask.getQuestion());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("答：" + (TextUtils.isEmpty(ask.getAnswer()) ? "暂无回复" : ask.getAnswer())
                + "\n" + ask.getUserName() + "  " + ask.getTime());
        return convertView;
    }
}
